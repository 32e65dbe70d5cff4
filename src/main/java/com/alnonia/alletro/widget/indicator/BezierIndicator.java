package com.alnonia.alletro.widget.indicator;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * Page dots whose marker stretches like a drop while it moves from one dot to the next.
 */
public class BezierIndicator extends View {

    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint markerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF marker = new RectF();
    private int count;
    private long duration;
    /** Marker place in dots, e.g. 1.5 is half way from the second dot to the third. */
    private float position;

    public BezierIndicator(Context context) {
        this(context, null);
    }

    public BezierIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        dotPaint.setColor(Color.parseColor("#DADADA"));
        markerPaint.setColor(Color.parseColor("#FF9300"));
    }

    public void setViewPager(ViewPager viewPager) {
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int page, float offset, int offsetPixels) {
                if (duration == 0) {
                    position = page + offset;
                    invalidate();
                }
            }

            @Override
            public void onPageSelected(int page) {
                if (duration > 0) {
                    ValueAnimator animator = ValueAnimator.ofFloat(position, page);
                    animator.setDuration(duration);
                    animator.addUpdateListener(a -> {
                        position = (float) a.getAnimatedValue();
                        invalidate();
                    });
                    animator.start();
                }
            }
        });
        position = viewPager.getCurrentItem();
    }

    /**
     * @param duration 0 lets the marker follow the swipe; above 0 it moves there in that many
     *                 milliseconds once a page is selected.
     */
    public void setCount(int count, long duration) {
        this.count = count;
        this.duration = duration;
        requestLayout();
        invalidate();
    }

    private float radius() {
        return 3 * getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float r = radius();
        setMeasuredDimension(resolveSize((int) (count * r * 4), widthMeasureSpec),
                resolveSize((int) (r * 4), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (count <= 0) {
            return;
        }
        float r = radius();
        float gap = r * 4;
        float start = (getWidth() - gap * (count - 1)) / 2F;
        float cy = getHeight() / 2F;
        for (int i = 0; i < count; i++) {
            canvas.drawCircle(start + gap * i, cy, r, dotPaint);
        }
        int from = (int) Math.floor(position);
        float fraction = position - from;
        // the head runs ahead in the first half of the move, the tail catches up in the second
        float head = start + gap * (from + Math.min(1F, fraction * 2));
        float tail = start + gap * (from + Math.max(0F, fraction * 2 - 1));
        marker.set(tail - r, cy - r, head + r, cy + r);
        canvas.drawRoundRect(marker, r, r, markerPaint);
    }
}

package com.alnonia.alletro.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Concentric percentage rings, the first entry outermost. Each ring is a full background circle
 * with a foreground arc of value percent; the entries' texts are stacked in the middle.
 * start() grows the arcs from their start values.
 */
public class CircleChart extends View {

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private List<ChartData> data = new ArrayList<>();
    private float paintWidth = 20;
    private float space = 20;
    private float progress = 1F;

    public CircleChart(Context context) {
        this(context, null);
    }

    public CircleChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeCap(Paint.Cap.ROUND);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setPaintWidth(float paintWidth) {
        this.paintWidth = paintWidth;
        invalidate();
    }

    /**
     * Gap between two rings, in pixels.
     */
    public void setSpace(float space) {
        this.space = space;
        invalidate();
    }

    public void setData(List<ChartData> data) {
        this.data = data == null ? new ArrayList<>() : data;
        invalidate();
    }

    public void start() {
        ValueAnimator animator = ValueAnimator.ofFloat(0F, 1F);
        animator.setDuration(800);
        animator.addUpdateListener(animation -> {
            progress = (float) animation.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2F;
        float cy = getHeight() / 2F;
        float radius = Math.min(cx, cy) - paintWidth / 2F;
        ringPaint.setStrokeWidth(paintWidth);
        for (ChartData item : data) {
            if (radius <= 0) {
                break;
            }
            oval.set(cx - radius, cy - radius, cx + radius, cy + radius);
            ringPaint.setColor(item.backgroundColor);
            canvas.drawCircle(cx, cy, radius, ringPaint);
            float value = item.startValue + (item.value - item.startValue) * progress;
            ringPaint.setColor(item.foregroundColor);
            canvas.drawArc(oval, -90 + item.offset, 360F * value / 100F, false, ringPaint);
            radius -= paintWidth + space;
        }
        float lineHeight = textPaint.getTextSize() * 1.2F;
        float y = cy - lineHeight * (data.size() - 1) / 2F + textPaint.getTextSize() / 3F;
        for (ChartData item : data) {
            if (item.text != null) {
                textPaint.setColor(item.textColor);
                canvas.drawText(item.text, cx, y, textPaint);
            }
            y += lineHeight;
        }
    }

    /**
     * One ring: value and startValue in percent, offset in degrees from the top.
     */
    public static class ChartData {
        private String text;
        private int textColor;
        private float value;
        private float startValue;
        private int backgroundColor;
        private int foregroundColor;
        private float offset;

        public void setText(String text) {
            this.text = text;
        }

        public void setTextColor(int textColor) {
            this.textColor = textColor;
        }

        public void setValue(float value) {
            this.value = value;
        }

        public void setStartValue(float startValue) {
            this.startValue = startValue;
        }

        public void setBackgroundColor(int backgroundColor) {
            this.backgroundColor = backgroundColor;
        }

        public void setForegroundColor(int foregroundColor) {
            this.foregroundColor = foregroundColor;
        }

        public void setOffset(float offset) {
            this.offset = offset;
        }
    }
}

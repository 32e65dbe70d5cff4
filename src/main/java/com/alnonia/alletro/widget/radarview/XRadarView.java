package com.alnonia.alletro.widget.radarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A radar chart: one axis a title, a web of five rings (round or polygonal), and one filled
 * shape a layer of percents (0..1). Each setPercents call adds a layer; reset() removes them.
 * A tap on a title goes to the title listener.
 */
public class XRadarView extends View {

    public interface OnTitleClickListener {
        void onTitleClick(XRadarView view, int position, int touchX, String title, RectF titleBounds);
    }

    private static final int RINGS = 5;
    private static final int DEFAULT_LAYER_COLOR = Color.parseColor("#FF9300");

    private final Paint webPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint layerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint titlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<double[]> layers = new ArrayList<>();
    private final List<RectF> titleBounds = new ArrayList<>();
    private String[] titles = new String[0];
    private int[] colors;
    private List<Integer> fillColors;
    private boolean circle;
    private OnTitleClickListener titleClickListener;

    public XRadarView(Context context) {
        this(context, null);
    }

    public XRadarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        webPaint.setStyle(Paint.Style.STROKE);
        webPaint.setColor(Color.parseColor("#DADADA"));
        titlePaint.setColor(Color.DKGRAY);
        titlePaint.setTextAlign(Paint.Align.CENTER);
        titlePaint.setTextSize(30);
    }

    public void reset() {
        layers.clear();
        titles = new String[0];
        titleBounds.clear();
        invalidate();
    }

    public void setCircle(boolean circle) {
        this.circle = circle;
        invalidate();
    }

    /**
     * Outline colours of the layers; null draws no outlines.
     */
    public void setColors(int[] colors) {
        this.colors = colors;
        invalidate();
    }

    /**
     * Fill colours of the layers, in the order they are added.
     */
    public void setFillColor(List<Integer> fillColors) {
        this.fillColors = fillColors;
        invalidate();
    }

    public void setTitles(String[] titles) {
        this.titles = titles == null ? new String[0] : titles;
        invalidate();
    }

    public void setTitleSize(int size) {
        titlePaint.setTextSize(size);
        invalidate();
    }

    public void setPercents(double[] percents) {
        layers.add(percents);
        invalidate();
    }

    public void setOnTitleClickListener(OnTitleClickListener listener) {
        this.titleClickListener = listener;
    }

    private float radius() {
        return Math.min(getWidth(), getHeight()) / 2F - titlePaint.getTextSize() * 2;
    }

    private float angle(int i) {
        return (float) (-Math.PI / 2 + 2 * Math.PI * i / titles.length);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int n = titles.length;
        if (n < 3) {
            return;
        }
        float cx = getWidth() / 2F;
        float cy = getHeight() / 2F;
        float radius = radius();
        for (int ring = 1; ring <= RINGS; ring++) {
            float r = radius * ring / RINGS;
            if (circle) {
                canvas.drawCircle(cx, cy, r, webPaint);
            } else {
                canvas.drawPath(shape(cx, cy, r, null), webPaint);
            }
        }
        for (int i = 0; i < n; i++) {
            canvas.drawLine(cx, cy, cx + radius * (float) Math.cos(angle(i)),
                    cy + radius * (float) Math.sin(angle(i)), webPaint);
        }
        for (int l = 0; l < layers.size(); l++) {
            Path path = shape(cx, cy, radius, layers.get(l));
            layerPaint.setStyle(Paint.Style.FILL);
            layerPaint.setColor(fillColors != null && l < fillColors.size() ? fillColors.get(l) : DEFAULT_LAYER_COLOR);
            if (fillColors == null) {
                layerPaint.setAlpha(80);
            }
            canvas.drawPath(path, layerPaint);
            if (colors != null && l < colors.length) {
                layerPaint.setStyle(Paint.Style.STROKE);
                layerPaint.setColor(colors[l]);
                canvas.drawPath(path, layerPaint);
            }
        }
        titleBounds.clear();
        Rect text = new Rect();
        for (int i = 0; i < n; i++) {
            float tx = cx + (radius + titlePaint.getTextSize()) * (float) Math.cos(angle(i));
            float ty = cy + (radius + titlePaint.getTextSize()) * (float) Math.sin(angle(i));
            titlePaint.getTextBounds(titles[i], 0, titles[i].length(), text);
            canvas.drawText(titles[i], tx, ty + text.height() / 2F, titlePaint);
            titleBounds.add(new RectF(tx - text.width() / 2F, ty - text.height(),
                    tx + text.width() / 2F, ty + text.height()));
        }
    }

    private Path shape(float cx, float cy, float radius, double[] percents) {
        Path path = new Path();
        for (int i = 0; i < titles.length; i++) {
            double p = percents == null ? 1 : (i < percents.length ? percents[i] : 0);
            float x = cx + (float) (radius * p * Math.cos(angle(i)));
            float y = cy + (float) (radius * p * Math.sin(angle(i)));
            if (i == 0) {
                path.moveTo(x, y);
            } else {
                path.lineTo(x, y);
            }
        }
        path.close();
        return path;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (titleClickListener == null) {
            return super.onTouchEvent(event);
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            return true;
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            for (int i = 0; i < titleBounds.size(); i++) {
                if (titleBounds.get(i).contains(event.getX(), event.getY())) {
                    titleClickListener.onTitleClick(this, i, (int) event.getX(), titles[i], titleBounds.get(i));
                    return true;
                }
            }
        }
        return super.onTouchEvent(event);
    }
}

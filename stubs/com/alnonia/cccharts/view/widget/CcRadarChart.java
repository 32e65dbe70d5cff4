// Stand-in for the cccharts library (not served): a radar chart, its grid as circles or polygons,
// each series as a polygon of its values against the label's maximum, labels round the grid.
package com.alnonia.cccharts.view.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import com.alnonia.cccharts.model.CcChartLabel;
import com.alnonia.cccharts.model.CcRadarChartData;
import com.alnonia.cccharts.model.CcRadarChartLabel;
import com.alnonia.cccharts.model.CcRadarSeries;
import com.alnonia.cccharts.model.CcValue;

public class CcRadarChart extends CcChart {

    public enum CcAnimation { ToLarge }

    private CcRadarChartData data;
    /** Share of the values drawn, 0 to 1, grown by the animation. */
    private float scale = 1f;

    public CcRadarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(CcRadarChartData data) {
        this.data = data;
        invalidate();
    }

    /** ToLarge grows the series from the centre to their values over ms milliseconds. */
    public void setAnimation(CcAnimation animation, int ms) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f).setDuration(ms);
        animator.addUpdateListener(a -> {
            scale = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    @Override
    protected CcChartLabel label() {
        return data == null ? null : data.getLabel();
    }

    private float x(int index, int count, float r) {
        return getWidth() / 2f + r * (float) Math.sin(2 * Math.PI * index / count);
    }

    private float y(int index, int count, float r) {
        return getHeight() / 2f - r * (float) Math.cos(2 * Math.PI * index / count);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (data == null || data.getLabel() == null || data.getLabel().getLabels().isEmpty()) {
            return;
        }
        CcRadarChartLabel label = data.getLabel();
        int count = label.getLabels().size();
        float radius = label.getRadius() * getResources().getDisplayMetrics().density;
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(0xFFCCCCCC);
        for (int ring = 1; ring <= 4; ring++) {
            float r = radius * ring / 4;
            if (label.getStyle() == CcRadarChartLabel.CcStyle.Circle) {
                canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, r, paint);
            } else {
                float[] radii = new float[count];
                java.util.Arrays.fill(radii, r);
                canvas.drawPath(polygon(count, radii), paint);
            }
        }
        for (CcRadarSeries series : data.getSeries()) {
            float[] radii = new float[count];
            for (CcValue value : series.getValues()) {
                radii[value.getIndex()] = radius * scale * Math.min(1f, (float) value.getValue() / label.getMaxValue());
            }
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(series.getColor() & 0x80FFFFFF);
            canvas.drawPath(polygon(count, radii), paint);
            if (series.isShowValuePoints()) {
                paint.setColor(series.getValuePointColor());
                for (int i = 0; i < count; i++) {
                    canvas.drawCircle(x(i, count, radii[i]), y(i, count, radii[i]), 4 * getResources().getDisplayMetrics().density, paint);
                }
            }
        }
        paint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < count; i++) {
            float r = radius + paint.getTextSize() * 1.2f;
            drawLabel(canvas, label.getLabels().get(i).getText(), x(i, count, r), y(i, count, r) + paint.getTextSize() / 2, i);
        }
    }

    private Path polygon(int count, float[] radii) {
        Path path = new Path();
        for (int i = 0; i < count; i++) {
            float r = radii[i];
            if (i == 0) {
                path.moveTo(x(i, count, r), y(i, count, r));
            } else {
                path.lineTo(x(i, count, r), y(i, count, r));
            }
        }
        path.close();
        return path;
    }
}

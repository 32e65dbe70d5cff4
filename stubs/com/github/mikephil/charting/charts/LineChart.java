// Stand-in for MPAndroidChart: draws the lines of a LineData over a grid background, with limit
// lines, and shows the marker for the entry nearest a touch.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;

import java.util.List;

public class LineChart extends Chart {

    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private LineData data;
    private boolean drawBorders;
    private int borderColor = Color.BLACK;
    private boolean drawGridBackground;
    private int gridBackgroundColor = Color.rgb(240, 240, 240);
    private boolean dragEnabled = true;
    private boolean scaleEnabled = true;
    private boolean doubleTapToZoomEnabled = true;
    private Entry highlighted;

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(LineData data) {
        this.data = data;
        highlighted = null;
        invalidate();
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public void setDrawBorders(boolean enabled) {
        drawBorders = enabled;
    }

    public void setBorderColor(int color) {
        borderColor = color;
    }

    public void setDrawGridBackground(boolean enabled) {
        drawGridBackground = enabled;
    }

    public void setGridBackgroundColor(int color) {
        gridBackgroundColor = color;
    }

    public void setDragEnabled(boolean enabled) {
        dragEnabled = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        scaleEnabled = enabled;
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
        doubleTapToZoomEnabled = enabled;
    }

    private float[] valueRange() {
        float xMax = 0;
        float yMin = Float.MAX_VALUE;
        float yMax = -Float.MAX_VALUE;
        if (data != null) {
            for (LineDataSet set : data.getDataSets()) {
                for (Entry entry : set.getEntries()) {
                    xMax = Math.max(xMax, entry.getX());
                    yMin = Math.min(yMin, entry.getY());
                    yMax = Math.max(yMax, entry.getY());
                }
            }
        }
        if (yMin > yMax) {
            yMin = 0;
            yMax = 1;
        }
        yMin = axisLeft.getAxisMinimum(yMin);
        yMax = axisLeft.getAxisMaximum(yMax);
        return new float[]{Math.max(xMax, 1), yMin, yMax == yMin ? yMin + 1 : yMax};
    }

    private float toPixelX(float x, float[] range) {
        return getPaddingLeft() + x / range[0] * (getWidth() - getPaddingLeft() - getPaddingRight());
    }

    private float toPixelY(float y, float[] range) {
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        return getPaddingTop() + (range[2] - y) / (range[2] - range[1]) * height;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float right = getWidth() - getPaddingRight();
        float bottom = getHeight() - getPaddingBottom();
        float[] range = valueRange();
        paint.setStrokeWidth(getResources().getDisplayMetrics().density);
        if (drawGridBackground) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(gridBackgroundColor);
            canvas.drawRect(left, top, right, bottom, paint);
        }
        paint.setStyle(Paint.Style.STROKE);
        for (LimitLine limitLine : axisLeft.getLimitLines()) {
            paint.setColor(limitLine.getLineColor());
            float y = toPixelY(limitLine.getLimit(), range);
            canvas.drawLine(left, y, right, y, paint);
        }
        if (data != null) {
            for (LineDataSet set : data.getDataSets()) {
                drawDataSet(canvas, set, range, bottom);
            }
        }
        if (drawBorders) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(borderColor);
            canvas.drawRect(left, top, right, bottom, paint);
        }
        if (axisLeft.isEnabled() && axisLeft.isDrawLabelsEnabled()) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.DKGRAY);
            paint.setTextSize(10 * getResources().getDisplayMetrics().scaledDensity);
            canvas.drawText(axisLeft.getFormattedLabel(range[2]), left + 4, top + paint.getTextSize(), paint);
            canvas.drawText(axisLeft.getFormattedLabel(range[1]), left + 4, bottom - 4, paint);
        }
        if (highlighted != null && marker != null) {
            float x = toPixelX(highlighted.getX(), range);
            float y = toPixelY(highlighted.getY(), range);
            marker.refreshContent(highlighted, new Highlight(highlighted.getX(), highlighted.getY()));
            marker.draw(canvas, x, y);
        }
    }

    private void drawDataSet(Canvas canvas, LineDataSet set, float[] range, float bottom) {
        List<Entry> entries = set.getEntries();
        int count = Math.round(entries.size() * phase);
        if (count < 2) {
            return;
        }
        Path line = new Path();
        for (int i = 0; i < count; i++) {
            float x = toPixelX(entries.get(i).getX(), range);
            float y = toPixelY(entries.get(i).getY(), range);
            if (i == 0) {
                line.moveTo(x, y);
            } else {
                line.lineTo(x, y);
            }
        }
        if (set.isDrawFilledEnabled()) {
            Path fill = new Path(line);
            fill.lineTo(toPixelX(entries.get(count - 1).getX(), range), bottom);
            fill.lineTo(toPixelX(entries.get(0).getX(), range), bottom);
            fill.close();
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(set.getColor());
            paint.setAlpha(85);
            canvas.drawPath(fill, paint);
            paint.setAlpha(255);
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(set.getColor());
        canvas.drawPath(line, paint);
    }

    /**
     * A touch highlights the entry nearest to it on the x axis.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled || data == null) {
            return super.onTouchEvent(event);
        }
        float[] range = valueRange();
        Entry nearest = null;
        float nearestDistance = Float.MAX_VALUE;
        for (LineDataSet set : data.getDataSets()) {
            for (Entry entry : set.getEntries()) {
                float distance = Math.abs(toPixelX(entry.getX(), range) - event.getX());
                if (distance < nearestDistance) {
                    nearest = entry;
                    nearestDistance = distance;
                }
            }
        }
        highlighted = nearest;
        invalidate();
        return true;
    }
}

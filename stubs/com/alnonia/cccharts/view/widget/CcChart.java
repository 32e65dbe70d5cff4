// Stand-in for the cccharts library (not served): a chart view whose labels tell their listener
// when tapped.
package com.alnonia.cccharts.view.widget;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.alnonia.cccharts.model.CcChartLabel;

import java.util.ArrayList;
import java.util.List;

public abstract class CcChart extends View {

    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** Where each label was last drawn, by label index. */
    protected final List<RectF> labelBounds = new ArrayList<>();

    public CcChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(12 * getResources().getDisplayMetrics().density);
    }

    protected abstract CcChartLabel label();

    /** Draws text centred at x on baseline y and keeps its bounds as the label at index. */
    protected void drawLabel(android.graphics.Canvas canvas, String text, float x, float y, int index) {
        float width = paint.measureText(text);
        paint.setColor(0xFF333333);
        canvas.drawText(text, x - width / 2, y, paint);
        while (labelBounds.size() <= index) {
            labelBounds.add(new RectF());
        }
        labelBounds.get(index).set(x - width / 2, y + paint.ascent(), x + width / 2, y + paint.descent());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && label() != null) {
            for (int i = 0; i < labelBounds.size(); i++) {
                if (labelBounds.get(i).contains(event.getX(), event.getY())) {
                    label().click(i);
                    return true;
                }
            }
        }
        return event.getAction() == MotionEvent.ACTION_DOWN || super.onTouchEvent(event);
    }
}

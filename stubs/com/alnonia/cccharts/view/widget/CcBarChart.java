// Stand-in for the cccharts library (not served): bars of each series over their labels, scaled
// to the largest value.
package com.alnonia.cccharts.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.alnonia.cccharts.model.CcBarChartData;
import com.alnonia.cccharts.model.CcBarSeries;
import com.alnonia.cccharts.model.CcChartLabel;
import com.alnonia.cccharts.model.CcValue;

public class CcBarChart extends CcChart {

    private CcBarChartData data;

    public CcBarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(CcBarChartData data) {
        this.data = data;
        invalidate();
    }

    @Override
    protected CcChartLabel label() {
        return data == null ? null : data.getLabel();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (data == null || data.getLabel() == null || data.getLabel().getLabels().isEmpty()) {
            return;
        }
        int count = data.getLabel().getLabels().size();
        float slot = (float) getWidth() / count;
        float baseline = getHeight() - paint.getTextSize() * 1.5f;
        int max = 1;
        for (CcBarSeries series : data.getSeries()) {
            for (CcValue value : series.getValues()) {
                max = Math.max(max, value.getValue());
            }
        }
        float barWidth = slot * 0.6f / Math.max(1, data.getSeries().size());
        for (int s = 0; s < data.getSeries().size(); s++) {
            CcBarSeries series = data.getSeries().get(s);
            paint.setColor(series.getColor());
            for (CcValue value : series.getValues()) {
                float left = slot * value.getIndex() + slot * 0.2f + barWidth * s;
                canvas.drawRect(left, baseline - baseline * 0.9f * value.getValue() / max, left + barWidth, baseline, paint);
            }
        }
        for (int i = 0; i < count; i++) {
            drawLabel(canvas, data.getLabel().getLabels().get(i).getText(), slot * (i + 0.5f), getHeight() - paint.getTextSize() * 0.4f, i);
        }
    }
}

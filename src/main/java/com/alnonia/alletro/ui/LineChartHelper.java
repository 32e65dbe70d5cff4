/*
 * Configures a line chart and fills it with one series of integer points. setupChart styles the
 * chart and installs a marker view that receives the title. It draws a limit line at zero on the
 * left axis, sizes that axis from the data, plots each point at its list index, and animates both
 * axes over 1000 ms. The right axis is disabled, and the X axis shows grid lines but no labels.
 */
package com.alnonia.alletro.ui;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.alnonia.alletro.R;
import com.alnonia.alletro.widget.MyLineChartMarkView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class LineChartHelper {

    public static void setupChart(Context context, LineChart mLineChart, String title, List<Integer> points){
        // Hardware acceleration is turned off only below Lollipop.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP){
            mLineChart.setHardwareAccelerationEnabled(false);
        }

        mLineChart.setDrawBorders(true);
        mLineChart.setDragEnabled(false);
        mLineChart.setDoubleTapToZoomEnabled(false);
        mLineChart.setScaleEnabled(false);

        mLineChart.setTouchEnabled(true);
        // This later call wins, so dragging ends up enabled while double-tap zoom and scaling stay
        // off.
        mLineChart.setDragEnabled(true);
        mLineChart.setDrawGridBackground(true);
        mLineChart.setGridBackgroundColor(Color.parseColor("#33F3F3F3"));
        mLineChart.setBorderColor(Color.parseColor("#FEDDB3"));
        mLineChart.getDescription().setEnabled(false);
        mLineChart.getLegend().setEnabled(false);
        mLineChart.setDragDecelerationFrictionCoef(0.9f);
        MyLineChartMarkView mv = new MyLineChartMarkView(context, R.layout.match_plan_markview_layout,title);
        mv.setChartView(mLineChart); // For bounds control
        mLineChart.setMarker(mv); // Set the marker to the chart

        XAxis xAxis = mLineChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setAxisLineColor(Color.parseColor("#FEDDB3"));
        xAxis.setDrawLabels(false);
        xAxis.setDrawGridLines(true);

        LimitLine zeroLine = new LimitLine(0f);
        zeroLine.setLineColor(Color.parseColor("#FD9122"));


        YAxis leftAxis = mLineChart.getAxisLeft();
        YAxis rightAxis = mLineChart.getAxisRight();
        rightAxis.setEnabled(false);
        rightAxis.setZeroLineColor(Color.parseColor("#FEDDB3"));

        leftAxis.addLimitLine(zeroLine);
        leftAxis.setZeroLineColor(Color.parseColor("#FD9122"));
        // points must not be empty, since Collections.min and max throw on an empty list; for
        // points 2000 and 3500, the axis spans 1500 to 4500.
        leftAxis.setAxisMinimum(Collections.min(points)-500);
        leftAxis.setAxisMaximum(Collections.max(points)+1000);
        leftAxis.setDrawGridLines(true);

        // Labels show thousands rounded to the nearest whole number: 1500 becomes 1.5 and shows as
        // "2K", and 400 shows as "0K".
        leftAxis.setValueFormatter((value, axis) -> String.format(Locale.getDefault(),"%sK",Math.round(value/1000)));

        List<Entry> entries = new ArrayList<>();
        for (int i=0; i<points.size();i++){
            // X is the list index, so points are spaced one unit apart in list order.
            entries.add(new Entry(i,points.get(i)));
        }
        LineDataSet dataSet = new LineDataSet(entries,"");
        dataSet.setDrawFilled(true);
        dataSet.setDrawValues(false);
        dataSet.setHighlightLineWidth(1);
        dataSet.setDrawHighlightIndicators(true);
        dataSet.setDrawHorizontalHighlightIndicator(false);
        dataSet.setHighLightColor(Color.parseColor("#46E4FD"));
        dataSet.setColor(Color.parseColor("#B4ECFE"));
        dataSet.setDrawCircles(false);
        LineData lineData = new LineData(dataSet);
        mLineChart.setData(lineData);
        mLineChart.animateXY(1000,1000);

    }
}

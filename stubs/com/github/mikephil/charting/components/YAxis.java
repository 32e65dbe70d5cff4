// Stand-in for MPAndroidChart: a vertical axis.
package com.github.mikephil.charting.components;

import android.graphics.Color;

public class YAxis extends AxisBase {

    private int zeroLineColor = Color.GRAY;

    public void setZeroLineColor(int color) {
        zeroLineColor = color;
    }
}

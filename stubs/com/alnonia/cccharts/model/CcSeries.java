// Stand-in for the cccharts library (not served): one series of values, drawn in one colour.
package com.alnonia.cccharts.model;

import java.util.ArrayList;
import java.util.List;

public class CcSeries {

    private final List<CcValue> values = new ArrayList<>();
    private int color = 0xFF3F8FD2;

    public List<CcValue> getValues() {
        return values;
    }

    protected void add(CcValue value) {
        values.add(value);
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }
}

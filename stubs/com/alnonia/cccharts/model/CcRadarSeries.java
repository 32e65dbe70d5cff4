// Stand-in for the cccharts library (not served): a series drawn as a polygon on a radar chart, with or without points at its values.
package com.alnonia.cccharts.model;

public class CcRadarSeries extends CcSeries {

    private boolean showValuePoints;
    private int valuePointColor = 0xFF3F8FD2;

    public void addValue(CcRadarValue value) {
        add(value);
    }

    public boolean isShowValuePoints() {
        return showValuePoints;
    }

    public void setShowValuePoints(boolean showValuePoints) {
        this.showValuePoints = showValuePoints;
    }

    public int getValuePointColor() {
        return valuePointColor;
    }

    public void setValuePointColor(int valuePointColor) {
        this.valuePointColor = valuePointColor;
    }
}

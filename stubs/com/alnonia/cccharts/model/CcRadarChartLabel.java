// Stand-in for the cccharts library (not served): the labels round a radar chart, its scale and the style of its grid.
package com.alnonia.cccharts.model;

public class CcRadarChartLabel extends CcChartLabel {

    public enum CcStyle { Circle, Polygon }

    private CcStyle style = CcStyle.Polygon;
    private int decimalPlaces;
    private int maxValue = 100;
    private int radius = 80;

    public void addLabel(CcRadarChartLabelItem label) {
        add(label);
    }

    public CcStyle getStyle() {
        return style;
    }

    public void setStyle(CcStyle style) {
        this.style = style;
    }

    public int getDecimalPlaces() {
        return decimalPlaces;
    }

    public void setDecimalPlaces(int decimalPlaces) {
        this.decimalPlaces = decimalPlaces;
    }

    public int getMaxValue() {
        return maxValue;
    }

    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
    }

    /** Radius of the grid in dp. */
    public int getRadius() {
        return radius;
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }
}

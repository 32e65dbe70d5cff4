// Stand-in for the cccharts library (not served): what a bar chart shows: its labels and its series.
package com.alnonia.cccharts.model;

import java.util.ArrayList;
import java.util.List;

public class CcBarChartData {

    private CcBarChartLabel label;
    private final List<CcBarSeries> series = new ArrayList<>();

    public CcBarChartLabel getLabel() {
        return label;
    }

    public void setLabel(CcBarChartLabel label) {
        this.label = label;
    }

    public List<CcBarSeries> getSeries() {
        return series;
    }

    public void addSeries(CcBarSeries series) {
        this.series.add(series);
    }
}

// Stand-in for the cccharts library (not served): what a radar chart shows: its labels and its series.
package com.alnonia.cccharts.model;

import java.util.ArrayList;
import java.util.List;

public class CcRadarChartData {

    private CcRadarChartLabel label;
    private final List<CcRadarSeries> series = new ArrayList<>();

    public CcRadarChartLabel getLabel() {
        return label;
    }

    public void setLabel(CcRadarChartLabel label) {
        this.label = label;
    }

    public List<CcRadarSeries> getSeries() {
        return series;
    }

    public void addSeries(CcRadarSeries series) {
        this.series.add(series);
    }
}

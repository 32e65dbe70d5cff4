// Stand-in for the cccharts library (not served): what a chart shows: its labels and its series.
package com.alnonia.cccharts.model;

import java.util.ArrayList;
import java.util.List;

public class CcChartData<L extends CcChartLabel, S extends CcSeries> {

    private L label;
    private final List<S> series = new ArrayList<>();

    public L getLabel() {
        return label;
    }

    public void setLabel(L label) {
        this.label = label;
    }

    public List<S> getSeries() {
        return series;
    }

    public void addSeries(S series) {
        this.series.add(series);
    }
}

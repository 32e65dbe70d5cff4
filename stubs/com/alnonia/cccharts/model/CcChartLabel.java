// Stand-in for the cccharts library (not served): the labels of a chart, in order, and who is told of a tap on one.
package com.alnonia.cccharts.model;

import java.util.ArrayList;
import java.util.List;

public class CcChartLabel {

    private final List<CcLabelItem> labels = new ArrayList<>();
    private CcOnLabelClickListener listener;

    public List<CcLabelItem> getLabels() {
        return labels;
    }

    protected void add(CcLabelItem label) {
        labels.add(label);
    }

    public void setOnLabelClickListener(CcOnLabelClickListener listener) {
        this.listener = listener;
    }

    /** Tells the listener, if any, that the label at index was tapped. */
    public void click(int index) {
        if (listener != null) {
            listener.onLabelClickListener(labels.get(index), index);
        }
    }
}

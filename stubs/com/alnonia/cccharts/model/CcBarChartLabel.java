// Stand-in for the cccharts library (not served): the labels under a bar chart's bars.
package com.alnonia.cccharts.model;

public class CcBarChartLabel extends CcChartLabel {

    public void addLabel(CcBarChartLabelItem label) {
        add(label);
    }
}

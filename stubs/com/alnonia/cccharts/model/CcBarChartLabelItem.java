// Stand-in for the cccharts library (not served): a label of a CcBarChart.
package com.alnonia.cccharts.model;

public class CcBarChartLabelItem extends CcLabelItem {

    public CcBarChartLabelItem(String text) {
        super(text);
    }
}

// Stand-in for the cccharts library (not served): a label of a CcRadarChart.
package com.alnonia.cccharts.model;

public class CcRadarChartLabelItem extends CcLabelItem {

    public CcRadarChartLabelItem(String text) {
        super(text);
    }
}

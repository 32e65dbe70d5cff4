// Stand-in for the cccharts library (not served): what a bar chart shows.
package com.alnonia.cccharts.model;

public class CcBarChartData extends CcChartData<CcBarChartLabel, CcBarSeries> {
}

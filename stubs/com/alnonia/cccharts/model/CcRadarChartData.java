// Stand-in for the cccharts library (not served): what a radar chart shows.
package com.alnonia.cccharts.model;

public class CcRadarChartData extends CcChartData<CcRadarChartLabel, CcRadarSeries> {
}

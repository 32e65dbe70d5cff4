// Stand-in for the cccharts library (not served): a series of bars.
package com.alnonia.cccharts.model;

public class CcBarSeries extends CcSeries {

    public void addValue(CcBarValue value) {
        add(value);
    }
}

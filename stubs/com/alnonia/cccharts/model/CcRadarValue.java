// Stand-in for the cccharts library (not served): a value of a CcRadar series.
package com.alnonia.cccharts.model;

public class CcRadarValue extends CcValue {

    public CcRadarValue(int value, int index) {
        super(value, index);
    }
}

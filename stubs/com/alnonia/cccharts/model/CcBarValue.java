// Stand-in for the cccharts library (not served): a value of a CcBar series.
package com.alnonia.cccharts.model;

public class CcBarValue extends CcValue {

    public CcBarValue(int value, int index) {
        super(value, index);
    }
}

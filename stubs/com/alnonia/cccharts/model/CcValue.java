// Stand-in for the cccharts library (not served): a value of a series at the position of one label.
package com.alnonia.cccharts.model;

public class CcValue {

    private final int value;
    private final int index;

    public CcValue(int value, int index) {
        this.value = value;
        this.index = index;
    }

    public int getValue() {
        return value;
    }

    public int getIndex() {
        return index;
    }
}

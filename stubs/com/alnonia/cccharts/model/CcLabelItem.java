// Stand-in for the cccharts library (not served): a chart's label.
package com.alnonia.cccharts.model;

public class CcLabelItem {

    private final String text;

    public CcLabelItem(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}

// Stand-in for the cccharts library (not served): told which label of a chart was tapped.
package com.alnonia.cccharts.model;

public interface CcOnLabelClickListener {

    void onLabelClickListener(CcLabelItem label, int index);
}

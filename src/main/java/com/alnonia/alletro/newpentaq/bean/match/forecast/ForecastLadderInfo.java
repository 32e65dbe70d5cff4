/*
 * Title plus start and end strings for one ladder period.
 */
package com.alnonia.alletro.newpentaq.bean.match.forecast;

public class ForecastLadderInfo {
    public String title;
    public String start;
    public String end;
}

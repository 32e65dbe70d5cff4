/*
 * Team stats for the red side and the blue side of one match.
 */
package com.alnonia.alletro.newpentaq.bean.match.forecast;

public class ForecastSideStats {
    public TeamForecastStats red;
    public TeamForecastStats blue;
}

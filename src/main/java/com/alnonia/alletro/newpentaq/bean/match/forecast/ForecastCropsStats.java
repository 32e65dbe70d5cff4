/*
 * Four ForecastCropsItem entries for one ladder user: total, points, accuracy and error.
 */
package com.alnonia.alletro.newpentaq.bean.match.forecast;

public class ForecastCropsStats {
    public ForecastCropsItem total;
    public ForecastCropsItem points;
    public ForecastCropsItem accuracy;
    public ForecastCropsItem error;
}

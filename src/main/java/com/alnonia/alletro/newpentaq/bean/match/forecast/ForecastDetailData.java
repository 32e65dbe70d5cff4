/*
 * Forecast detail payload: the side comments, the expert pick lists and the per-team stats.
 */
package com.alnonia.alletro.newpentaq.bean.match.forecast;

public class ForecastDetailData {
    public ForecastCommentSet info;
    public ForecastExpertData expert;
    public ForecastSideStats data;

}

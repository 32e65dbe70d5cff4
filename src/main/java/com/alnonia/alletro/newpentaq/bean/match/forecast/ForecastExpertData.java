/*
 * Expert picks split into red side and blue side, each side having a count held as a string and a
 * list of ForecastPlayer entries taken from PredictionMatchInfo.
 */
package com.alnonia.alletro.newpentaq.bean.match.forecast;

import com.alnonia.alletro.newpentaq.bean.match.prediction.PredictionMatchInfo;

import java.util.List;

public class ForecastExpertData {
    //业内人士
    public String red_expert_count;
    public String blue_expert_count;
    public List<PredictionMatchInfo.ForecastPlayer> red_expert;
    public List<PredictionMatchInfo.ForecastPlayer> blue_expert;
}

/*
 * Adds accuracy figures to a forecast player; it inherits the role id, name, score and avatar from
 * PredictionMatchInfo.ForecastPlayer.
 */
package com.alnonia.alletro.newpentaq.bean.match.prediction;

/**
 * 预测的准确率
 */

public class ForecastAccuracy extends PredictionMatchInfo.ForecastPlayer {

    /**
     * Kept as a String, so numeric use needs parsing, while both rates are floats.
     */
    private String count;
    private float acc_rate;
    private float acc_rate_yesday;

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public float getAcc_rate() {
        return acc_rate;
    }

    public void setAcc_rate(float acc_rate) {
        this.acc_rate = acc_rate;
    }

    public float getAcc_rate_yesday() {
        return acc_rate_yesday;
    }

    public void setAcc_rate_yesday(float acc_rate_yesday) {
        this.acc_rate_yesday = acc_rate_yesday;
    }


}

package com.alnonia.alletro.newpentaq.bean.match.prediction;

import java.util.List;

/**
 * One day's predictions: the games, the predictors' accuracy and an interview (html).
 */
public class PredictionData {
    private String title;
    private String day;
    private String interview;
    private List<PredictionMatchInfo> schedule;
    private List<ForecastAccuracy> role_rate;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public String getInterview() {
        return interview;
    }

    public void setInterview(String interview) {
        this.interview = interview;
    }

    public List<PredictionMatchInfo> getSchedule() {
        return schedule;
    }

    public void setSchedule(List<PredictionMatchInfo> schedule) {
        this.schedule = schedule;
    }

    public List<ForecastAccuracy> getRole_rate() {
        return role_rate;
    }

    public void setRole_rate(List<ForecastAccuracy> role_rate) {
        this.role_rate = role_rate;
    }
}

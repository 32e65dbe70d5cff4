/*
 * Holds one day of the match schedule: a week label, a long day stamp, an MVP flag with its
 * MatchMvp record, and that day's list of MatchScheduleGameBean games.
 */
package com.alnonia.alletro.newpentaq.bean.match.matchplan;

import java.util.List;

/**
 * 赛程安排 一天的数据
 */

public class MatchPlanDay {
    private String week;
    private long timeYmd;
    /**
     * The int flag and the mvp object are set independently; nothing here ties them, so mvp can be
     * null whatever is_mvp holds.
     */
    private int is_mvp;
    private MatchMvp mvp;

    public String getWeek() {
        return week;
    }

    public void setWeek(String week) {
        this.week = week;
    }

    public long getTimeYmd() {
        return timeYmd;
    }

    public void setTimeYmd(long timeYmd) {
        this.timeYmd = timeYmd;
    }

    public int getIs_mvp() {
        return is_mvp;
    }

    public void setIs_mvp(int is_mvp) {
        this.is_mvp = is_mvp;
    }

    public MatchMvp getMvp() {
        return mvp;
    }

    public void setMvp(MatchMvp mvp) {
        this.mvp = mvp;
    }

    public List<MatchScheduleGameBean> getData() {
        return data;
    }

    public void setData(List<MatchScheduleGameBean> data) {
        this.data = data;
    }

    /**
     * Declared after its accessors, which Java allows; it stays null until setData runs.
     */
    private List<MatchScheduleGameBean> data;
}

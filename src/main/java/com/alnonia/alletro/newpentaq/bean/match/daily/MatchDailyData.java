/*
 * Holds one day's match page data: the day, neighbouring yesterday and tomorrow strings, score
 * entries, three DailyMatchSummary lists named prospect, selected and daily, flash items reused
 * from the index package, the day's games and one MVP entry. Plain accessors store and return
 * every field unchanged.
 */
package com.alnonia.alletro.newpentaq.bean.match.daily;

import com.alnonia.alletro.newpentaq.bean.index.IndexFastNewsDataBean;

import java.util.List;

public class MatchDailyData {
    private String day;
    /**
     * yesterday and tomorrow are given strings, not computed from day, so they may be set
     * independently of it.
     */
    private String yesterday;
    private String tomorrow;
    private List<DailyScore> score;
    /**
     * prospect, selected and daily share the DailyMatchSummary type, and only the field name tells
     * the three lists apart.
     */
    private List<DailyMatchSummary> prospect;
    private List<DailyMatchSummary> selected;
    /**
     * flash reuses IndexFastNewsDataBean from the index package, so any change to that bean also
     * changes what this list holds.
     */
    private List<IndexFastNewsDataBean> flash;
    private List<DailyMatchSummary> daily;
    private List<DailyMatchGame> game;
    private DailyMvp mvp;

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public String getYesterday() {
        return yesterday;
    }

    public void setYesterday(String yesterday) {
        this.yesterday = yesterday;
    }

    public String getTomorrow() {
        return tomorrow;
    }

    public void setTomorrow(String tomorrow) {
        this.tomorrow = tomorrow;
    }

    public List<DailyScore> getScore() {
        return score;
    }

    public void setScore(List<DailyScore> score) {
        this.score = score;
    }

    public List<DailyMatchSummary> getProspect() {
        return prospect;
    }

    public void setProspect(List<DailyMatchSummary> prospect) {
        this.prospect = prospect;
    }

    public List<DailyMatchSummary> getSelected() {
        return selected;
    }

    public void setSelected(List<DailyMatchSummary> selected) {
        this.selected = selected;
    }

    public List<IndexFastNewsDataBean> getFlash() {
        return flash;
    }

    public void setFlash(List<IndexFastNewsDataBean> flash) {
        this.flash = flash;
    }

    public List<DailyMatchSummary> getDaily() {
        return daily;
    }

    public void setDaily(List<DailyMatchSummary> daily) {
        this.daily = daily;
    }

    public List<DailyMatchGame> getGame() {
        return game;
    }

    public void setGame(List<DailyMatchGame> game) {
        this.game = game;
    }

    public DailyMvp getMvp() {
        return mvp;
    }

    public void setMvp(DailyMvp mvp) {
        this.mvp = mvp;
    }
}

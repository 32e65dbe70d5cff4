package com.alnonia.alletro.newpentaq.bean.match;

import java.util.List;

/**
 * The best line-up of one week (times in seconds).
 */
public class WeeklyBestGroup {
    private String week;
    private String beg_md;
    private String end_md;
    private long beg_time;
    private long end_time;
    private List<PlayerHeroStats> data;

    public String getWeek() {
        return week;
    }

    public void setWeek(String week) {
        this.week = week;
    }

    public String getBeg_md() {
        return beg_md;
    }

    public void setBeg_md(String beg_md) {
        this.beg_md = beg_md;
    }

    public String getEnd_md() {
        return end_md;
    }

    public void setEnd_md(String end_md) {
        this.end_md = end_md;
    }

    public long getBeg_time() {
        return beg_time;
    }

    public void setBeg_time(long beg_time) {
        this.beg_time = beg_time;
    }

    public long getEnd_time() {
        return end_time;
    }

    public void setEnd_time(long end_time) {
        this.end_time = end_time;
    }

    public List<PlayerHeroStats> getData() {
        return data;
    }

    public void setData(List<PlayerHeroStats> data) {
        this.data = data;
    }
}

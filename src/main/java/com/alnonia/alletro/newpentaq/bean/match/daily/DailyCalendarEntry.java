package com.alnonia.alletro.newpentaq.bean.match.daily;

/**
 * A calendar day (yyyy-MM-dd) with its number of games and the match id.
 */
public class DailyCalendarEntry {
    private String day;
    private String count;
    private String mid;

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getMid() {
        return mid;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }
}

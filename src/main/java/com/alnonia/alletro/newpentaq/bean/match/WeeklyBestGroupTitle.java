package com.alnonia.alletro.newpentaq.bean.match;

/**
 * The heading of a weekly best line-up.
 */
public class WeeklyBestGroupTitle {
    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}

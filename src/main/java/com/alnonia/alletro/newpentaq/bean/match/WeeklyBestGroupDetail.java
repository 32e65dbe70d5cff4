/*
 * Pairs a WeeklyBestGroupTitle with a list of PlayerMatchStats; both are null until set.
 */
package com.alnonia.alletro.newpentaq.bean.match;

import java.util.List;

public class WeeklyBestGroupDetail {
    private WeeklyBestGroupTitle title;
    private List<PlayerMatchStats> data;

    public WeeklyBestGroupTitle getTitle() {
        return title;
    }

    public void setTitle(WeeklyBestGroupTitle title) {
        this.title = title;
    }

    /**
     * Returns the stored list itself, so edits made by a caller change this object's data.
     */
    public List<PlayerMatchStats> getData() {
        return data;
    }

    public void setData(List<PlayerMatchStats> data) {
        this.data = data;
    }
}

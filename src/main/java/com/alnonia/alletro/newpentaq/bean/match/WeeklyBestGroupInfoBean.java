/*
 * Wraps one WeeklyBestGroupDetail in a BaseBean subclass; that detail holds a title and a list of
 * PlayerMatchStats.
 */
package com.alnonia.alletro.newpentaq.bean.match;

import com.alnonia.alletro.newpentaq.bean.BaseBean;

public class WeeklyBestGroupInfoBean extends BaseBean {
    private WeeklyBestGroupDetail data;

    public WeeklyBestGroupDetail getData() {
        return data;
    }

    public void setData(WeeklyBestGroupDetail data) {
        this.data = data;
    }
}

/*
 * Carries a list of WeeklyBestGroup in a BaseBean subclass, unlike WeeklyBestGroupInfoBean, which
 * wraps a single detail.
 */
package com.alnonia.alletro.newpentaq.bean.match;

import com.alnonia.alletro.newpentaq.bean.BaseBean;

import java.util.List;

public class WeeklyBestGroupListBean extends BaseBean {
    private List<WeeklyBestGroup> data;

    public List<WeeklyBestGroup> getData() {
        return data;
    }

    public void setData(List<WeeklyBestGroup> data) {
        this.data = data;
    }
}

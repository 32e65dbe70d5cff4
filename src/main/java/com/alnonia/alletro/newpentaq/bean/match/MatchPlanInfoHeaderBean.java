/*
 * Carries one MatchPlanScheduleDetailBean from the matchplan package in a BaseBean subclass,
 * stored and returned as the same reference and null until setData runs.
 */
package com.alnonia.alletro.newpentaq.bean.match;

import com.alnonia.alletro.newpentaq.bean.BaseBean;
import com.alnonia.alletro.newpentaq.bean.match.matchplan.MatchPlanScheduleDetailBean;

public class MatchPlanInfoHeaderBean extends BaseBean {
    private MatchPlanScheduleDetailBean data;

    public MatchPlanScheduleDetailBean getData() {
        return data;
    }

    public void setData(MatchPlanScheduleDetailBean data) {
        this.data = data;
    }
}

/*
 * Wraps the schedule response: BaseBean's fields plus a data object whose schedule field holds the
 * list of match days, reached through getData().getSchedule().
 */
package com.alnonia.alletro.newpentaq.bean.match.matchplan;

import com.alnonia.alletro.newpentaq.bean.BaseBean;

public class MatchPlanBean extends BaseBean {
    private MatchScheduleData data;

    public MatchScheduleData getData() {
        return data;
    }

    public void setData(MatchScheduleData data) {
        this.data = data;
    }
}

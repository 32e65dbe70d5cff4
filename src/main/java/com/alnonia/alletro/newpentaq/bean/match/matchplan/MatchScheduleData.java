/*
 * Inner level of the schedule response: a list of MatchPlanDay entries, null when the payload
 * omits schedule.
 */
package com.alnonia.alletro.newpentaq.bean.match.matchplan;

import java.util.List;

public class MatchScheduleData {
    private List<MatchPlanDay> schedule;

    public List<MatchPlanDay> getSchedule() {
        return schedule;
    }

    public void setSchedule(List<MatchPlanDay> schedule) {
        this.schedule = schedule;
    }
}

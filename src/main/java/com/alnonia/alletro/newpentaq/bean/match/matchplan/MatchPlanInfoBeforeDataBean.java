/*
 * Gathers what the pre-match response carries: a content string, the schedule details, the bf
 * list, the ban/pick lists, both sides' team statistics and a forecast. Each part is a separate
 * nested bean, filled by field name and left null if its key is absent. The schedule, bf, bp and
 * data types implement Serializable, as this bean does.
 */
package com.alnonia.alletro.newpentaq.bean.match.matchplan;

import java.io.Serializable;
import java.util.List;

public class MatchPlanInfoBeforeDataBean implements Serializable {

    private String content;

    private MatchPlanScheduleDetailBean schedule;

    private List<MatchPlanBeforeBattleBean> bf;

    private MatchPlanBanPickBean bp;

    /**
     * Named data although it holds a MatchPlanTeamsDataBean. Through MatchPlanInfoBeforeBean, the
     * team stats are therefore reached with getData().getData().
     */
    private MatchPlanTeamsDataBean data;
    private MatchPlanForecast forecast;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public MatchPlanScheduleDetailBean getSchedule() {
        return schedule;
    }

    public void setSchedule(MatchPlanScheduleDetailBean schedule) {
        this.schedule = schedule;
    }

    public List<MatchPlanBeforeBattleBean> getBf() {
        return bf;
    }

    public void setBf(List<MatchPlanBeforeBattleBean> bf) {
        this.bf = bf;
    }

    public MatchPlanBanPickBean getBp() {
        return bp;
    }

    public void setBp(MatchPlanBanPickBean bp) {
        this.bp = bp;
    }

    public MatchPlanTeamsDataBean getData() {
        return data;
    }

    public void setData(MatchPlanTeamsDataBean data) {
        this.data = data;
    }

    public MatchPlanForecast getForecast() {
        return forecast;
    }

    public void setForecast(MatchPlanForecast forecast) {
        this.forecast = forecast;
    }
}

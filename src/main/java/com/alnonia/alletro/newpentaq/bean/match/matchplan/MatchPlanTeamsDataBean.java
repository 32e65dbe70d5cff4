/*
 * Pairs the statistics of side a and side b, each a MatchPlanTeamStatsBean and null if its key is
 * missing; MatchPlanInfoBeforeDataBean holds this in its data field.
 */
package com.alnonia.alletro.newpentaq.bean.match.matchplan;

import java.io.Serializable;

public class MatchPlanTeamsDataBean implements Serializable {
    private MatchPlanTeamStatsBean data_a;
    private MatchPlanTeamStatsBean data_b;

    public MatchPlanTeamStatsBean getData_a() {
        return data_a;
    }

    public void setData_a(MatchPlanTeamStatsBean data_a) {
        this.data_a = data_a;
    }

    public MatchPlanTeamStatsBean getData_b() {
        return data_b;
    }

    public void setData_b(MatchPlanTeamStatsBean data_b) {
        this.data_b = data_b;
    }
}

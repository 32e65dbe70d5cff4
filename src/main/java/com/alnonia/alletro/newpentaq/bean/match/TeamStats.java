/*
 * Groups three parts: a list of BestDataItem under best_data, one MatchStatsGroup under radar and
 * a list of MatchRankGroup under bar_data.
 */
package com.alnonia.alletro.newpentaq.bean.match;

import java.util.List;

public class TeamStats {
    private List<BestDataItem> best_data;
    /**
     * radar is a single MatchStatsGroup, while the other two fields are lists.
     */
    private MatchStatsGroup radar;
    private List<MatchRankGroup> bar_data;

    public List<BestDataItem> getBest_data() {
        return best_data;
    }

    public void setBest_data(List<BestDataItem> best_data) {
        this.best_data = best_data;
    }

    public MatchStatsGroup getRadar() {
        return radar;
    }

    public void setRadar(MatchStatsGroup radar) {
        this.radar = radar;
    }

    public List<MatchRankGroup> getBar_data() {
        return bar_data;
    }

    public void setBar_data(List<MatchRankGroup> bar_data) {
        this.bar_data = bar_data;
    }
}

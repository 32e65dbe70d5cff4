/*
 * Holds one side's statistics for a match: match and corps ids, four double values, and a nested
 * rank bean with int values under the same four names. MatchPlanTeamsDataBean keeps one of these
 * for side a and one for side b.
 */
package com.alnonia.alletro.newpentaq.bean.match.matchplan;

import java.io.Serializable;

public class MatchPlanTeamStatsBean implements Serializable {
    private String match_id;
    private String corps_id;
    /**
     * These are doubles and stay 0.0 when their keys are absent.
     */
    private double win_per;
    private double team_kda;
    private double fb_win_per;
    private double ft_win_per;
    /**
     * The rank bean repeats these names as ints, so a value here and its rank counterpart are
     * separate numbers from the payload, not one converted from the other.
     */
    private MatchPlanRankBean rank;
    public void setMatch_id(String match_id){
        this.match_id=match_id;
    }
    public String getMatch_id(){
        return match_id;
    }
    public void setCorps_id(String corps_id){
        this.corps_id=corps_id;
    }
    public String getCorps_id(){
        return corps_id;
    }
    public void setWin_per(double win_per){
        this.win_per=win_per;
    }
    public double getWin_per(){
        return win_per;
    }
    public void setTeam_kda(double team_kda){
        this.team_kda=team_kda;
    }
    public double getTeam_kda(){
        return team_kda;
    }
    public void setFb_win_per(double fb_win_per){
        this.fb_win_per=fb_win_per;
    }
    public double getFb_win_per(){
        return fb_win_per;
    }
    public void setFt_win_per(double ft_win_per){
        this.ft_win_per=ft_win_per;
    }
    public double getFt_win_per(){
        return ft_win_per;
    }

    public MatchPlanRankBean getRank() {
        return rank;
    }

    public void setRank(MatchPlanRankBean rank) {
        this.rank = rank;
    }
}

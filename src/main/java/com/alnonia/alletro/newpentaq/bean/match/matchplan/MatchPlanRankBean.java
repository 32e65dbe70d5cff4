/*
 * Holds four int values under the same names as the double statistics in MatchPlanTeamStatsBean,
 * which keeps one of these in its rank field.
 */
package com.alnonia.alletro.newpentaq.bean.match.matchplan;

import java.io.Serializable;

public class MatchPlanRankBean implements Serializable {
    /**
     * Primitive ints default to 0 when a key is missing, so a zero here may mean an absent value
     * as well as a real zero.
     */
    private int win_per;
    private int team_kda;
    private int fb_win_per;
    private int ft_win_per;
    public void setWin_per(int win_per){
        this.win_per=win_per;
    }
    public int getWin_per(){
        return win_per;
    }
    public void setTeam_kda(int team_kda){
        this.team_kda=team_kda;
    }
    public int getTeam_kda(){
        return team_kda;
    }
    public void setFb_win_per(int fb_win_per){
        this.fb_win_per=fb_win_per;
    }
    public int getFb_win_per(){
        return fb_win_per;
    }
    public void setFt_win_per(int ft_win_per){
        this.ft_win_per =ft_win_per;
    }
    public int getFt_win_per(){
        return ft_win_per;
    }
}

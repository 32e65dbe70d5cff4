/*
 * Holds the MVP entry of one game within a schedule listing: its kda, figure image and name, tags,
 * and the game id it belongs to. MatchScheduleGameBean keeps a list of these in game_mvp.
 */
package com.alnonia.alletro.newpentaq.bean.match.matchplan;

public class MatchPlanGameMvpBean {
    private String kda;
    private String figure_img;
    private String figure_name;
    /**
     * A single String here, whereas MatchScheduleGameBean has its own tags as a list of string
     * lists.
     */
    private String tags;
    private String game_id;
    public String getKda(){
        return kda;
    }
    public void setKda(String kda){
        this.kda=kda;
    }
    public String getFigure_img(){
        return figure_img;
    }
    public void setFigure_img(String figure_img){
        this.figure_img=figure_img;
    }
    public String getFigure_name(){
        return figure_name;
    }
    public void setFigure_name(String figure_name){
        this.figure_name=figure_name;
    }
    public String getTags(){
        return tags;
    }
    public void setTags(String tags){
        this.tags=tags;
    }
    public String getGame_id() {
        return game_id;
    }
    public void setGame_id(String game_id) {
        this.game_id = game_id;
    }
}

/*
 * Holds the MVP record that MatchPlanGameBean nests for one game: a data value with its name, dvp,
 * a duty id, figure name, id and figure string, kda and hero. Every field is a String, so any
 * number arrives as text and must be parsed before arithmetic.
 */
package com.alnonia.alletro.newpentaq.bean.match.matchplan;

public class MatchPlanMvpBean {
    /**
     * Here data is a single String value, not a nested object, unlike the data fields of the
     * wrapper beans in this package.
     */
    private String data;
    private String data_name;
    private String dvp;
    private String duty_id;
    private String figure_name;
    private String figure_id;
    private String figure;
    /**
     * A String here, as in MatchPlanGameMvpBean, so values such as "3.5" and "3.50" compare
     * unequal as text.
     */
    private String kda;
    private String hero;
    public void setData(String data){
        this.data=data;
    }
    public String getData(){
        return data;
    }
    public void setData_name(String data_name){
        this.data_name=data_name;
    }
    public String getData_name(){
        return data_name;
    }
    public String getDvp(){
        return dvp;
    }
    public void setDvp(String dvp){
        this.dvp=dvp;
    }
    public void setDuty_id(String duty_id){
        this.duty_id=duty_id;
    }
    public String getDuty_id(){
        return duty_id;
    }
    public void setFigure_name(String figure_name){
        this.figure_name=figure_name;
    }
    public String getFigure_name(){
        return figure_name;
    }
    public void setFigure_id(String figure_id){
        this.figure_id=figure_id;
    }
    public String getFigure_id(){
        return figure_id;
    }
    public void setFigure(String figure){
        this.figure=figure;
    }
    public String getFigure(){
        return figure;
    }
    public void setKda(String kda){
        this.kda=kda;
    }
    public String getKda(){
        return kda;
    }
    public void setHero(String hero){
        this.hero =hero;
    }
    public String getHero(){
        return hero;
    }
}

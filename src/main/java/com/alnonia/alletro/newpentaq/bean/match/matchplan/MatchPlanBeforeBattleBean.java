/*
 * Carries one entry of the bf list in the pre-match data: schedule id, contest date, each side's
 * name and logo, and a list of result strings. It implements Serializable, as does
 * MatchPlanInfoBeforeDataBean, which lists it.
 */
package com.alnonia.alletro.newpentaq.bean.match.matchplan;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

public class MatchPlanBeforeBattleBean implements Serializable {
    private String schedule_id;
    private String contest_date;
    private String pair_a_name;
    private String pair_b_name;
    private String corps_a_logo;
    private String corps_b_logo;
    /**
     * The annotation binds the JSON key "paly_result" to this field, so the key keeps that
     * spelling while the field and accessors use play_result. Renaming the field leaves the key
     * alone; editing the annotation changes it.
     */
    @JSONField(name = "paly_result")
    private List<String> play_result;
    public void setSchedule_id(String schedule_id){
        this.schedule_id=schedule_id;
    }
    public String getSchedule_id(){
        return schedule_id;
    }
    public void setContest_date(String contest_date){
        this.contest_date=contest_date;
    }
    public String getContest_date(){
        return contest_date;
    }
    public void setPair_a_name(String pair_a_name){
        this.pair_a_name=pair_a_name;
    }
    public String getPair_a_name(){
        return pair_a_name;
    }
    public void setPair_b_name(String pair_b_name){
        this.pair_b_name=pair_b_name;
    }
    public String getPair_b_name(){
        return pair_b_name;
    }
    public void setCorps_a_logo(String corps_a_logo){
        this.corps_a_logo=corps_a_logo;
    }
    public String getCorps_a_logo(){
        return corps_a_logo;
    }
    public void setCorps_b_logo(String corps_b_logo){
        this.corps_b_logo=corps_b_logo;
    }
    public String getCorps_b_logo(){
        return corps_b_logo;
    }

    public void setPlay_result(List<String> play_result) {
        this.play_result = play_result;
    }

    public List<String> getPlay_result() {
        return play_result;
    }
}

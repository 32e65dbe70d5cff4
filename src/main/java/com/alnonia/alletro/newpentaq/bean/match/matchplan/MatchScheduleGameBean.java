/*
 * Describes one match in the schedule list, parsed from JSON and then wrapped as the item of a
 * MatchScheduleSectionBean row. It holds ids, bo, three time strings, a title, each side's id,
 * name and logo, an int state and a String status, a result object and a per-game MVP list. It
 * also carries a public isFold flag that starts true, an isShowMvpContent flag with accessors, and
 * a public tags list.
 */
package com.alnonia.alletro.newpentaq.bean.match.matchplan;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class MatchScheduleGameBean {
    /**
     * Public and initialised to true, so every new instance, including each one built through the
     * default constructor while parsing, starts folded until code sets it false.
     */
    public boolean isFold = true;
    private String match_id;
    private String bo;
    private String schedule_id;
    /**
     * time_group, time_hour and time are separate Strings; nothing here derives one from another,
     * so each holds whatever the payload gives.
     */
    private String time_group;
    private String time_hour;
    private String time;
    private String title;
    private String pair_a_id;
    private String pair_a_name;
    private String corps_a_logo;
    private String pair_b_id;
    private String pair_b_name;
    private String corps_b_logo;
    private int state;
    private String status;
    /**
     * Binds the JSON key "paly_result" to an object of two Integer lists.
     * MatchPlanBeforeBattleBean reads the same key as a list of strings, so the two shapes are not
     * interchangeable.
     */
    @JSONField(name = "paly_result")
    private MatchPlanPlayResultBean play_result;
    private List<MatchPlanGameMvpBean> game_mvp;
    /**
     * The accessors are isShowMvpContent and setShowMvpContent, so bean-based tools see the
     * property as showMvpContent, not isShowMvpContent.
     */
    private boolean isShowMvpContent;
    /**
     * Public with no accessors and holding a list of string lists, so code reads and writes it
     * directly.
     */
    public List<List<String>> tags;
    public void setMatch_id(String match_id) {
        this.match_id = match_id;
    }

    public String getMatch_id() {
        return match_id;
    }

    public void setBo(String bo) {
        this.bo = bo;
    }

    public String getBo() {
        return bo;
    }

    public void setSchedule_id(String schedule_id) {
        this.schedule_id = schedule_id;
    }

    public String getSchedule_id() {
        return schedule_id;
    }

    public void setTime_group(String time_group) {
        this.time_group = time_group;
    }

    public String getTime_group() {
        return time_group;
    }

    public void setTime_hour(String time_hour) {
        this.time_hour = time_hour;
    }

    public String getTime_hour() {
        return time_hour;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getTime() {
        return time;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setPair_a_id(String pair_a_id) {
        this.pair_a_id = pair_a_id;
    }

    public String getPair_a_id() {
        return pair_a_id;
    }

    public void setPair_a_name(String pair_a_name) {
        this.pair_a_name = pair_a_name;
    }

    public String getPair_a_name() {
        return pair_a_name;
    }

    public void setCorps_a_logo(String corps_a_logo) {
        this.corps_a_logo = corps_a_logo;
    }

    public String getCorps_a_logo() {
        return corps_a_logo;
    }

    public void setPair_b_id(String pair_b_id) {
        this.pair_b_id = pair_b_id;
    }

    public String getPair_b_id() {
        return pair_b_id;
    }

    public void setPair_b_name(String pair_b_name) {
        this.pair_b_name = pair_b_name;
    }

    public String getPair_b_name() {
        return pair_b_name;
    }

    public void setCorps_b_logo(String corps_b_logo) {
        this.corps_b_logo = corps_b_logo;
    }

    public String getCorps_b_logo() {
        return corps_b_logo;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatus() {
        return status;
    }


    public MatchPlanPlayResultBean getPlay_result() {
        return play_result;
    }

    public void setPlay_result(MatchPlanPlayResultBean play_result) {
        this.play_result = play_result;
    }

    public List<MatchPlanGameMvpBean> getGame_mvp() {
        return game_mvp;
    }
    public void setGame_mvp(List<MatchPlanGameMvpBean> game_mvp) {
        this.game_mvp = game_mvp;
    }

    public boolean isShowMvpContent() {
        return isShowMvpContent;
    }

    public void setShowMvpContent(boolean showMvpContent) {
        isShowMvpContent = showMvpContent;
    }
}

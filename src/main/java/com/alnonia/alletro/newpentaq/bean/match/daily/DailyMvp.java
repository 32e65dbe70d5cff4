/*
 * Holds the daily MVP entry: the duty in two name forms, the corps id and name, the figure's id,
 * name, state code and avatar, plus a title, a time string, an int timestamp, an image and an id.
 * It is a flat bean whose setters assign fields and whose getters return them, with no derived
 * values.
 */
package com.alnonia.alletro.newpentaq.bean.match.daily;

public class DailyMvp {
    /**
     * duty_name_en and duty_name are independent fields, and neither one is filled in from the
     * other.
     */
    private String duty_name_en;
    private String duty_name;
    private String corps_id;
    private String corps_name;
    private String figure_id;
    private String figure_name;
    /**
     * figure_state is a primitive int, so it reads 0 when never set, and that cannot be told apart
     * from an explicit 0.
     */
    private int figure_state;
    private String figure_avatar;
    private String title;
    /**
     * time and timestamp are kept side by side and never reconciled. timestamp is an int, so it
     * tops out at 2,147,483,647, unlike DailyMatchGame.game_time, which is a long.
     */
    private String time;
    private int timestamp;
    private String mvp_img;
    private String id;
    public void setDuty_name_en(String duty_name_en) {
        this.duty_name_en = duty_name_en;
    }

    public String getDuty_name_en() {
        return duty_name_en;
    }

    public void setDuty_name(String duty_name) {
        this.duty_name = duty_name;
    }

    public String getDuty_name() {
        return duty_name;
    }

    public void setCorps_id(String corps_id) {
        this.corps_id = corps_id;
    }

    public String getCorps_id() {
        return corps_id;
    }

    public void setCorps_name(String corps_name) {
        this.corps_name = corps_name;
    }

    public String getCorps_name() {
        return corps_name;
    }

    public void setFigure_id(String figure_id) {
        this.figure_id = figure_id;
    }

    public String getFigure_id() {
        return figure_id;
    }

    public void setFigure_name(String figure_name) {
        this.figure_name = figure_name;
    }

    public String getFigure_name() {
        return figure_name;
    }

    public void setFigure_state(int figure_state) {
        this.figure_state = figure_state;
    }

    public int getFigure_state() {
        return figure_state;
    }

    public void setFigure_avatar(String figure_avatar) {
        this.figure_avatar = figure_avatar;
    }

    public String getFigure_avatar() {
        return figure_avatar;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getTime() {
        return time;
    }

    public void setTimestamp(int timestamp) {
        this.timestamp = timestamp;
    }

    public int getTimestamp() {
        return timestamp;
    }

    public void setMvp_img(String mvp_img) {
        this.mvp_img = mvp_img;
    }

    public String getMvp_img() {
        return mvp_img;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}

/*
 * Describes one scheduled game for the daily match view: a schedule id, a game time, the blue and
 * red corps each with an id, name and logo, a score and a state code. Every field is a plain value
 * with a getter and setter, and nothing is derived or validated.
 */
package com.alnonia.alletro.newpentaq.bean.match.daily;

public class DailyMatchGame {

    private String sch_id;

    /**
     * game_time is a long, so it holds values beyond the int range that DailyMvp.timestamp is
     * limited to.
     */
    private long game_time;

    private String blue_corps;

    private String blue_corps_name;

    private String blue_corps_logo;

    private String red_corps;

    private String red_corps_name;

    private String red_corps_logo;

    /**
     * The score stays one String, and this class does not split it into per-side numbers.
     */
    private String score;

    /**
     * state is an int code with no named constants here, so callers compare raw values.
     */
    private int state;

    public String getSch_id() {
        return sch_id;
    }

    public void setSch_id(String sch_id) {
        this.sch_id = sch_id;
    }

    public long getGame_time() {
        return game_time;
    }

    public void setGame_time(long game_time) {
        this.game_time = game_time;
    }

    public String getBlue_corps() {
        return blue_corps;
    }

    public void setBlue_corps(String blue_corps) {
        this.blue_corps = blue_corps;
    }

    public String getBlue_corps_name() {
        return blue_corps_name;
    }

    public void setBlue_corps_name(String blue_corps_name) {
        this.blue_corps_name = blue_corps_name;
    }

    public String getBlue_corps_logo() {
        return blue_corps_logo;
    }

    public void setBlue_corps_logo(String blue_corps_logo) {
        this.blue_corps_logo = blue_corps_logo;
    }

    public String getRed_corps() {
        return red_corps;
    }

    public void setRed_corps(String red_corps) {
        this.red_corps = red_corps;
    }

    public String getRed_corps_name() {
        return red_corps_name;
    }

    public void setRed_corps_name(String red_corps_name) {
        this.red_corps_name = red_corps_name;
    }

    public String getRed_corps_logo() {
        return red_corps_logo;
    }

    public void setRed_corps_logo(String red_corps_logo) {
        this.red_corps_logo = red_corps_logo;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}

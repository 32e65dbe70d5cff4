/*
 * Holds one played match's result, each field behind a getter and setter: ids, names and logos for
 * the blue team, the red team and the winner, plus start_at, duration, lol_version and share
 * fields.
 */
package com.alnonia.alletro.newpentaq.bean.match;

public class MatchResult2 {
    private String id;
    /**
     * start_at is a long, so values past 2147483647 fit without overflow.
     */
    private long start_at;
    /**
     * blue_team_id is a String while red_team_id is an int, so comparing the red side with
     * win_team_id (a String) needs a conversion that the blue side does not.
     */
    private String blue_team_id;
    private String blue_team_name;
    private String blue_team_logo;
    /**
     * Declared int: an unset value reads 0, and an id that is not a whole number cannot be stored
     * here.
     */
    private int red_team_id;
    private String red_team_name;
    private String red_team_logo;
    /**
     * win_team_id is not checked against either side's id; nothing here keeps it equal to
     * blue_team_id or red_team_id.
     */
    private String win_team_id;
    /**
     * duration is an int with no unit conversion or range check in this class.
     */
    private int duration;
    private String lol_version;
    /**
     * win_team_name and win_team_logo are stored separately from the team fields, so they are not
     * derived from win_team_id.
     */
    private String win_team_name;
    private String win_team_logo;
    private String share_logo;
    private String share_url;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public long getStart_at() {
        return start_at;
    }

    public void setStart_at(long start_at) {
        this.start_at = start_at;
    }

    public String getBlue_team_id() {
        return blue_team_id;
    }

    public void setBlue_team_id(String blue_team_id) {
        this.blue_team_id = blue_team_id;
    }

    public String getBlue_team_name() {
        return blue_team_name;
    }

    public void setBlue_team_name(String blue_team_name) {
        this.blue_team_name = blue_team_name;
    }

    public String getBlue_team_logo() {
        return blue_team_logo;
    }

    public void setBlue_team_logo(String blue_team_logo) {
        this.blue_team_logo = blue_team_logo;
    }

    public int getRed_team_id() {
        return red_team_id;
    }

    public void setRed_team_id(int red_team_id) {
        this.red_team_id = red_team_id;
    }

    public String getRed_team_name() {
        return red_team_name;
    }

    public void setRed_team_name(String red_team_name) {
        this.red_team_name = red_team_name;
    }

    public String getRed_team_logo() {
        return red_team_logo;
    }

    public void setRed_team_logo(String red_team_logo) {
        this.red_team_logo = red_team_logo;
    }

    public String getWin_team_id() {
        return win_team_id;
    }

    public void setWin_team_id(String win_team_id) {
        this.win_team_id = win_team_id;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public String getLol_version() {
        return lol_version;
    }

    public void setLol_version(String lol_version) {
        this.lol_version = lol_version;
    }

    public String getWin_team_name() {
        return win_team_name;
    }

    public void setWin_team_name(String win_team_name) {
        this.win_team_name = win_team_name;
    }

    public String getWin_team_logo() {
        return win_team_logo;
    }

    public void setWin_team_logo(String win_team_logo) {
        this.win_team_logo = win_team_logo;
    }

    public String getShare_logo() {
        return share_logo;
    }

    public void setShare_logo(String share_logo) {
        this.share_logo = share_logo;
    }

    public String getShare_url() {
        return share_url;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }
}

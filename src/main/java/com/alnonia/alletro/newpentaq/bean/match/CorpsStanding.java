/*
 * Carries one team's row in a standings table: identifiers, name, result counts, points, a group
 * label and two logo strings. Every value, even the counts and points, is kept as a String and
 * returned exactly as stored, so the class does no parsing, checking or arithmetic. Each field
 * stays null until its setter runs.
 */
package com.alnonia.alletro.newpentaq.bean.match;

public class CorpsStanding {

    private String match_id;
    private String corps_name;
    private String corps_id;
    /**
     * Win, draw and defeat counts and points are text, so callers must parse them before sorting
     * or summing. Compared as strings, "10" sorts before "9".
     */
    private String win;
    private String draw;
    private String defeat;
    private String points;
    /**
     * This row's own group label, set separately from the label on any CorpsGroup that holds the
     * row; nothing here keeps the two in step.
     */
    private String group;
    private String win_all;
    private String defeat_all;
    private String wduce;
    private String corps_logo;
    private String corps_logo_squ;

    public String getMatch_id() {
        return match_id;
    }

    public void setMatch_id(String match_id) {
        this.match_id = match_id;
    }

    public String getCorps_id() {
        return corps_id;
    }

    public void setCorps_id(String corps_id) {
        this.corps_id = corps_id;
    }

    public String getCorps_name() {
        return corps_name;
    }

    public void setCorps_name(String corps_name) {
        this.corps_name = corps_name;
    }

    public String getWin() {
        return win;
    }

    public void setWin(String win) {
        this.win = win;
    }

    public String getDraw() {
        return draw;
    }

    public void setDraw(String draw) {
        this.draw = draw;
    }

    public String getDefeat() {
        return defeat;
    }

    public void setDefeat(String defeat) {
        this.defeat = defeat;
    }

    public String getPoints() {
        return points;
    }

    public void setPoints(String points) {
        this.points = points;
    }

    public String getGroup() {
        return group;
    }

    public void setGroup(String group) {
        this.group = group;
    }

    public String getWin_all() {
        return win_all;
    }

    public void setWin_all(String win_all) {
        this.win_all = win_all;
    }

    public String getDefeat_all() {
        return defeat_all;
    }

    public void setDefeat_all(String defeat_all) {
        this.defeat_all = defeat_all;
    }

    public String getWduce() {
        return wduce;
    }

    public void setWduce(String wduce) {
        this.wduce = wduce;
    }

    public String getCorps_logo() {
        return corps_logo;
    }

    public void setCorps_logo(String corps_logo) {
        this.corps_logo = corps_logo;
    }

    public String getCorps_logo_squ() {
        return corps_logo_squ;
    }

    public void setCorps_logo_squ(String corps_logo_squ) {
        this.corps_logo_squ = corps_logo_squ;
    }

}

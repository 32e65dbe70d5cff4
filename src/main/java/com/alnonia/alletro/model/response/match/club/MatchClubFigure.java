/*
 * Holds one club person as plain strings with getters and setters; MatchClub keeps a list of
 * these, and MatchClubZhenRong groups them by type.
 */
package com.alnonia.alletro.model.response.match.club;

public class MatchClubFigure {

    private String figure_id;
    private String tag;
    private String figure_name;
    /**
     * is_main is text rather than a boolean, so any check on it must compare strings.
     */
    private String is_main;
    private String duty_name;
    private String english;
    /**
     * clubID is the only camelCase field, so its bean property name is clubID rather than an
     * underscored form, and any mapping by name must use that spelling.
     */
    private String clubID;
    /**
     * figimg and figure_logo are two separate image strings, each set on its own.
     */
    private String figimg;
    private String figure_logo;

    public String getClubID() {
        return clubID;
    }

    public void setClubID(String clubID) {
        this.clubID = clubID;
    }

    public String getFigure_logo() {
        return figure_logo;
    }

    public void setFigure_logo(String figure_logo) {
        this.figure_logo = figure_logo;
    }

    public String getFigure_id() {
        return figure_id;
    }

    public void setFigure_id(String figure_id) {
        this.figure_id = figure_id;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getFigure_name() {
        return figure_name;
    }

    public void setFigure_name(String figure_name) {
        this.figure_name = figure_name;
    }

    public String getIs_main() {
        return is_main;
    }

    public void setIs_main(String is_main) {
        this.is_main = is_main;
    }

    public String getDuty_name() {
        return duty_name;
    }

    public void setDuty_name(String duty_name) {
        this.duty_name = duty_name;
    }

    public String getEnglish() {
        return english;
    }

    public void setEnglish(String english) {
        this.english = english;
    }

    public String getFigimg() {
        return figimg;
    }

    public void setFigimg(String figimg) {
        this.figimg = figimg;
    }
}

/*
 * Holds one team's names, logo and id as Strings, and born_color, tower, dragon and baron_nashor
 * as ints, each with a plain getter and setter.
 */
package com.alnonia.alletro.newpentaq.bean.match;

public class TeamSummary {
    private String team_name;
    private String team_full_name;
    private String team_logo;
    /**
     * born_color is an int with no range check, and this class does not map it to a colour.
     */
    private int born_color;
    /**
     * tower, dragon and baron_nashor default to 0, so an unset count looks the same as a real
     * zero.
     */
    private int tower;
    private int dragon;
    private int baron_nashor;
    /**
     * Unlike the int fields above, id is a String, so comparing it with an int id such as
     * MatchResult2's red_team_id needs a conversion.
     */
    private String id;

    public void setTeam_name(String team_name) {
        this.team_name = team_name;
    }

    public String getTeam_name() {
        return team_name;
    }

    public void setTeam_full_name(String team_full_name) {
        this.team_full_name = team_full_name;
    }

    public String getTeam_full_name() {
        return team_full_name;
    }

    public void setTeam_logo(String team_logo) {
        this.team_logo = team_logo;
    }

    public String getTeam_logo() {
        return team_logo;
    }

    public void setBorn_color(int born_color) {
        this.born_color = born_color;
    }

    public int getBorn_color() {
        return born_color;
    }

    public void setTower(int tower) {
        this.tower = tower;
    }

    public int getTower() {
        return tower;
    }

    public void setDragon(int dragon) {
        this.dragon = dragon;
    }

    public int getDragon() {
        return dragon;
    }

    public void setBaron_nashor(int baron_nashor) {
        this.baron_nashor = baron_nashor;
    }

    public int getBaron_nashor() {
        return baron_nashor;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}

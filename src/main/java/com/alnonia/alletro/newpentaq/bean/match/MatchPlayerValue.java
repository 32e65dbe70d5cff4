/*
 * Holds one player's entry in a ranking: player and team ids, side color, hero logo and an int
 * value. MatchRankGroup collects these in its players list, next to its own maxValue.
 */
package com.alnonia.alletro.newpentaq.bean.match;

public class MatchPlayerValue {

    //player id
    private String player_id;

    //team id
    private String team_id;

    //born color
    private int born_color;

    //hero logo
    private String hero_logo;

    //value
    private int value;

    public String getPlayer_id() {
        return player_id;
    }

    public void setPlayer_id(String player_id) {
        this.player_id = player_id;
    }

    public String getTeam_id() {
        return team_id;
    }

    public void setTeam_id(String team_id) {
        this.team_id = team_id;
    }

    public int getBorn_color() {
        return born_color;
    }

    public void setBorn_color(int born_color) {
        this.born_color = born_color;
    }

    public String getHero_logo() {
        return hero_logo;
    }

    public void setHero_logo(String hero_logo) {
        this.hero_logo = hero_logo;
    }

    /**
     * value is a primitive int, so an entry that was never set reads 0 rather than null.
     */
    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }
}

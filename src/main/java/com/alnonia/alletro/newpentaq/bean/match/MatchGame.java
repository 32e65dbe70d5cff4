/*
 * Describes one game between two teams: ids, names and logos for side a and side b, the winning
 * team id, a start value, duration text, an Integer list and a list of GameTeam entries. The
 * getters return the stored references, so changes made through a returned list show up in this
 * object.
 */
package com.alnonia.alletro.newpentaq.bean.match;

import java.util.List;

public class MatchGame {
    /**
     * Elements are boxed Integers, so an entry can be null, and unboxing a null element into an
     * int throws NullPointerException.
     */
    private List<Integer> eco_offset;

    public List<Integer> getEco_offset() {
        return eco_offset;
    }

    public void setEco_offset(List<Integer> eco_offset) {
        this.eco_offset = eco_offset;
    }

    public List<GameTeam> getTeams() {
        return teams;
    }

    public void setTeams(List<GameTeam> teams) {
        this.teams = teams;
    }

    /**
     * Kept separately from the team_a and team_b fields; nothing here checks that the list and
     * those fields agree.
     */
    private List<GameTeam> teams;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTeam_a_id() {
        return team_a_id;
    }

    public void setTeam_a_id(String team_a_id) {
        this.team_a_id = team_a_id;
    }

    public String getTeam_a_name() {
        return team_a_name;
    }

    public void setTeam_a_name(String team_a_name) {
        this.team_a_name = team_a_name;
    }

    public String getTeam_b_id() {
        return team_b_id;
    }

    public void setTeam_b_id(String team_b_id) {
        this.team_b_id = team_b_id;
    }

    public String getTeam_b_name() {
        return team_b_name;
    }

    public void setTeam_b_name(String team_b_name) {
        this.team_b_name = team_b_name;
    }

    public String getWin_team_id() {
        return win_team_id;
    }

    public void setWin_team_id(String win_team_id) {
        this.win_team_id = win_team_id;
    }

    private String id;
    private String team_a_id;
    private String team_a_name;
    private String team_b_id;
    private String team_b_name;
    /**
     * A plain id string; nothing here checks that it equals team_a_id or team_b_id.
     */
    private String win_team_id;

    public long getStart_at() {
        return start_at;
    }

    public void setStart_at(long start_at) {
        this.start_at = start_at;
    }

    public String getTeam_a_logo() {
        return team_a_logo;
    }

    public void setTeam_a_logo(String team_a_logo) {
        this.team_a_logo = team_a_logo;
    }

    public String getTeam_b_logo() {
        return team_b_logo;
    }

    public void setTeam_b_logo(String team_b_logo) {
        this.team_b_logo = team_b_logo;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    /**
     * A primitive long, so it reads 0 until set; this class does not fix its unit.
     */
    private long start_at;
    private String duration;
    private String team_a_logo;
    private String team_b_logo;
}

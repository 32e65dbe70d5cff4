/*
 * Describes one ban or pick step: action type, round, acting team, the hero's id, name, title and
 * logo, and a list of per-hero stats. team_born_color decides the side through isBlue(), and
 * redMaxLine and blueMaxLine carry per-side line counters that start at 1. All state is set
 * through setters, and isBlue() is the only method that computes anything.
 */
package com.alnonia.alletro.newpentaq.bean.match;

import java.util.List;

public class MatchHeroAction {


    public String getTeam_id() {
        return team_id;
    }

    public void setTeam_id(String team_id) {
        this.team_id = team_id;
    }


    //操作动作
    private String action_type;

    //回合数
    private int round;

    //战队id
    private String team_id;

    //hero id
    private int hero_id;

    /**
     * Three String fields share one declaration, and each still has its own getter and setter
     * below.
     */
    private String hero_name, hero_title, hero_logo;

    private List<GameInfoStat> stats;

    /**
     * Read by isBlue(), where only the value 1 counts as blue.
     */
    private int team_born_color;

    //红方标签第几行
    private int redMaxLine = 1;
    //蓝方标签第几行
    private int blueMaxLine = 1;

    public void setAction_type(String action_type) {
        this.action_type = action_type;
    }

    public String getAction_type() {
        return action_type;
    }

    public void setRound(int round) {
        this.round = round;
    }

    public int getRound() {
        return round;
    }

    public void setHero_id(int hero_id) {
        this.hero_id = hero_id;
    }

    public int getHero_id() {
        return hero_id;
    }

    public void setHero_name(String hero_name) {
        this.hero_name = hero_name;
    }

    public String getHero_name() {
        return hero_name;
    }

    public void setHero_title(String hero_title) {
        this.hero_title = hero_title;
    }

    public String getHero_title() {
        return hero_title;
    }

    public void setHero_logo(String hero_logo) {
        this.hero_logo = hero_logo;
    }

    public String getHero_logo() {
        return hero_logo;
    }

    public List<GameInfoStat> getStats() {
        return stats;
    }

    public void setStats(List<GameInfoStat> stats) {
        this.stats = stats;
    }

    public int getTeam_born_color() {
        return team_born_color;
    }

    public void setTeam_born_color(int team_born_color) {
        this.team_born_color = team_born_color;
    }

    /**
     * Compares against team_born_color alone: a value of 1 gives true, while 0, 2 or any other
     * value gives false.
     */
    public boolean isBlue(){
        return 1 == getTeam_born_color();
    }

    public int getRedMaxLine() {
        return redMaxLine;
    }

    /**
     * No bound is checked, so zero or negative line numbers are kept exactly as given.
     */
    public void setRedMaxLine(int redMaxLine) {
        this.redMaxLine = redMaxLine;
    }

    public int getBlueMaxLine() {
        return blueMaxLine;
    }

    public void setBlueMaxLine(int blueMaxLine) {
        this.blueMaxLine = blueMaxLine;
    }

    private boolean isBlue;

    public void setBlue(boolean blue) {
        isBlue = blue;
    }
}

/*
 * Records one player's line from a past game: ids for the figure, schedule, game, team and hero,
 * three counts, a win value, the other team's name, a local field, a time string and a hero image.
 * Apart from is_win every field is a String that stays null until set, and the class returns each
 * value as stored without parsing.
 */
package com.alnonia.alletro.newpentaq.bean.match;

public class MatchHistoryEntry {

    private String figure_id;
    private String schedule_id;
    private String game_id;
    private String corps_id;
    private String hero_id;
    /**
     * The ko, dead and assists counts are text, so parse them before doing arithmetic. Parsing "6"
     * and "2" gives 6 and 2, which add to 8, while joining the strings gives "62".
     */
    private String ko_num;
    private String dead_num;
    private String assists_num;
    /**
     * An int that defaults to 0 when never set, so an entry with no result reads the same as one
     * holding 0.
     */
    private int is_win;
    private String corps_b_name;
    private String corps_local;
    private String time;
    private String hero_img;

    public String getFigure_id() {
        return figure_id;
    }

    public void setFigure_id(String figure_id) {
        this.figure_id = figure_id;
    }

    public String getSchedule_id() {
        return schedule_id;
    }

    public void setSchedule_id(String schedule_id) {
        this.schedule_id = schedule_id;
    }

    public String getGame_id() {
        return game_id;
    }

    public void setGame_id(String game_id) {
        this.game_id = game_id;
    }

    public String getCorps_id() {
        return corps_id;
    }

    public void setCorps_id(String corps_id) {
        this.corps_id = corps_id;
    }

    public String getHero_id() {
        return hero_id;
    }

    public void setHero_id(String hero_id) {
        this.hero_id = hero_id;
    }

    public String getKo_num() {
        return ko_num;
    }

    public void setKo_num(String ko_num) {
        this.ko_num = ko_num;
    }

    public String getDead_num() {
        return dead_num;
    }

    public void setDead_num(String dead_num) {
        this.dead_num = dead_num;
    }

    public String getAssists_num() {
        return assists_num;
    }

    public void setAssists_num(String assists_num) {
        this.assists_num = assists_num;
    }

    public int getIs_win() {
        return is_win;
    }

    public void setIs_win(int is_win) {
        this.is_win = is_win;
    }

    public String getCorps_b_name() {
        return corps_b_name;
    }

    public void setCorps_b_name(String corps_b_name) {
        this.corps_b_name = corps_b_name;
    }

    public String getCorps_local() {
        return corps_local;
    }

    public void setCorps_local(String corps_local) {
        this.corps_local = corps_local;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getHero_img() {
        return hero_img;
    }

    public void setHero_img(String hero_img) {
        this.hero_img = hero_img;
    }
}

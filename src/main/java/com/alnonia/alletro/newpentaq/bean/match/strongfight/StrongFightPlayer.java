/*
 * Holds one player's strongest-fight profile: ids, duty, appearance and win counts, rates, image
 * paths, a PlayerCombatStats block and a list of MatchHistoryEntry records. StrongFightInfoBean
 * delivers one of these as its data. It repeats the leading fields of StrongFightStats but does
 * not extend it, so shared fields must be changed in both classes. Every value is stored as given,
 * with nothing derived or checked.
 */
package com.alnonia.alletro.newpentaq.bean.match.strongfight;

import com.alnonia.alletro.newpentaq.bean.match.PlayerCombatStats;
import com.alnonia.alletro.newpentaq.bean.match.MatchHistoryEntry;

import java.util.List;

/**
 * 最强对决中某个单人的数据
 */

public class StrongFightPlayer {
    /**
     * Ids are primitive ints, so an absent value reads as 0, not null.
     */
    private int player_id;
    private int cp_id;
    private String game_name;
    private int duty_id;
    /**
     * Counts of appearances and wins; the two are not checked against each other.
     */
    private int appear;
    private int win;
    /**
     * Stored, not computed: with appear 10 and win 6, win_rate still holds only whatever was last
     * set, not 0.6.
     */
    private double win_rate;
    private double kda;
    private double psr;
    /**
     * Image fields are plain strings; nothing here loads or checks them.
     */
    private String corps_img;
    private String figure_img;
    private String figure_img_head;
    private String duty_name;
    /**
     * One nested stats object, unlike StrongFightStats, which keeps its figures as flat doubles.
     */
    private PlayerCombatStats datas;
    /**
     * Nothing initializes this list, so it may be null.
     */
    private List<MatchHistoryEntry> history;


    public int getPlayer_id() {
        return player_id;
    }

    public void setPlayer_id(int player_id) {
        this.player_id = player_id;
    }

    public int getCp_id() {
        return cp_id;
    }

    public void setCp_id(int cp_id) {
        this.cp_id = cp_id;
    }

    public String getGame_name() {
        return game_name;
    }

    public void setGame_name(String game_name) {
        this.game_name = game_name;
    }

    public int getDuty_id() {
        return duty_id;
    }

    public void setDuty_id(int duty_id) {
        this.duty_id = duty_id;
    }

    public int getAppear() {
        return appear;
    }

    public void setAppear(int appear) {
        this.appear = appear;
    }

    public int getWin() {
        return win;
    }

    public void setWin(int win) {
        this.win = win;
    }

    public double getWin_rate() {
        return win_rate;
    }

    public void setWin_rate(double win_rate) {
        this.win_rate = win_rate;
    }

    public double getKda() {
        return kda;
    }

    public void setKda(double kda) {
        this.kda = kda;
    }

    public double getPsr() {
        return psr;
    }

    public void setPsr(double psr) {
        this.psr = psr;
    }

    public String getCorps_img() {
        return corps_img;
    }

    public void setCorps_img(String corps_img) {
        this.corps_img = corps_img;
    }

    public String getFigure_img() {
        return figure_img;
    }

    public void setFigure_img(String figure_img) {
        this.figure_img = figure_img;
    }

    public String getDuty_name() {
        return duty_name;
    }

    public void setDuty_name(String duty_name) {
        this.duty_name = duty_name;
    }

    public PlayerCombatStats getDatas() {
        return datas;
    }

    public void setDatas(PlayerCombatStats datas) {
        this.datas = datas;
    }

    public List<MatchHistoryEntry> getHistory() {
        return history;
    }

    public void setHistory(List<MatchHistoryEntry> history) {
        this.history = history;
    }

    /**
     * The head-image accessors come last, apart from the other image fields, but behave like them.
     */
    public String getFigure_img_head() {
        return figure_img_head;
    }

    public void setFigure_img_head(String figure_img_head) {
        this.figure_img_head = figure_img_head;
    }
}

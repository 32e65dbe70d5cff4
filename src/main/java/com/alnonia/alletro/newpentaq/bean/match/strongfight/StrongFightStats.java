/*
 * Holds one player row in the strongest-fight list, as found inside StrongFightDuty.data. It
 * shares its leading fields with StrongFightPlayer without inheriting from it, and in place of
 * that class's nested stats object and history list it carries seven extra double figures. Every
 * accessor only stores or returns its field, so nothing is derived or validated.
 */
package com.alnonia.alletro.newpentaq.bean.match.strongfight;

/**
 * 单个选手数据
 */

public class StrongFightStats {
    /**
     * Primitive ids and counts default to 0 when never set.
     */
    private int player_id;

    private int cp_id;
    private String game_name;
    private int duty_id;
    private int appear;

    private int win;
    /**
     * win_rate is kept separately from appear and win and is never recalculated from them.
     */
    private double win_rate;
    private double kda;
    private double psr;
    private String corps_img;
    private String figure_img;
    /**
     * These seven doubles are kept under their short names exactly as given; this class gives them
     * no meaning and does no arithmetic on them.
     */
    private double czl;
    private double fj_sh;
    private double sh_zb;
    private double sh_zhl;
    private double fj_cs;
    private double cs_zb;
    private double cs_zhl;

    /**
     * Setters come before getters here, the reverse of the other beans, but each pair still
     * touches only its own field.
     */
    public void setPlayer_id(int player_id) {
        this.player_id = player_id;
    }

    public int getPlayer_id() {
        return player_id;
    }

    public void setCp_id(int cp_id) {
        this.cp_id = cp_id;
    }

    public int getCp_id() {
        return cp_id;
    }

    public void setGame_name(String game_name) {
        this.game_name = game_name;
    }

    public String getGame_name() {
        return game_name;
    }

    public void setDuty_id(int duty_id) {
        this.duty_id = duty_id;
    }

    public int getDuty_id() {
        return duty_id;
    }

    public void setAppear(int appear) {
        this.appear = appear;
    }

    public int getAppear() {
        return appear;
    }

    public void setWin(int win) {
        this.win = win;
    }

    public int getWin() {
        return win;
    }

    public void setWin_rate(double win_rate) {
        this.win_rate = win_rate;
    }

    public double getWin_rate() {
        return win_rate;
    }

    public void setKda(double kda) {
        this.kda = kda;
    }

    public double getKda() {
        return kda;
    }

    public void setPsr(double psr) {
        this.psr = psr;
    }

    public double getPsr() {
        return psr;
    }

    public void setCorps_img(String corps_img) {
        this.corps_img = corps_img;
    }

    public String getCorps_img() {
        return corps_img;
    }

    public void setCzl(double czl) {
        this.czl = czl;
    }

    public double getCzl() {
        return czl;
    }

    public void setFj_sh(double fj_sh) {
        this.fj_sh = fj_sh;
    }

    public double getFj_sh() {
        return fj_sh;
    }

    public void setSh_zb(double sh_zb) {
        this.sh_zb = sh_zb;
    }

    public double getSh_zb() {
        return sh_zb;
    }

    public void setSh_zhl(double sh_zhl) {
        this.sh_zhl = sh_zhl;
    }

    public double getSh_zhl() {
        return sh_zhl;
    }

    public void setFj_cs(double fj_cs) {
        this.fj_cs = fj_cs;
    }

    public double getFj_cs() {
        return fj_cs;
    }

    public void setCs_zb(double cs_zb) {
        this.cs_zb = cs_zb;
    }

    public double getCs_zb() {
        return cs_zb;
    }

    public void setCs_zhl(double cs_zhl) {
        this.cs_zhl = cs_zhl;
    }

    public double getCs_zhl() {
        return cs_zhl;
    }

    /**
     * The figure_img accessors sit at the end, away from corps_img, but work the same way.
     */
    public void setFigure_img(String figure_img) {
        this.figure_img = figure_img;
    }

    public String getFigure_img() {
        return figure_img;
    }
}

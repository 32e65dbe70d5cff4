/*
 * Holds one player's averaged figures for a hero or game: ids, win and appearance counts, per-game
 * and per-minute rates, two float scores and an image string. Fields mix double, float and int,
 * and every setter stores its argument unchanged, so values get no range checks and primitives
 * read 0 until set. Nothing here computes one figure from others.
 */
package com.alnonia.alletro.newpentaq.bean.match;

public class PlayerHeroStats {

    private double battle_rate_per_game;
    private int player_id;
    /**
     * win and appear are separate ints, so the caller must compute a ratio such as win / appear
     * and cast first: 7 / 10 is 0 in int math, but 7.0 / 10 is 0.7. Guard appear == 0 as well,
     * because int division by zero throws ArithmeticException.
     */
    private int win;
    private int appear;
    private double damage_per_minute;
    private String img;
    /**
     * pr_score and kda are float while the rates are double. A float keeps only about seven
     * significant decimal digits.
     */
    private float pr_score;
    private int cp_id;
    private double tank_percent_per_game;
    private String game_name;
    private double damage_efficiency_per_game;
    private int duty_id;
    private double twenty_minutes_creeps_offset_per_game;
    /**
     * support_per_game and gank_per_game are int, unlike the other per-game fields, which are
     * double, so they hold only whole numbers.
     */
    private int support_per_game;
    private double twenty_minutes_creeps_per_game;
    private float kda;
    private double put_eye_per_minute;
    private double destroy_eye_per_minute;
    private double damage_percent_per_game;
    private int gank_per_game;

    /**
     * Accessors appear in a different order from the field list; nothing depends on either order.
     */
    public int getPlayer_id() {
        return player_id;
    }

    public void setPlayer_id(int player_id) {
        this.player_id = player_id;
    }

    public int getDuty_id() {
        return duty_id;
    }

    public void setDuty_id(int duty_id) {
        this.duty_id = duty_id;
    }

    public float getPr_score() {
        return pr_score;
    }

    public void setPr_score(float pr_score) {
        this.pr_score = pr_score;
    }

    public String getGame_name() {
        return game_name;
    }

    public void setGame_name(String game_name) {
        this.game_name = game_name;
    }

    public int getCp_id() {
        return cp_id;
    }

    public void setCp_id(int cp_id) {
        this.cp_id = cp_id;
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

    public double getBattle_rate_per_game() {
        return battle_rate_per_game;
    }

    public void setBattle_rate_per_game(double battle_rate_per_game) {
        this.battle_rate_per_game = battle_rate_per_game;
    }

    public double getDamage_percent_per_game() {
        return damage_percent_per_game;
    }

    public void setDamage_percent_per_game(double damage_percent_per_game) {
        this.damage_percent_per_game = damage_percent_per_game;
    }

    public double getTank_percent_per_game() {
        return tank_percent_per_game;
    }

    public void setTank_percent_per_game(double tank_percent_per_game) {
        this.tank_percent_per_game = tank_percent_per_game;
    }

    public int getGank_per_game() {
        return gank_per_game;
    }

    public void setGank_per_game(int gank_per_game) {
        this.gank_per_game = gank_per_game;
    }

    public int getSupport_per_game() {
        return support_per_game;
    }

    public void setSupport_per_game(int support_per_game) {
        this.support_per_game = support_per_game;
    }

    public double getDamage_per_minute() {
        return damage_per_minute;
    }

    public void setDamage_per_minute(double damage_per_minute) {
        this.damage_per_minute = damage_per_minute;
    }

    public double getDamage_efficiency_per_game() {
        return damage_efficiency_per_game;
    }

    public void setDamage_efficiency_per_game(double damage_efficiency_per_game) {
        this.damage_efficiency_per_game = damage_efficiency_per_game;
    }

    public double getTwenty_minutes_creeps_per_game() {
        return twenty_minutes_creeps_per_game;
    }

    public void setTwenty_minutes_creeps_per_game(double twenty_minutes_creeps_per_game) {
        this.twenty_minutes_creeps_per_game = twenty_minutes_creeps_per_game;
    }

    public double getTwenty_minutes_creeps_offset_per_game() {
        return twenty_minutes_creeps_offset_per_game;
    }

    public void setTwenty_minutes_creeps_offset_per_game(double twenty_minutes_creeps_offset_per_game) {
        this.twenty_minutes_creeps_offset_per_game = twenty_minutes_creeps_offset_per_game;
    }

    public double getPut_eye_per_minute() {
        return put_eye_per_minute;
    }

    public void setPut_eye_per_minute(double put_eye_per_minute) {
        this.put_eye_per_minute = put_eye_per_minute;
    }

    public double getDestroy_eye_per_minute() {
        return destroy_eye_per_minute;
    }

    public void setDestroy_eye_per_minute(double destroy_eye_per_minute) {
        this.destroy_eye_per_minute = destroy_eye_per_minute;
    }

    /**
     * Returns the float as stored; unlike PlayerMatchStats.getKda, this getter does not widen it
     * to double.
     */
    public float getKda() {
        return kda;
    }

    public void setKda(float kda) {
        this.kda = kda;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }
}

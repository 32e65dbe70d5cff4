/*
 * Extends MatchPlayerBase with one player's figures for a match: creeps, gold, damage, damage
 * taken, the dvp figure, team and duty ids, side color, spells, ornament, items and the perks
 * tree. Besides the mapped data, it keeps an isFold flag that starts true.
 */
package com.alnonia.alletro.newpentaq.bean.match;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class MatchPlayer extends MatchPlayerBase {

    public void setCreeps(int creeps) {
        this.creeps = creeps;
    }

    public int getCreeps() {
        return creeps;
    }

    //补兵数
    private int creeps;

    //金钱
    private int gold;

    //输出
    private int damage;

    //承受伤害
    private int tank;

    //DVP
    private double dvp;

    public void setGold(int gold) {
        this.gold = gold;
    }

    public int getGold() {
        return gold;
    }

    public void setDamage(int damage) {
        this.damage = damage;
    }

    public int getDamage() {
        return damage;
    }

    public void setTank(int tank) {
        this.tank = tank;
    }

    public int getTank() {
        return tank;
    }

    /**
     * dvp is a double, unlike the int counters beside it, so fractional values are kept instead of
     * being cut off.
     */
    public void setDvp(double dvp) {
        this.dvp = dvp;
    }

    public double getDvp() {
        return dvp;
    }

    //战队id
    private String team_id;

    public String getTeam_id() {
        return team_id;
    }

    public void setTeam_id(String team_id) {
        this.team_id = team_id;
    }

    //职责
    private String duty_id;

    public String getDuty_id() {
        return duty_id;
    }

    public void setDuty_id(String duty_id) {
        this.duty_id = duty_id;
    }

    //阵营
    private int born_color;

    public int getBorn_color() {
        return born_color;
    }

    public void setBorn_color(int born_color) {
        this.born_color = born_color;
    }

    //召唤师技能
    private List<GameInfoSpell> spells;

    public List<GameInfoSpell> getSpells() {
        return spells;
    }

    public void setSpells(List<GameInfoSpell> spells) {
        this.spells = spells;
    }

    //饰品
    private GameInfoSpell ornament;

    /**
     * The ornament, the spells and the items all use GameInfoSpell, so one type serves both a
     * single entry and the lists.
     */
    public GameInfoSpell getOrnament() {
        return ornament;
    }

    public void setOrnament(GameInfoSpell ornament) {
        this.ornament = ornament;
    }

    //装备列表
    private List<GameInfoSpell> items;

    public List<GameInfoSpell> getItems() {
        return items;
    }

    public void setItems(List<GameInfoSpell> items) {
        this.items = items;
    }

    /**
     * fastjson binds the JSON key perks to this field, so the Java name pks does not have to match
     * the payload.
     */
    @JSONField(name = "perks")
    private TalentTree pks;

    public TalentTree getPks() {
        return pks;
    }

    public void setPks(TalentTree pks) {
        this.pks = pks;
    }

    /**
     * Starts true, so a newly built player reports folded until setFold(false) is called; the
     * JavaBean property name for this pair is fold.
     */
    private boolean isFold = true;

    public boolean isFold() {
        return isFold;
    }

    public void setFold(boolean fold) {
        isFold = fold;
    }
}

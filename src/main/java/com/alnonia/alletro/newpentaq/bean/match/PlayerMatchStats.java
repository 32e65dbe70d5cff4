/*
 * Carries one player's row for a list screen: image and team logo strings, a name, a duty id, a
 * set of float figures and a list of MatchHistoryEntry records. It implements the adapter
 * library's MultiItemEntity, so a multi-type list adapter reads getItemType to choose the layout
 * for each row.
 */
package com.alnonia.alletro.newpentaq.bean.match;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class PlayerMatchStats implements MultiItemEntity{

    private String img;
    private String corps_logo;
    private String figure_name;
    private int duty_id;
    private float kda;
    private float czl;
    private float sh_zb;
    private float cs_zb;
    private float fj_sh;
    private float fj_cs;
    private float psr;
    private List<MatchHistoryEntry> history;

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getCorps_logo() {
        return corps_logo;
    }

    public void setCorps_logo(String corps_logo) {
        this.corps_logo = corps_logo;
    }

    public String getFigure_name() {
        return figure_name;
    }

    public void setFigure_name(String figure_name) {
        this.figure_name = figure_name;
    }

    public int getDuty_id() {
        return duty_id;
    }

    public void setDuty_id(int duty_id) {
        this.duty_id = duty_id;
    }

    /**
     * Widens the float field to double on return, which exposes the float's rounding: kda set to
     * 2.7f reads back as 2.700000047683716.
     */
    public double getKda() {
        return kda;
    }

    public void setKda(float kda) {
        this.kda = kda;
    }

    public float getCzl() {
        return czl;
    }

    public void setCzl(float czl) {
        this.czl = czl;
    }

    public float getSh_zb() {
        return sh_zb;
    }

    public void setSh_zb(float sh_zb) {
        this.sh_zb = sh_zb;
    }

    public float getCs_zb() {
        return cs_zb;
    }

    public void setCs_zb(float cs_zb) {
        this.cs_zb = cs_zb;
    }

    public float getFj_sh() {
        return fj_sh;
    }

    public void setFj_sh(float fj_sh) {
        this.fj_sh = fj_sh;
    }

    public float getFj_cs() {
        return fj_cs;
    }

    public void setFj_cs(float fj_cs) {
        this.fj_cs = fj_cs;
    }

    public List<MatchHistoryEntry> getHistory() {
        return history;
    }

    public void setHistory(List<MatchHistoryEntry> history) {
        this.history = history;
    }

    /**
     * Defaults to 0 until setItemType runs, so the adapter treats any unset row as type 0. Set it
     * before handing the list to the adapter.
     */
    private int itemType;
    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public float getPsr() {
        return psr;
    }

    public void setPsr(float psr) {
        this.psr = psr;
    }
}

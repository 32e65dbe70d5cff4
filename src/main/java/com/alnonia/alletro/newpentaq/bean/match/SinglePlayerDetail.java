/*
 * Combines four String fields (figure and hero names and images) with a PlayerKdaStats under dc
 * and a PlayerCombatStats under cj.
 */
package com.alnonia.alletro.newpentaq.bean.match;

public class SinglePlayerDetail {
    private String figure_name;
    private String hero_name;
    private String hero_img;
    private String figure_img;
    /**
     * dc and cj stay null until set, so a caller reading dc.getK() or cj.getCj_k() needs a null
     * check first.
     */
    private PlayerKdaStats dc;
    private PlayerCombatStats cj;

    public String getFigure_name() {
        return figure_name;
    }

    public void setFigure_name(String figure_name) {
        this.figure_name = figure_name;
    }

    public String getHero_name() {
        return hero_name;
    }

    public void setHero_name(String hero_name) {
        this.hero_name = hero_name;
    }

    public String getHero_img() {
        return hero_img;
    }

    public void setHero_img(String hero_img) {
        this.hero_img = hero_img;
    }

    public String getFigure_img() {
        return figure_img;
    }

    public void setFigure_img(String figure_img) {
        this.figure_img = figure_img;
    }

    /**
     * Returns the stored PlayerKdaStats itself, so changes made through it are seen by this object
     * too.
     */
    public PlayerKdaStats getDc() {
        return dc;
    }

    public void setDc(PlayerKdaStats dc) {
        this.dc = dc;
    }

    public PlayerCombatStats getCj() {
        return cj;
    }

    public void setCj(PlayerCombatStats cj) {
        this.cj = cj;
    }


}

/*
 * Carries one entry of a side's figure list in a game: avatar and hero image strings, a name, an
 * id and an MVP flag.
 */
package com.alnonia.alletro.newpentaq.bean.match.matchplan;

public class MatchPlanFigureBean {

    private String avatar;

    private String hero_img;

    private String figure_name;

    private String figure_id;

    /**
     * An int rather than a boolean, so it holds whatever number the JSON gives and is 0 when the
     * key is absent; test it by number, not truth.
     */
    private int is_mvp;

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setHero_img(String hero_img) {
        this.hero_img = hero_img;
    }

    public String getHero_img() {
        return hero_img;
    }

    public void setFigure_name(String figure_name) {
        this.figure_name = figure_name;
    }

    public String getFigure_name() {
        return figure_name;
    }

    public void setFigure_id(String figure_id) {
        this.figure_id = figure_id;
    }

    public String getFigure_id() {
        return figure_id;
    }

    public void setIs_mvp(int is_mvp) {
        this.is_mvp = is_mvp;
    }

    public int getIs_mvp() {
        return is_mvp;
    }
}

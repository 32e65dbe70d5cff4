/*
 * Models a tree of nodes. Each node carries a pair name, corps logo, pair id, score string and
 * title, plus an optional list of child nodes of the same type, so a bracket can nest to any
 * depth.
 */
package com.alnonia.alletro.newpentaq.bean.match;

import java.util.List;

public class MatchNode {
    private String pair_name;
    private String corps_logo;
    private String pair_id;
    private String score;
    private String title;

    public String getPair_name() {
        return pair_name;
    }

    public void setPair_name(String pair_name) {
        this.pair_name = pair_name;
    }

    public String getCorps_logo() {
        return corps_logo;
    }

    public void setCorps_logo(String corps_logo) {
        this.corps_logo = corps_logo;
    }

    public String getPair_id() {
        return pair_id;
    }

    public void setPair_id(String pair_id) {
        this.pair_id = pair_id;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }


    private List<MatchNode> children;


    public List<MatchNode> getChildren() {
        return children;
    }

    /**
     * MatchItem overrides this setter to also copy the list into its own item field, so children
     * should be set only through this method for both fields to stay in step.
     */
    public void setChildren(List<MatchNode> children) {
        this.children = children;
    }
}

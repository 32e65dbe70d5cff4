package com.alnonia.alletro.newpentaq.bean.match.info;

/**
 * A related series of a tournament.
 */
public class MatchRelatedItem {
    private String id;
    private String title;
    private String match_pic;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMatch_pic() {
        return match_pic;
    }

    public void setMatch_pic(String match_pic) {
        this.match_pic = match_pic;
    }
}

package com.alnonia.alletro.newpentaq.bean.match;

/**
 * The tournament a match belongs to.
 */
public class MatchTournamentInfo {
    private String id;
    private String title;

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
}

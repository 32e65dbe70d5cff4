package com.alnonia.alletro.newpentaq.bean.match;

/**
 * One axis of the team radar chart, with the player who did best on it.
 */
public class MatchIndicator {
    private String name;
    private String note;
    private BestDataItem best_player;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public BestDataItem getBest_player() {
        return best_player;
    }

    public void setBest_player(BestDataItem best_player) {
        this.best_player = best_player;
    }
}

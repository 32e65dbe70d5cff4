/*
 * Groups player values under one title for a ranking, with an int maxValue that is set separately
 * from the list. No code here derives maxValue from the players or keeps it in step with them.
 */
package com.alnonia.alletro.newpentaq.bean.match;

import java.util.List;

public class MatchRankGroup {

    private String title;//title

    private List<MatchPlayerValue> players;

    private int maxValue;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<MatchPlayerValue> getPlayers() {
        return players;
    }

    public void setPlayers(List<MatchPlayerValue> players) {
        this.players = players;
    }

    public int getMaxValue() {
        return maxValue;
    }

    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
    }
}

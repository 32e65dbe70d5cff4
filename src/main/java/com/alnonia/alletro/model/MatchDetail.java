package com.alnonia.alletro.model;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * A match of a Match card: its id, which opens its page, and its title.
 */
public class MatchDetail implements Serializable {
    private int matchId;
    private String title;

    public MatchDetail(JSONObject jsonObject) {
        this.matchId = jsonObject.optInt("match_id");
        this.title = jsonObject.optString("title");
    }

    public int getMatchId() {
        return matchId;
    }

    public String getTitle() {
        return title;
    }
}

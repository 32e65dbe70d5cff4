package com.alnonia.alletro.model;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One card of the match list: a year and the matches ("match_list") held in it that year.
 */
public class Match implements Serializable {
    private int year;
    private ArrayList matchList = new ArrayList();

    public Match(JSONObject jsonObject) {
        this.year = jsonObject.optInt("year");
        JSONArray list = jsonObject.optJSONArray("match_list");
        for (int i = 0; list != null && i < list.length(); i++) {
            matchList.add(new MatchDetail(list.optJSONObject(i)));
        }
    }

    public int getYear() {
        return year;
    }

    public ArrayList getMatchList() {
        return matchList;
    }
}

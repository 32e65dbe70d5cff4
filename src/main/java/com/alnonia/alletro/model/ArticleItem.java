package com.alnonia.alletro.model;

import org.json.JSONObject;

/**
 * A related article under an article: its id, title and cover.
 */
public class ArticleItem {

    private final int id;
    private final String title;
    private final String coverUrl;

    public ArticleItem(JSONObject o) {
        id = o.optInt("id");
        title = o.optString("title");
        coverUrl = o.optString("cover");
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getCoverUrl() {
        return coverUrl;
    }
}

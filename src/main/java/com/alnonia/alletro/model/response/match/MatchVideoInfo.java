/*
 * Holds a game id, its tag strings and its videos, each a URL with a title.
 */
package com.alnonia.alletro.model.response.match;

import java.util.List;

public class MatchVideoInfo {
    public String game_id;
    public List<MatchVideoItem> videos;
    public List<String> tags;

    public static class MatchVideoItem {
        public String url;
        public String title;
    }
}

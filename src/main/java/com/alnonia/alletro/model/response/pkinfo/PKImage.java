/*
 * Holds the reply to a battle-information request. It extends BaseResponse, and Jackson maps the
 * JSON "data" object into a nested Image with the picture link, game time, match names, comment,
 * game id, report and read/share flags. Callers reach each value through getImage() and then
 * Image's getters. Nothing here has a setter.
 */
package com.alnonia.alletro.model.response.pkinfo;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.alnonia.alletro.model.response.BaseResponse;

/**
 * @描述 此类用于接口获取对战信息的答回包装类
 */

public class PKImage extends BaseResponse {
    /**
     * The payload sits under the key data. getImage() returns null when the reply carries no such
     * object.
     */
    @JsonProperty(value = "data")
    private Image image;

    public Image getImage() {
        return image;
    }

    /**
     * Static nested, so Jackson can build it without an outer PKImage. Values arrive only through
     * the annotated private fields.
     */
    public static class Image {
        @JsonProperty(value = "show_img")
        private String showImg;
        /**
         * game_time is read into a long, so a reply without the key leaves 0.
         */
        @JsonProperty(value = "game_time")
        private long gameTime;
        @JsonProperty(value = "match_name")
        private String matchName;
        @JsonProperty(value = "match_name_sort")
        private String matchNameSort;
        @JsonProperty(value = "comment")
        private String comment;
        @JsonProperty(value = "game_id")
        private String gameId;
        @JsonProperty(value = "report")
        private String report;
        /**
         * is_read and is_share stay as raw strings, so callers compare the text themselves rather
         * than getting a boolean.
         */
        @JsonProperty(value = "is_read")
        private String isRead;
        @JsonProperty(value = "is_share")
        private String isShare;

        public String getShowImg() {
            return showImg;
        }

        public long getGameTime() {
            return gameTime;
        }

        public String getMatchName() {
            return matchName;
        }

        public String getMatchNameSort() {
            return matchNameSort;
        }

        public String getComment() {
            return comment;
        }

        public String getGameId() {
            return gameId;
        }

        public String getReport() {
            return report;
        }

        public String getIsRead() {
            return isRead;
        }

        public String getIsShare() {
            return isShare;
        }
    }
}

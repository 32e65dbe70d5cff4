/*
 * Holds a list response of speech entries. BaseListResponse is parameterised with the nested
 * Speech type, and this subclass adds the year and week strings sent with the list. Each Speech
 * carries its text, original and translation, source, author, image link with its pixel size,
 * update times and sort key. All of these are strings set straight from the annotated fields.
 */
package com.alnonia.alletro.model.response.speech;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.alnonia.alletro.base.BaseListResponse;

/**
 * @描述 此类用于首页顶部选手发言图片的加载显示
 */

public class SpeechList extends BaseListResponse<SpeechList.Speech> {
    /**
     * These describe the whole response. Each Speech also carries its own year and week, and
     * nothing here checks that they agree.
     */
    @JsonProperty(value = "year")
    private String year;
    @JsonProperty(value = "week")
    private String week;

    public String getYear() {
        return year;
    }

    public String getWeek() {
        return week;
    }


    /**
     * 发言信息类
     */
    public static class Speech {
        /**
         * Static nested, so Jackson can create instances directly when filling the list typed
         * through BaseListResponse.
         */
        @JsonProperty(value = "id")
        private String id;
        @JsonProperty(value = "type")
        private String type;
        @JsonProperty(value = "content")
        private String content;
        @JsonProperty(value = "original")
        private String original;
        @JsonProperty(value = "source")
        private String source;
        @JsonProperty(value = "imgurl")
        private String imageUrl;
        @JsonProperty(value = "author_name")
        private String authorName;
        /**
         * update_time and updateymd are two separate values with no conversion between them; only
         * the second is renamed, to updateYMD.
         */
        @JsonProperty(value = "update_time")
        private String update_time;
        @JsonProperty(value = "updateymd")
        private String updateYMD;
        @JsonProperty(value = "year")
        private String year;
        @JsonProperty(value = "week")
        private String week;

        /**
         * pic_width and pic_height are strings, so any sizing math must parse them first and
         * handle a missing or non-numeric value.
         */
        @JsonProperty(value = "pic_width")
        private String picWidth;
        @JsonProperty(value = "pic_height")
        private String picHeight;
        /**
         * sort is a string too, so ordering by it compares text, and "10" comes before "9" unless
         * the values are parsed to numbers.
         */
        @JsonProperty(value = "sort")
        private String sort;
        @JsonProperty(value = "translate")
        private String translate;


        public String getId() {
            return id;
        }

        public String getType() {
            return type;
        }

        public String getContent() {
            return content;
        }

        public String getOriginal() {
            return original;
        }

        public String getSource() {
            return source;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getAuthorName() {
            return authorName;
        }

        public String getUpdate_time() {
            return update_time;
        }

        public String getUpdateYMD() {
            return updateYMD;
        }

        public String getYear() {
            return year;
        }

        public String getWeek() {
            return week;
        }

        public String getPicWidth() {
            return picWidth;
        }

        public String getPicHeight() {
            return picHeight;
        }

        public String getSort() {
            return sort;
        }

        public String getTranslate() {
            return translate;
        }
    }
}

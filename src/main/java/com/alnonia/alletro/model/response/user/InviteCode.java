/*
 * Wraps the invite-code reply. The JSON data object becomes a nested Code holding the text, title,
 * small and full images, link, the user's Star, a count and the list of code strings. Callers go
 * through the outer getCode(), which returns Code, and then the inner getCode(), which returns the
 * list.
 */
package com.alnonia.alletro.model.response.user;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.alnonia.alletro.model.response.BaseResponse;
import com.alnonia.alletro.model.response.Star;

import java.util.List;

// 获取邀请码的类

public class InviteCode extends BaseResponse {

    @JsonProperty(value = "data")
    private Code code;

    public Code getCode() {
        return code;
    }

    public static class Code {
        @JsonProperty(value = "content")
        private String content;
        @JsonProperty(value = "title")
        private String title;
        @JsonProperty(value = "img_small")
        private String imageSmall;
        @JsonProperty(value = "star")
        private Star star;//用户经验星星
        /**
         * number is read as sent and is not derived from the code list, so the two can differ, for
         * example number 3 with only 2 strings in code.
         */
        @JsonProperty(value = "number")
        private int number;//邀请码的数量.
        @JsonProperty(value = "img")
        private String image;
        @JsonProperty(value = "url")
        private String url;
        /**
         * Null when the code key is missing, so check it before taking its size.
         */
        @JsonProperty(value = "code")
        private List<String> code;//邀请码列表

        public int getNumber() {
            return number;
        }

        public List<String> getCode() {
            return code;
        }

        public Star getStar() {
            return star;
        }

        public String getUrl() {
            return url;
        }

        public String getImage() {
            return image;
        }

        public String getImageSmall() {
            return imageSmall;
        }

        public String getContent() {
            return content;
        }

        public String getTitle() {
            return title;
        }
    }
}

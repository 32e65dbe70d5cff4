/*
 * Maps the reply for a set of counters. "data" holds gallery, match and today groups plus a
 * "stick" array, and every leaf is a LastNewsResponse carrying a single "count" string. Today has
 * eleven named counters, Match four and Gallery one. Each getter returns its parsed object, or
 * null when the key was absent. Jackson binds all of these through the @JsonProperty names on
 * private fields, so none of them has a setter.
 */
package com.alnonia.alletro.model.response.app;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.alnonia.alletro.model.response.BaseResponse;

import java.util.ArrayList;

public class LeftMenuResponse extends BaseResponse {

    @JsonProperty("data")
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {

        @JsonProperty("gallery")
        private Gallery gallery;

        @JsonProperty("match")
        private Match match;

        @JsonProperty("today")
        private Today today;

        /**
         * The "stick" key is a JSON array of count objects, each parsed into its own
         * LastNewsResponse in array order. The Java name stickArray differs from the key, so the
         * annotation must stay if the field is renamed.
         */
        @JsonProperty("stick")
        private ArrayList<LastNewsResponse> stickArray;

        public Gallery getGallery() {
            return gallery;
        }

        public Match getMatch() {
            return match;
        }

        public Today getToday() {
            return today;
        }

        public ArrayList<LastNewsResponse> getStickArray() {
            return stickArray;
        }

        /**
         * Counters for the "today" group. A key missing from the JSON leaves its field null, so
         * calling getCount on any of them needs a null check first.
         */
        public static class Today {

            @JsonProperty("today_chat")
            private LastNewsResponse today_chat;
            @JsonProperty("today_ciwlab")
            private LastNewsResponse today_ciwlab;
            @JsonProperty("today_column")
            private LastNewsResponse today_column;
            @JsonProperty("today_feature")
            private LastNewsResponse today_feature;
            @JsonProperty("today_figure")
            private LastNewsResponse today_figure;
            @JsonProperty("today_fist")
            private LastNewsResponse today_fist;
            @JsonProperty("today_numbers")
            private LastNewsResponse today_numbers;
            @JsonProperty("today_alletro_news")
            private LastNewsResponse today_alletro_news;
            @JsonProperty("today_speech")
            private LastNewsResponse today_speech;
            @JsonProperty("today_trade")
            private LastNewsResponse today_trade;
            @JsonProperty("today_count")
            private LastNewsResponse today_count;

            public LastNewsResponse getToday_chat() {
                return today_chat;
            }

            public LastNewsResponse getToday_ciwlab() {
                return today_ciwlab;
            }

            public LastNewsResponse getToday_column() {
                return today_column;
            }

            public LastNewsResponse getToday_feature() {
                return today_feature;
            }

            public LastNewsResponse getToday_figure() {
                return today_figure;
            }

            public LastNewsResponse getToday_trade() {
                return today_trade;
            }

            public LastNewsResponse getToday_fist() {
                return today_fist;
            }

            public LastNewsResponse getToday_numbers() {
                return today_numbers;
            }

            public LastNewsResponse getToday_alletro_news() {
                return today_alletro_news;
            }

            public LastNewsResponse getToday_speech() {
                return today_speech;
            }

            public LastNewsResponse getToday_count() {
                return today_count;
            }
        }

        /**
         * Counters for the "match" group: four keys, each bound to one count object.
         */
        public static class Match {

            @JsonProperty("match_gamedata")
            private LastNewsResponse match_gamedata;
            @JsonProperty("match_tdata")
            private LastNewsResponse match_tdata;
            @JsonProperty("match_treport")
            private LastNewsResponse match_treport;
            @JsonProperty("match_count")
            private LastNewsResponse match_count;

            public LastNewsResponse getMatch_gamedata() {
                return match_gamedata;
            }

            public LastNewsResponse getMatch_tdata() {
                return match_tdata;
            }

            public LastNewsResponse getMatch_treport() {
                return match_treport;
            }

            public LastNewsResponse getMatch_count() {
                return match_count;
            }
        }

        /**
         * The "gallery" group wraps a single "gallery_gallery" counter.
         */
        public static class Gallery {

            @JsonProperty("gallery_gallery")
            private LastNewsResponse gallery_gallery;

            public LastNewsResponse getGallery_gallery() {
                return gallery_gallery;
            }
        }
    }
}

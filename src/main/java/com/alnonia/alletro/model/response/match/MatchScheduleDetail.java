/*
 * Models the JSON reply for one match schedule, read by Jackson through @JsonProperty on private
 * fields, since no setters exist. The top-level "data" key holds a DataEntity, which carries three
 * keys of its own: "match" for the match summary, "schinfo" for the schedule header with both
 * sides, status and timing, and a second "data" key listing per-game Data records, each with its
 * own figure lists. After parsing, callers only read through getters. Any key missing from the
 * payload leaves its field at the Java default: 0 for ints and null for Strings, objects and
 * lists.
 */
package com.alnonia.alletro.model.response.match;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.alnonia.alletro.model.response.BaseResponse;

import java.util.ArrayList;

public class MatchScheduleDetail extends BaseResponse {

    /**
     * The annotation value, not the field name, picks the JSON key, so dataEntity reads "data";
     * the field can be renamed without harm, but the string must match the payload.
     */
    @JsonProperty("data")
    private DataEntity dataEntity;

    /**
     * Returns null when the reply has no "data" key, so callers check it before reaching into
     * match, schinfo or the game list.
     */
    public DataEntity getDataEntity() {
        return dataEntity;
    }

    /**
     * In this inner payload the key name "data" appears again, now for an array of games, so the
     * two levels are told apart only by nesting.
     */
    public static class DataEntity {
        /**
         * Holds games in payload order; no sorting happens here even though each Data carries a
         * sort value.
         */
        @JsonProperty("data")
        private ArrayList<Data> data;
        @JsonProperty("match")
        private MatchEntity match;
        @JsonProperty("schinfo")
        private SchinfoEntity schinfo;

        public MatchEntity getMatch() {
            return match;
        }

        public SchinfoEntity getSchinfo() {
            return schinfo;
        }

        /**
         * Returns the parsed list itself, so a change made by one caller is seen by every other
         * holder of this DataEntity; it is null if the key was absent.
         */
        public ArrayList<Data> getData() {
            return data;
        }

        /**
         * Minimal match summary with an id, a title and a picture string, all read-only after
         * parsing.
         */
        public static class MatchEntity {

            @JsonProperty("id")
            private int id;
            @JsonProperty("title")
            private String title;
            @JsonProperty("match_pic")
            private String match_pic;

            public int getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getMatch_pic() {
                return match_pic;
            }
        }

        /**
         * Schedule header for the two sides, called a and b throughout: side a's id, name and both
         * logo variants sit in the _a_ fields and side b's in the matching _b_ fields.
         */
        public static class SchinfoEntity {
            /**
             * Status is a nested object in the JSON, not a plain value, so it maps to the Status
             * class with its own numeric state and title.
             */
            @JsonProperty("status")
            private Status status;

            @JsonProperty("corps_a_logo")
            private String corps_a_logo;
            @JsonProperty("corps_b_logo")
            private String corps_b_logo;
            @JsonProperty("corps_a_logo_squ")
            private String corps_a_logo_squ;
            @JsonProperty("corps_b_logo_squ")
            private String corps_b_logo_squ;

            /**
             * Ids in this class are ints, while Data stores pair_a_id and pair_b_id as Strings, so
             * comparing a header side with a game side needs a conversion first.
             */
            @JsonProperty("match_id")
            private int match_id;

            @JsonProperty("notice_time")
            private String notice_time;

            @JsonProperty("pair_a_id")
            private int pair_a_id;
            @JsonProperty("pair_a_name")
            private String pair_a_name;

            @JsonProperty("pair_b_id")
            private int pair_b_id;
            @JsonProperty("pair_b_name")
            private String pair_b_name;

            /**
             * Binds the JSON key "paly_result"; the text is kept as received and is not parsed
             * into scores.
             */
            @JsonProperty("paly_result")
            private String paly_result;
            @JsonProperty("schedule_id")
            private int schedule_id;
            /**
             * Time is kept in three String forms, time, time_format and time_hour, each copied as
             * received; nothing here parses them or checks that they agree.
             */
            @JsonProperty("time")
            private String time;
            @JsonProperty("time_format")
            private String time_format;
            @JsonProperty("time_hour")
            private String time_hour;
            @JsonProperty("title")
            private String title;

            public Status getStatus() {
                return status;
            }

            public String getCorps_a_logo() {
                return corps_a_logo;
            }

            public String getCorps_b_logo() {
                return corps_b_logo;
            }

            public int getMatch_id() {
                return match_id;
            }

            public String getNotice_time() {
                return notice_time;
            }

            public int getPair_a_id() {
                return pair_a_id;
            }

            public String getPair_a_name() {
                return pair_a_name;
            }

            public int getPair_b_id() {
                return pair_b_id;
            }

            public String getPair_b_name() {
                return pair_b_name;
            }

            public String getPaly_result() {
                return paly_result;
            }

            public int getSchedule_id() {
                return schedule_id;
            }

            public String getTime() {
                return time;
            }

            public String getTime_format() {
                return time_format;
            }

            public String getTime_hour() {
                return time_hour;
            }

            public String getTitle() {
                return title;
            }

            public String getCorps_a_logo_squ() {
                return corps_a_logo_squ;
            }

            public String getCorps_b_logo_squ() {
                return corps_b_logo_squ;
            }

            /**
             * State is numeric and title is its display text; both come from the server, and this
             * class maps no codes itself.
             */
            public static class Status {

                @JsonProperty("state")
                private int state;
                @JsonProperty("title")
                private String title;

                public int getState() {
                    return state;
                }

                public String getTitle() {
                    return title;
                }
            }
        }

        /**
         * One game within the schedule; sort, state and the state_ flags are raw ints from the
         * payload, and winner and status are plain Strings.
         */
        public static class Data {

            @JsonProperty("game_id")
            private int game_id;
            @JsonProperty("match_id")
            private int match_id;
            @JsonProperty("schedule_id")
            private int schedule_id;
            @JsonProperty("sort")
            private int sort;
            @JsonProperty("slug")
            private String slug;
            @JsonProperty("title")
            private String title;
            @JsonProperty("state")
            private int state;
            @JsonProperty("winner")
            private String winner;
            @JsonProperty("status")
            private String status;
            @JsonProperty("time")
            private String time;
            @JsonProperty("time_hour")
            private String time_hour;
            @JsonProperty("winner_logo")
            private String winner_logo;
            /**
             * Side ids are Strings here, unlike the int ids in SchinfoEntity, so Jackson accepts
             * either a quoted or a numeric JSON value for them.
             */
            @JsonProperty("pair_a_id")
            private String pair_a_id;
            @JsonProperty("pair_a_name")
            private String pair_a_name;
            @JsonProperty("corps_a_logo")
            private String corps_a_logo;
            @JsonProperty("corps_a_logo_squ")
            private String corps_a_logo_squ;
            @JsonProperty("pair_b_id")
            private String pair_b_id;
            @JsonProperty("pair_b_name")
            private String pair_b_name;
            @JsonProperty("corps_b_logo")
            private String corps_b_logo;
            @JsonProperty("corps_b_logo_squ")
            private String corps_b_logo_squ;

            /**
             * The video URL sits alongside the integer flags state_video, state_zb and state_sj;
             * all of them are passed through without being checked against each other.
             */
            @JsonProperty("video_url")
            private String video_url;
            @JsonProperty("state_video")
            private int state_video;
            @JsonProperty("state_zb")
            private int state_zb;
            @JsonProperty("state_sj")
            private int state_sj;
            @JsonProperty("comment")
            private String comment;
            @JsonProperty("comment_num")
            private int comment_num;

            /**
             * The JSON keys corps_a_figure and corps_b_figure bind to figureEntityA and
             * figureEntityB; each list is null when its key is missing and empty when the payload
             * sends an empty array.
             */
            @JsonProperty("corps_a_figure")
            private ArrayList<FigureEntity> figureEntityA;
            @JsonProperty("corps_b_figure")
            private ArrayList<FigureEntity> figureEntityB;

            public String getComment() {
                return comment;
            }

            public int getComment_num() {
                return comment_num;
            }

            public int getGame_id() {
                return game_id;
            }

            public int getMatch_id() {
                return match_id;
            }

            public int getSchedule_id() {
                return schedule_id;
            }

            public String getSlug() {
                return slug;
            }

            public int getSort() {
                return sort;
            }

            public int getState() {
                return state;
            }

            public int getState_sj() {
                return state_sj;
            }

            public int getState_video() {
                return state_video;
            }

            public int getState_zb() {
                return state_zb;
            }

            public String getStatus() {
                return status;
            }

            public String getTime() {
                return time;
            }

            public String getTime_hour() {
                return time_hour;
            }

            public String getTitle() {
                return title;
            }

            public String getVideo_url() {
                return video_url;
            }

            public String getWinner() {
                return winner;
            }

            public String getWinner_logo() {
                return winner_logo;
            }

            public String getPair_a_id() {
                return pair_a_id;
            }

            public String getPair_a_name() {
                return pair_a_name;
            }

            public String getCorps_a_logo() {
                return corps_a_logo;
            }

            public String getCorps_a_logo_squ() {
                return corps_a_logo_squ;
            }

            public ArrayList<FigureEntity> getFigureEntityA() {
                return figureEntityA;
            }

            public ArrayList<FigureEntity> getFigureEntityB() {
                return figureEntityB;
            }

            public String getPair_b_id() {
                return pair_b_id;
            }

            public String getPair_b_name() {
                return pair_b_name;
            }

            public String getCorps_b_logo() {
                return corps_b_logo;
            }

            public String getCorps_b_logo_squ() {
                return corps_b_logo_squ;
            }

            /**
             * One person listed for a side; is_mvp stays the raw int from the payload and is not
             * converted to a boolean here.
             */
            public static class FigureEntity {
                @JsonProperty("avatar")
                private String avatar;
                @JsonProperty("figure_name")
                private String figure_name;
                @JsonProperty("is_mvp")
                private int is_mvp;

                public String getAvatar() {
                    return avatar;
                }

                public String getFigure_name() {
                    return figure_name;
                }

                public int getIs_mvp() {
                    return is_mvp;
                }
            }
        }
    }
}

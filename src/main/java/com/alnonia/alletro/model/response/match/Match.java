/*
 * Maps a match response's JSON onto nested Java objects through Jackson: each @JsonProperty names
 * the JSON key that fills a private field, and a public getter returns that field as stored. Match
 * holds one Data object, which splits into a match header, a list of columns, a list of teams and
 * a list of comments. Each column carries items of one wide type, DataEntity, whose fields cover
 * article, schedule, standings, bracket and ranking content; an item fills only the keys its JSON
 * holds. The tree is built once during deserialization and then only read.
 */
package com.alnonia.alletro.model.response.match;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.alnonia.alletro.model.response.BaseResponse;
import com.alnonia.alletro.model.response.article.Comment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Adds only the data payload to whatever BaseResponse declares; getData returns null when the JSON
 * has no data key, so callers descending into the tree must handle that case first.
 */
public class Match extends BaseResponse {

    /**
     * Jackson writes this private field directly because of the annotation, which is why no setter
     * exists; every annotated field in the nested types is bound the same way.
     */
    @JsonProperty(value = "data")
    private Data data;

    public Data getData() {
        return data;
    }

    /**
     * Every nested class here is static, so Jackson can create it without an enclosing instance;
     * each relies on the implicit no-argument constructor, so adding a constructor with parameters
     * needs a no-argument one kept or a creator annotation added.
     */
    public static class Data {

        /**
         * Returns the object bound from the JSON key match, not a key named matchEntity.
         */
        public MatchEntity getMatchEntity() {
            return matchEntity;
        }

        @JsonProperty(value = "match")
        private MatchEntity matchEntity;

        /**
         * Returns the live list, not a copy, so additions or removals by a caller change this
         * response object; every list getter in this file behaves the same way.
         */
        public ArrayList<ColumnEntity> getColumn() {
            return column;
        }

        @JsonProperty(value = "column")
        private ArrayList<ColumnEntity> column;

        /**
         * Despite the spelling, returns the list bound from the key corps; in this scope
         * CorpsEntity is Data.CorpsEntity, the team record with country and zone, not the
         * standings CorpsEntity nested in PointsEntity.ResData.
         */
        public ArrayList<CorpsEntity> getCrops() {
            return corps;
        }

        @JsonProperty(value = "corps")
        private ArrayList<CorpsEntity> corps;

        /**
         * Elements use the Comment type from the article package, so match comments are read with
         * that type's own mapping.
         */
        public ArrayList<Comment> getComment() {
            return comment;
        }

        @JsonProperty(value = "comment")
        private ArrayList<Comment> comment;

        /**
         * One column of the response: an int matchtype, a name, a slug and the items under the
         * JSON key data, which are stored in dataEntity.
         */
        public static class ColumnEntity {

            /**
             * Kept as a raw int; nothing in this class gives its values a meaning, and a column
             * without the key reads 0.
             */
            public int getMatchtype() {
                return matchtype;
            }

            @JsonProperty(value = "matchtype")
            private int matchtype;

            public String getName() {
                return name;
            }

            @JsonProperty(value = "name")
            private String name;

            public String getSlug() {
                return slug;
            }

            public ArrayList<DataEntity> getDataEntity() {
                return dataEntity;
            }

            @JsonProperty(value = "slug")
            private String slug;

            /**
             * This data key sits inside a column object, a different scope from the top-level data
             * key that fills Match.data.
             */
            @JsonProperty(value = "data")
            private ArrayList<DataEntity> dataEntity;

            /**
             * One wide item type for every entry in a column: a JSON object fills only the keys it
             * carries, so omitted String, list and object fields stay null, int fields stay 0 and
             * float fields stay 0.0. Readers must know which keys a column's items actually hold
             * before trusting a zero or a null.
             */
            public static class DataEntity {

                public String getAuthor() {
                    return author;
                }

                @JsonProperty(value = "author")
                private String author;

                public String getDesc() {
                    return desc;
                }

                @JsonProperty(value = "desc")
                private String desc;

                /**
                 * The pattern sits on a getter whose field and return type are both String, so no
                 * date parsing or reformatting happens in this class; post_time is handed back
                 * exactly as stored.
                 */
                @JsonFormat(pattern = "yyyy年MM月dd日", timezone = "GMT+8")
                public String getPost_time() {
                    return post_time;
                }

                @JsonProperty(value = "post_time")
                private String post_time;

                public String getCover() {
                    return cover;
                }

                @JsonProperty(value = "cover")
                private String cover;

                public String getPost_id() {
                    return post_id;
                }

                @JsonProperty(value = "post_id")
                private String post_id;

                public String getPost_title() {
                    return post_title;
                }

                @JsonProperty(value = "post_title")
                private String post_title;

                /**
                 * Stored as an int rather than a boolean; nothing in this class interprets its
                 * values.
                 */
                public int getIs_top() {
                    return is_top;
                }

                @JsonProperty(value = "is_top")
                private int is_top;

                /**
                 * contest_date, game_day and time_format are independent strings; nothing here
                 * parses one or derives it from another.
                 */
                public String getContest_date() {
                    return contest_date;
                }

                @JsonProperty(value = "contest_date")
                private String contest_date;

                public String getGame_day() {
                    return game_day;
                }

                @JsonProperty(value = "game_day")
                private String game_day;

                public String getTime_format() {
                    return time_format;
                }

                @JsonProperty(value = "time_format")
                private String time_format;

                /**
                 * Null when the item has no mvp key; otherwise a single Mvp object, not a list.
                 */
                public Mvp getMvp() {
                    return mvp;
                }

                @JsonProperty(value = "mvp")
                private Mvp mvp;

                /**
                 * Elements are Schedule objects, which implement Serializable although the
                 * enclosing DataEntity does not.
                 */
                public ArrayList<Schedule> getSchedule() {
                    return schedule;
                }

                @JsonProperty(value = "schedule")
                private ArrayList<Schedule> schedule;

                public String getBlue() {
                    return blue;
                }

                @JsonProperty(value = "blue")
                private String blue;

                public int getCategory_id() {
                    return category_id;
                }

                @JsonProperty(value = "category_id")
                private int category_id;

                public String getCategory_name() {
                    return category_name;
                }

                @JsonProperty(value = "category_name")
                private String category_name;

                /**
                 * A count read from the JSON, not computed from Data's comment list, so the two
                 * can differ.
                 */
                public int getComment_num() {
                    return comment_num;
                }

                @JsonProperty(value = "comment_num")
                private int comment_num;

                public String getCorps_a_logo() {
                    return corps_a_logo;
                }

                @JsonProperty(value = "corps_a_logo")
                private String corps_a_logo;

                public String getCorps_b_logo() {
                    return corps_b_logo;
                }

                @JsonProperty(value = "corps_b_logo")
                private String corps_b_logo;

                public String getCreate_ymd() {
                    return create_ymd;
                }

                @JsonProperty(value = "create_ymd")
                private String create_ymd;

                /**
                 * Same arrangement as getPost_time: the pattern is on a String getter, and
                 * create_time is returned unchanged; create_ymd above is a separate key holding
                 * its own raw string.
                 */
                @JsonFormat(pattern = "yyyy/MM/dd - HH:mm", timezone = "GMT+8")
                public String getCreate_time() {
                    return create_time;
                }

                @JsonProperty(value = "create_time")
                private String create_time;

                /**
                 * game_id, id and match_id are three separate int keys; a missing one reads 0,
                 * which cannot be told apart from a real 0 in the JSON.
                 */
                public int getGame_id() {
                    return game_id;
                }

                @JsonProperty(value = "game_id")
                private int game_id;

                public int getId() {
                    return id;
                }

                @JsonProperty(value = "id")
                private int id;

                public int getMatch_id() {
                    return match_id;
                }

                @JsonProperty(value = "match_id")
                private int match_id;

                public String getMatch_title() {
                    return match_title;
                }

                @JsonProperty(value = "match_title")
                private String match_title;

                public String getRed() {
                    return red;
                }

                @JsonProperty(value = "red")
                private String red;

                public String getTitle() {
                    return title;
                }

                @JsonProperty(value = "title")
                private String title;

                public String getVideo_url() {
                    return video_url;
                }

                @JsonProperty(value = "video_url")
                private String video_url;

                public int getMatchtype() {
                    return matchtype;
                }

                @JsonProperty(value = "matchtype")
                private int matchtype;

                public int getShow_type() {
                    return show_type;
                }

                @JsonProperty(value = "show_type")
                private int show_type;

                public int getState() {
                    return state;
                }

                @JsonProperty(value = "state")
                private int state;

                public String getState_title() {
                    return state_title;
                }

                @JsonProperty(value = "state_title")
                private String state_title;

                /**
                 * Standings tables, each a type string with rows of PointsEntity.ResData under
                 * res_data.
                 */
                public ArrayList<PointsEntity> getPoints() {
                    return points;
                }

                @JsonProperty(value = "points")
                private ArrayList<PointsEntity> points;

                /**
                 * A list of lists mirroring a JSON array of arrays: for [[a, b], [c]] the outer
                 * list has size 2 and its first inner list size 2. An empty inner array yields an
                 * empty inner list, not null.
                 */
                public ArrayList<ArrayList<EliminateEntity>> getEliminate() {
                    return eliminate;
                }

                @JsonProperty(value = "eliminate")
                private ArrayList<ArrayList<EliminateEntity>> eliminate;

                /**
                 * Each RankEntity pairs a type string with RankEntity.ResData rows, whose own up
                 * and down lists nest further rows of the same type.
                 */
                public ArrayList<RankEntity> getRank() {
                    return rank;
                }

                @JsonProperty(value = "rank")
                private ArrayList<RankEntity> rank;

                // A standings row (corps_*, win, defeat, ...), a result picture, or standings by
                // group (groupAry: each entry a group with its teams).
                @JsonProperty(value = "corps_id")
                private int corps_id;

                public int getCorps_id() {
                    return corps_id;
                }

                @JsonProperty(value = "corps_logo")
                private String corps_logo;

                public String getCorps_logo() {
                    return corps_logo;
                }

                @JsonProperty(value = "green")
                private int green;

                public int getGreen() {
                    return green;
                }

                @JsonProperty(value = "win")
                private int win;

                public int getWin() {
                    return win;
                }

                @JsonProperty(value = "defeat")
                private int defeat;

                public int getDefeat() {
                    return defeat;
                }

                @JsonProperty(value = "draw")
                private int draw;

                public int getDraw() {
                    return draw;
                }

                @JsonProperty(value = "win_all")
                private int win_all;

                public int getWin_all() {
                    return win_all;
                }

                @JsonProperty(value = "defeat_all")
                private int defeat_all;

                public int getDefeat_all() {
                    return defeat_all;
                }

                @JsonProperty(value = "wduce")
                private int wduce;

                public int getWduce() {
                    return wduce;
                }

                @JsonProperty(value = "result_pic")
                private String result_pic;

                public String getResult_pic() {
                    return result_pic;
                }

                /**
                 * The qualified type is required: DataEntity can see two nested classes named
                 * ResData, one in PointsEntity and one in RankEntity, and an unqualified ResData
                 * would not resolve here because neither is a member of DataEntity.
                 */
                @JsonProperty(value = "groupAry")
                private ArrayList<PointsEntity.ResData> groupAry;

                public ArrayList<PointsEntity.ResData> getGroupAry() {
                    return groupAry;
                }

                /**
                 * One game between pair a and pair b; being static, it holds no hidden reference
                 * to the enclosing DataEntity, so Java serialization of a Schedule does not need
                 * DataEntity to be Serializable.
                 */
                public static class Schedule implements Serializable {

                    public String getCorps_a_logo() {
                        return corps_a_logo;
                    }

                    @JsonProperty(value = "corps_a_logo")
                    private String corps_a_logo;

                    public String getCorps_b_logo() {
                        return corps_b_logo;
                    }

                    @JsonProperty(value = "corps_b_logo")
                    private String corps_b_logo;

                    public int getMatch_id() {
                        return match_id;
                    }

                    @JsonProperty(value = "match_id")
                    private int match_id;

                    public int getPair_a_id() {
                        return pair_a_id;
                    }

                    @JsonProperty(value = "pair_a_id")
                    private int pair_a_id;

                    public String getPair_a_name() {
                        return pair_a_name;
                    }

                    @JsonProperty(value = "pair_a_name")
                    private String pair_a_name;

                    public int getPair_b_id() {
                        return pair_b_id;
                    }

                    @JsonProperty(value = "pair_b_id")
                    private int pair_b_id;

                    public String getPair_b_name() {
                        return pair_b_name;
                    }

                    @JsonProperty(value = "pair_b_name")
                    private String pair_b_name;

                    /**
                     * Reads the key paly_result exactly as spelled, while EliminateEntity reads
                     * play_result, so the two types take their result strings from different keys.
                     */
                    public String getPaly_result() {
                        return paly_result;
                    }

                    @JsonProperty(value = "paly_result")
                    private String paly_result;

                    public int getSchedule_id() {
                        return schedule_id;
                    }

                    @JsonProperty(value = "schedule_id")
                    private int schedule_id;

                    /**
                     * state is an int and status a String from separate keys; nothing in this
                     * class relates the two.
                     */
                    public int getState() {
                        return state;
                    }

                    @JsonProperty(value = "state")
                    private int state;

                    public String getStatus() {
                        return status;
                    }

                    @JsonProperty(value = "status")
                    private String status;

                    /**
                     * time, time_format and time_hour are three independent strings from the JSON;
                     * none is derived from another here.
                     */
                    public String getTime() {
                        return time;
                    }

                    @JsonProperty(value = "time")
                    private String time;

                    public String getTime_format() {
                        return time_format;
                    }

                    @JsonProperty(value = "time_format")
                    private String time_format;

                    public String getTime_hour() {
                        return time_hour;
                    }

                    @JsonProperty(value = "time_hour")
                    private String time_hour;

                    public String getTitle() {
                        return title;
                    }

                    @JsonProperty(value = "title")
                    private String title;
                    /**
                     * The _squ logo keys are separate from the plain logo keys, so either may be
                     * null while the other is set.
                     */
                    @JsonProperty(value = "corps_a_logo_squ")
                    private String corps_a_logo_squ;

                    public String getCorps_a_logo_squ() {
                        return corps_a_logo_squ;
                    }

                    @JsonProperty(value = "corps_b_logo_squ")
                    private String corps_b_logo_squ;

                    public String getCorps_b_logo_squ() {
                        return corps_b_logo_squ;
                    }

                    /**
                     * Wraps the stored text on every read instead of storing the decorated form:
                     * bo = "5" yields "- 5 -", and a bo never set yields "- null -" through string
                     * concatenation. Jackson also reads through this getter when writing JSON, so
                     * serialized output holds the wrapped text, and reading that back through
                     * setBo would wrap it again, giving "- - 5 - -".
                     */
                    public String getBo() {
                        return "- " + bo + " -";
                    }

                    public void setBo(String bo) {
                        this.bo = bo;
                    }

                    private String bo;
                    private String videourl;

                    public String getVideourl() {
                        return videourl;
                    }

                    public void setVideourl(String videourl) {
                        this.videourl = videourl;
                    }
                    /**
                     * Declared as List rather than ArrayList, so Jackson fills it with its default
                     * list implementation; setExplain stores whatever List it is given, and the
                     * getter returns that same instance.
                     */
                    private List<String> explain;

                    public List<String> getExplain() {
                        return explain;
                    }

                    public void setExplain(List<String> explain) {
                        this.explain = explain;
                    }
                }


                /**
                 * A single MVP entry with figure, avatar and an image string; static and
                 * Serializable like Schedule.
                 */
                public static class Mvp implements Serializable {

                    public String getFigure() {
                        return figure;
                    }

                    @JsonProperty(value = "figure")
                    private String figure;

                    public String getAvatar() {
                        return avatar;
                    }

                    @JsonProperty(value = "avatar")
                    private String avatar;

                    public String getMvp_img() {
                        return mvp_img;
                    }

                    private String mvp_img;
                }

                /**
                 * One standings table: a type string and its rows from the JSON key res_data,
                 * stored in resDatas.
                 */
                public static class PointsEntity {


                    public String getType() {
                        return type;
                    }

                    @JsonProperty(value = "type")
                    private String type;

                    public ArrayList<ResData> getResDatas() {
                        return resDatas;
                    }

                    @JsonProperty(value = "res_data")
                    private ArrayList<ResData> resDatas;

                    /**
                     * Carries both single-team fields (corps_id, win, points and the like) and a
                     * group name with a nested team list, so one type can hold either a table row
                     * or a group entry; keys a JSON object lacks stay at defaults.
                     */
                    public static class ResData {
                        public int getCorps_id() {
                            return corps_id;
                        }

                        public ArrayList<CorpsEntity> getCrops() {
                            return crops;
                        }

                        /**
                         * Inside ResData the simple name CorpsEntity resolves to
                         * ResData.CorpsEntity declared below, because a member type shadows
                         * Data.CorpsEntity from the enclosing scope.
                         */
                        @JsonProperty(value = "corps")
                        private ArrayList<CorpsEntity> crops;

                        public String getGroup() {
                            return group;
                        }

                        @JsonProperty(value = "group")
                        private String group;

                        /**
                         * spring_points, summer_points and total_points are raw strings, and
                         * total_points is not computed from the other two in this class; points
                         * below is a separate int key.
                         */
                        public String getSpring_points() {
                            return spring_points;
                        }

                        @JsonProperty(value = "spring_points")
                        private String spring_points;

                        public String getSummer_points() {
                            return summer_points;
                        }

                        @JsonProperty(value = "summer_points")
                        private String summer_points;

                        public String getTotal_points() {
                            return total_points;
                        }

                        @JsonProperty(value = "total_points")
                        private String total_points;

                        @JsonProperty(value = "corps_id")
                        private int corps_id;

                        public String getCorps_logo() {
                            return corps_logo;
                        }

                        @JsonProperty(value = "corps_logo")
                        private String corps_logo;

                        public String getCorps_name() {
                            return corps_name;
                        }

                        @JsonProperty(value = "corps_name")
                        private String corps_name;

                        public int getDefeat() {
                            return defeat;
                        }

                        @JsonProperty(value = "defeat")
                        private int defeat;

                        public int getDefeat_all() {
                            return defeat_all;
                        }

                        @JsonProperty(value = "defeat_all")
                        private int defeat_all;

                        public int getDraw() {
                            return draw;
                        }

                        @JsonProperty(value = "draw")
                        private int draw;

                        public int getGreen() {
                            return green;
                        }

                        @JsonProperty(value = "green")
                        private int green;

                        public int getId() {
                            return id;
                        }

                        @JsonProperty(value = "id")
                        private int id;

                        public int getMatch_id() {
                            return match_id;
                        }

                        @JsonProperty(value = "match_id")
                        private int match_id;

                        public int getPoints() {
                            return points;
                        }

                        @JsonProperty(value = "points")
                        private int points;

                        public int getWduce() {
                            return wduce;
                        }

                        @JsonProperty(value = "wduce")
                        private int wduce;

                        public int getWin() {
                            return win;
                        }

                        @JsonProperty(value = "win")
                        private int win;

                        public int getWin_all() {
                            return win_all;
                        }

                        @JsonProperty(value = "win_all")
                        private int win_all;

                        /**
                         * sort and rank are separate int keys, and nothing here orders rows by
                         * either; list order is the order of the JSON array.
                         */
                        public int getSort() {
                            return sort;
                        }

                        @JsonProperty(value = "sort")
                        private int sort;

                        public int getRank() {
                            return rank;
                        }

                        @JsonProperty(value = "rank")
                        private int rank;
                        @JsonProperty(value = "corps_logo_squ")
                        private String corps_logo_squ;

                        public String getCorps_logo_squ() {
                            return corps_logo_squ;
                        }

                        /**
                         * A float, so a value such as 0.75 is held approximately; a missing key
                         * reads 0.0.
                         */
                        public float getWin_per() {
                            return win_per;
                        }

                        @JsonProperty(value = "win_per")
                        private float win_per;

                        /**
                         * A team inside a group entry: it repeats the ResData row fields plus
                         * group, and shares only its simple name with Data.CorpsEntity, whose
                         * fields (country, zone, corp_id) differ.
                         */
                        public static class CorpsEntity {
                            public int getCorps_id() {
                                return corps_id;
                            }

                            @JsonProperty(value = "corps_id")
                            private int corps_id;

                            public String getCorps_logo() {
                                return corps_logo;
                            }

                            @JsonProperty(value = "corps_logo")
                            private String corps_logo;

                            public String getCorps_name() {
                                return corps_name;
                            }

                            @JsonProperty(value = "corps_name")
                            private String corps_name;

                            public int getDefeat() {
                                return defeat;
                            }

                            @JsonProperty(value = "defeat")
                            private int defeat;

                            public int getDefeat_all() {
                                return defeat_all;
                            }

                            @JsonProperty(value = "defeat_all")
                            private int defeat_all;

                            public int getDraw() {
                                return draw;
                            }

                            @JsonProperty(value = "draw")
                            private int draw;

                            public int getGreen() {
                                return green;
                            }

                            @JsonProperty(value = "green")
                            private int green;

                            public int getId() {
                                return id;
                            }

                            @JsonProperty(value = "id")
                            private int id;

                            public int getMatch_id() {
                                return match_id;
                            }

                            @JsonProperty(value = "match_id")
                            private int match_id;

                            public int getPoints() {
                                return points;
                            }

                            @JsonProperty(value = "points")
                            private int points;

                            public int getWduce() {
                                return wduce;
                            }

                            @JsonProperty(value = "wduce")
                            private int wduce;

                            public int getWin() {
                                return win;
                            }

                            @JsonProperty(value = "win")
                            private int win;

                            public int getWin_all() {
                                return win_all;
                            }

                            @JsonProperty(value = "win_all")
                            private int win_all;

                            public int getSort() {
                                return sort;
                            }

                            @JsonProperty(value = "sort")
                            private int sort;

                            public String getGroup() {
                                return group;
                            }

                            @JsonProperty(value = "group")
                            private String group;

                            public int getRank() {
                                return rank;
                            }

                            @JsonProperty(value = "rank")
                            private int rank;

                            public String getCorps_logo_squ() {
                                return corps_logo_squ;
                            }

                            @JsonProperty(value = "corps_logo_squ")
                            private String corps_logo_squ;

                            public float getWin_per() {
                                return win_per;
                            }

                            @JsonProperty(value = "win_per")
                            private float win_per;
                        }
                    }


                }

                /**
                 * One pairing in the eliminate grid: two sides with ids, names, logos and scores,
                 * plus group, group_id, match_group, play_num, s_after, taotai_type and is_up as
                 * raw keys this class does not interpret. Unlike Schedule it is not marked
                 * Serializable.
                 */
                public static class EliminateEntity {
                    public String getContest_date() {
                        return contest_date;
                    }

                    @JsonProperty(value = "contest_date")
                    private String contest_date;

                    public String getCorps_a_logo() {
                        return corps_a_logo;
                    }

                    @JsonProperty(value = "corps_a_logo")
                    private String corps_a_logo;

                    public String getCorps_b_logo() {
                        return corps_b_logo;
                    }

                    @JsonProperty(value = "corps_b_logo")
                    private String corps_b_logo;

                    public String getCreate_time() {
                        return create_time;
                    }

                    @JsonProperty(value = "create_time")
                    private String create_time;

                    /**
                     * Reads the key createymd, without the underscore used by DataEntity's
                     * create_ymd, so the two types expect different spellings for this string.
                     */
                    public String getCreateymd() {
                        return createymd;
                    }

                    @JsonProperty(value = "createymd")
                    private String createymd;

                    public String getGroup() {
                        return group;
                    }

                    @JsonProperty(value = "group")
                    private String group;

                    public int getGroup_id() {
                        return group_id;
                    }

                    @JsonProperty(value = "group_id")
                    private int group_id;

                    public int getId() {
                        return id;
                    }

                    @JsonProperty(value = "id")
                    private int id;

                    public int getMatch_group() {
                        return match_group;
                    }

                    @JsonProperty(value = "match_group")
                    private int match_group;

                    public int getMatch_id() {
                        return match_id;
                    }

                    @JsonProperty(value = "match_id")
                    private int match_id;

                    public int getPair_a_id() {
                        return pair_a_id;
                    }

                    @JsonProperty(value = "pair_a_id")
                    private int pair_a_id;

                    public String getPair_a_name() {
                        return pair_a_name;
                    }

                    @JsonProperty(value = "pair_a_name")
                    private String pair_a_name;

                    public int getPair_b_id() {
                        return pair_b_id;
                    }

                    @JsonProperty(value = "pair_b_id")
                    private int pair_b_id;

                    public String getPair_b_name() {
                        return pair_b_name;
                    }

                    @JsonProperty(value = "pair_b_name")
                    private String pair_b_name;

                    public int getPlay_num() {
                        return play_num;
                    }

                    @JsonProperty(value = "play_num")
                    private int play_num;

                    public String getPlay_result() {
                        return play_result;
                    }

                    @JsonProperty(value = "play_result")
                    private String play_result;

                    public int getS_after() {
                        return s_after;
                    }

                    @JsonProperty(value = "s_after")
                    private int s_after;

                    /**
                     * score_a, score_b and play_result are read independently; nothing here
                     * derives one from the others or keeps them consistent.
                     */
                    public int getScore_a() {
                        return score_a;
                    }

                    @JsonProperty(value = "score_a")
                    private int score_a;

                    public int getScore_b() {
                        return score_b;
                    }

                    @JsonProperty(value = "score_b")
                    private int score_b;

                    public int getTaotai_type() {
                        return taotai_type;
                    }

                    @JsonProperty(value = "taotai_type")
                    private int taotai_type;

                    public int getIs_up() {
                        return is_up;
                    }

                    @JsonProperty(value = "is_up")
                    private int is_up;

                    public String getCorps_a_logo_squ() {
                        return corps_a_logo_squ;
                    }

                    @JsonProperty(value = "corps_a_logo_squ")
                    private String corps_a_logo_squ;

                    public String getCorps_b_logo_squ() {
                        return corps_b_logo_squ;
                    }

                    @JsonProperty(value = "corps_b_logo_squ")
                    private String corps_b_logo_squ;
                }

                /**
                 * A ranking table; within it the unqualified ResData resolves to the class nested
                 * in RankEntity, not the one in PointsEntity.
                 */
                public static class RankEntity {

                    public String getType() {
                        return type;
                    }

                    @JsonProperty(value = "type")
                    private String type;

                    public ArrayList<ResData> getResDatas() {
                        return resDatas;
                    }

                    @JsonProperty(value = "res_data")
                    private ArrayList<ResData> resDatas;

                    /**
                     * A tree node: up and down hold further nodes of this same type, so depth is
                     * set entirely by how deep the JSON nests. A node lacking those keys has null
                     * lists while an empty JSON array gives an empty list, so both null and empty
                     * mean no children.
                     */
                    public static class ResData {
                        /**
                         * Here corps is a single string, whereas in Data and PointsEntity.ResData
                         * the same key holds a list; the Java type follows the object the key sits
                         * in.
                         */
                        public String getCorps() {
                            return corps;
                        }

                        @JsonProperty(value = "corps")
                        private String corps;

                        public String getCorps_logo() {
                            return corps_logo;
                        }

                        @JsonProperty(value = "corps_logo")
                        private String corps_logo;

                        public String getReward() {
                            return reward;
                        }

                        @JsonProperty(value = "reward")
                        private String reward;

                        public ArrayList<Figure> getFigures() {
                            return figures;
                        }

                        /**
                         * Maps the singular JSON key figure to a list of Figure objects.
                         */
                        @JsonProperty(value = "figure")
                        private ArrayList<Figure> figures;

                        public ArrayList<ResData> getUp() {
                            return up;
                        }

                        @JsonProperty(value = "up")
                        private ArrayList<ResData> up;

                        public ArrayList<ResData> getDown() {
                            return down;
                        }

                        @JsonProperty(value = "down")
                        private ArrayList<ResData> down;

                        public static class Figure {
                            public String getAvatar() {
                                return avatar;
                            }

                            @JsonProperty(value = "avatar")
                            private String avatar;

                            public String getFigure_name() {
                                return figure_name;
                            }

                            @JsonProperty(value = "figure_name")
                            private String figure_name;

                            /**
                             * is_mvp is an int, not a boolean; its values are not interpreted in
                             * this class.
                             */
                            public int getIs_mvp() {
                                return is_mvp;
                            }

                            @JsonProperty(value = "is_mvp")
                            private int is_mvp;
                        }

                    }
                }
            }
        }

        /**
         * The team record listed under Data's corps key; its id key is corp_id, without the s used
         * by the corps_id keys in the standings types, so team ids arrive under two spellings.
         */
        public static class CorpsEntity {

            public String getCorps_logo() {
                return corps_logo;
            }

            @JsonProperty(value = "corps_logo")
            private String corps_logo;

            public String getCorps_name() {
                return corps_name;
            }

            @JsonProperty(value = "corps_name")
            private String corps_name;

            public String getCountry() {
                return country;
            }

            @JsonProperty(value = "country")
            private String country;

            public int getCorp_id() {
                return corp_id;
            }

            @JsonProperty(value = "corp_id")
            private int corp_id;

            public String getName_sort() {
                return name_sort;
            }

            @JsonProperty(value = "name_sort")
            private String name_sort;

            public String getZone() {
                return zone;
            }

            @JsonProperty(value = "zone")
            private String zone;
            @JsonProperty(value = "corps_logo_squ")
            private String corps_logo_squ;

            public String getCorps_logo_squ() {
                return corps_logo_squ;
            }
        }

        /**
         * The match header from the key match: descriptive text and markup, several picture
         * strings, a state with its title, and week counters. now_week and all_week are stored as
         * read, with no range relation enforced between them, and a missing key reads 0.
         */
        public static class MatchEntity {

            /**
             * Holds markup as a raw string; nothing in this class escapes or parses it.
             */
            public String getHtml() {
                return html;
            }

            @JsonProperty(value = "html")
            private String html;

            public String getMatch_desc() {
                return match_desc;
            }

            @JsonProperty(value = "match_desc")
            private String match_desc;

            public int getMatch_id() {
                return match_id;
            }

            @JsonProperty(value = "match_id")
            private int match_id;

            public String getMatch_map() {
                return match_map;
            }

            @JsonProperty(value = "match_map")
            private String match_map;

            public String getMatch_name() {
                return match_name;
            }

            @JsonProperty(value = "match_name")
            private String match_name;

            public String getMatch_pic() {
                return match_pic;
            }

            @JsonProperty(value = "match_pic")
            private String match_pic;

            /**
             * Each picture key is a separate string that may be null; this class provides no
             * fallback from one picture field to another.
             */
            public String getMatch_list_pic() {
                return match_list_pic;
            }

            @JsonProperty(value = "match_list_pic")
            private String match_list_pic;

            public String getMatch_venue_pic() {
                return match_venue_pic;
            }

            @JsonProperty(value = "match_venue_pic")
            private String match_venue_pic;


            public String getMatch_time() {
                return match_time;
            }

            @JsonProperty(value = "match_time")
            private String match_time;

            public String getMatch_top_pic() {
                return match_top_pic;
            }

            @JsonProperty(value = "match_top_pic")
            private String match_top_pic;

            public String getMatch_corps_pic() {
                return match_corps_pic;
            }

            @JsonProperty(value = "match_corps_pic")
            private String match_corps_pic;


            /**
             * An int code paired with state_title as a separate string; DataEntity carries the
             * same pair under the same keys.
             */
            public int getState() {
                return state;
            }

            @JsonProperty(value = "state")
            private int state;

            public String getState_title() {
                return state_title;
            }

            @JsonProperty(value = "state_title")
            private String state_title;

            public int getNow_week() {
                return now_week;
            }

            @JsonProperty(value = "now_week")
            private int now_week;

            public int getAll_week() {
                return all_week;
            }

            @JsonProperty(value = "all_week")
            private int all_week;

            public String getWeek_unit() {
                return week_unit;
            }

            @JsonProperty(value = "week_unit")
            private String week_unit;
        }
    }
}

/*
 * Maps a response whose "data" array lists per-match entries, each carrying points tables,
 * elimination lists and rank lists. Jackson fills the private fields through their JsonProperty
 * names, and the getters hand back those same lists. Code reading a DataEntity walks points to
 * ResData to CorpsEntity, eliminate as rows of EliminateEntity, and rank to its own ResData, whose
 * up and down lists nest further entries of that type. Every nested class is static and keeps an
 * implicit no-argument constructor, which Jackson needs to create it.
 */
package com.alnonia.alletro.model.response.match;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.alnonia.alletro.model.response.BaseResponse;

import java.util.ArrayList;

public class MatchOutsDetail extends BaseResponse {
    /**
     * Public as well as returned by getData, so callers may read or replace the list directly; it
     * stays null when the response has no "data" key.
     */
    @JsonProperty(value = "data")
    public ArrayList<DataEntity> data;

    public ArrayList<DataEntity> getData() {
        return data;
    }

    /**
     * One match's payload. match_id is read as a String here, while the nested ResData,
     * CorpsEntity and EliminateEntity map their match_id to int, so comparing ids across levels
     * needs a conversion.
     */
    public static class DataEntity{
        @JsonProperty(value = "match_id")
        private String match_id;
        @JsonProperty(value = "state")
        private int state;
        @JsonProperty(value = "show_type")
        private int show_type;
        /**
         * Jackson binds by the JsonProperty value, not the field name, so a field here can be
         * renamed as long as its annotation value stays the same; note this key has no underscore,
         * unlike show_type.
         */
        @JsonProperty(value = "matchtype")
        private int matchtype;
        @JsonProperty(value = "state_title")
        private String state_title;
        @JsonProperty(value = "points")
        private ArrayList<PointsEntity> points;
        /**
         * An array of arrays: each inner JSON array becomes its own list of EliminateEntity, and a
         * flat array of objects would not map onto this type with default settings.
         */
        @JsonProperty(value = "eliminate")
        private ArrayList<ArrayList<EliminateEntity>> eliminate;
        @JsonProperty(value = "rank")
        private ArrayList<RankEntity> rank;

        /**
         * Primitive int getters like this one return 0 when the key was absent, which cannot be
         * told apart from a 0 that was sent.
         */
        public int getMatchtype() {
            return matchtype;
        }

        public int getShow_type() {
            return show_type;
        }

        public String getMatch_id() {
            return match_id;
        }

        public int getState() {
            return state;
        }

        public String getState_title() {
            return state_title;
        }

        public ArrayList<PointsEntity> getPoints() {
            return points;
        }

        /**
         * Returns the live nested list, so changes a caller makes are seen by every other holder
         * of this DataEntity.
         */
        public ArrayList<ArrayList<EliminateEntity>> getEliminate() {
            return eliminate;
        }

        public ArrayList<RankEntity> getRank() {
            return rank;
        }

        /**
         * A typed points table: type labels the table and res_data holds its rows.
         */
        public static class PointsEntity{
            @JsonProperty(value = "type")
            private String type;
            @JsonProperty(value = "res_data")
            private ArrayList<ResData> resDatas;

            public String getType() {
                return type;
            }

            /**
             * Rows come back in the order of the JSON array; no sorting by sort or rank happens
             * here.
             */
            public ArrayList<ResData> getResDatas() {
                return resDatas;
            }

            /**
             * One row of a points table. Counts are ints and win_per is a float, but
             * spring_points, summer_points and total_points are kept as strings, unlike the int
             * points field, so arithmetic on them needs parsing first.
             */
            public static class ResData{
                @JsonProperty(value = "green")
                private int green;
                @JsonProperty(value = "win_all")
                private int win_all;
                @JsonProperty(value = "draw")
                private int draw;
                @JsonProperty(value = "id")
                private int id;
                @JsonProperty(value = "corps_name")
                private String corps_name;
                @JsonProperty(value = "group")
                private String group;
                @JsonProperty(value = "corps_id")
                private int corps_id;
                @JsonProperty(value = "match_id")
                private int match_id;
                @JsonProperty(value = "corps_logo")
                private String corps_logo;
                @JsonProperty(value = "corps_logo_squ")
                private String corps_logo_squ;
                @JsonProperty(value = "defeat")
                private int defeat;
                @JsonProperty(value = "points")
                private int points;
                @JsonProperty(value = "defeat_all")
                private int defeat_all;
                @JsonProperty(value = "wduce")
                private int wduce;
                @JsonProperty(value = "sort")
                private int sort;
                @JsonProperty(value = "rank")
                private int rank;
                @JsonProperty(value = "win")
                private int win;
                @JsonProperty(value = "win_per")
                private float win_per;
                @JsonProperty(value = "spring_points")
                private String spring_points;
                @JsonProperty(value = "summer_points")
                private String summer_points;
                @JsonProperty(value = "total_points")
                private String total_points;
                /**
                 * The Java field is spelled crops while the JSON key is "corps"; Jackson follows
                 * the annotation, so the field and getCrops spelling do not affect mapping. Null
                 * when the key is absent.
                 */
                @JsonProperty(value = "corps")
                private ArrayList<CorpsEntity> crops;

                public ArrayList<CorpsEntity> getCrops() {
                    return crops;
                }

                /**
                 * Carries the same counters as its parent ResData, without the three string point
                 * fields and without a nested list, so the nesting stops at this level.
                 */
                public static class CorpsEntity{
                    @JsonProperty(value = "id")
                    private int id;
                    @JsonProperty(value = "match_id")
                    private int match_id;
                    @JsonProperty(value = "corps_id")
                    private int corps_id;
                    @JsonProperty(value = "group")
                    private String group;
                    @JsonProperty(value = "corps_name")
                    private String corps_name;
                    @JsonProperty(value = "corps_logo")
                    private String corps_logo;
                    @JsonProperty(value = "corps_logo_squ")
                    private String corps_logo_squ;
                    @JsonProperty(value = "win")
                    private int win;
                    @JsonProperty(value = "draw")
                    private int draw;
                    @JsonProperty(value = "defeat")
                    private int defeat;
                    @JsonProperty(value = "wduce")
                    private int wduce;
                    @JsonProperty(value = "green")
                    private int green;
                    @JsonProperty(value = "points")
                    private int points;
                    @JsonProperty(value = "win_all")
                    private int win_all;
                    @JsonProperty(value = "defeat_all")
                    private int defeat_all;
                    @JsonProperty(value = "sort")
                    private int sort;
                    @JsonProperty(value = "rank")
                    private int rank;
                    /**
                     * A float, so a missing key leaves 0.0f.
                     */
                    @JsonProperty(value = "win_per")
                    private float win_per;

                    public int getCorps_id() {
                        return corps_id;
                    }

                    public String getCorps_logo() {
                        return corps_logo;
                    }

                    public String getCorps_name() {
                        return corps_name;
                    }

                    public int getDefeat() {
                        return defeat;
                    }

                    public int getDefeat_all() {
                        return defeat_all;
                    }

                    public int getDraw() {
                        return draw;
                    }

                    public int getGreen() {
                        return green;
                    }

                    public String getGroup() {
                        return group;
                    }

                    public int getId() {
                        return id;
                    }

                    public int getMatch_id() {
                        return match_id;
                    }

                    public int getPoints() {
                        return points;
                    }

                    public int getWduce() {
                        return wduce;
                    }

                    public int getWin() {
                        return win;
                    }

                    public int getWin_all() {
                        return win_all;
                    }

                    public int getSort() {
                        return sort;
                    }

                    public int getRank() {
                        return rank;
                    }

                    public String getCorps_logo_squ() {
                        return corps_logo_squ;
                    }

                    public float getWin_per() {
                        return win_per;
                    }
                }

                /**
                 * These three return the raw strings from the JSON, null when absent; no number
                 * parsing is done.
                 */
                public String getSpring_points() {
                    return spring_points;
                }

                public String getSummer_points() {
                    return summer_points;
                }

                public String getTotal_points() {
                    return total_points;
                }

                public int getCorps_id() {
                    return corps_id;
                }

                public String getCorps_logo() {
                    return corps_logo;
                }

                public String getCorps_name() {
                    return corps_name;
                }

                public int getDefeat() {
                    return defeat;
                }

                public int getDefeat_all() {
                    return defeat_all;
                }

                public int getDraw() {
                    return draw;
                }

                public int getGreen() {
                    return green;
                }

                public String getGroup() {
                    return group;
                }

                public int getId() {
                    return id;
                }

                public int getMatch_id() {
                    return match_id;
                }

                public int getPoints() {
                    return points;
                }

                public int getWduce() {
                    return wduce;
                }

                public int getWin() {
                    return win;
                }

                public int getWin_all() {
                    return win_all;
                }

                public int getSort() {
                    return sort;
                }

                public int getRank() {
                    return rank;
                }

                public String getCorps_logo_squ() {
                    return corps_logo_squ;
                }

                public float getWin_per() {
                    return win_per;
                }
            }
        }

        /**
         * One pairing in an elimination list. The a and b sides each have an id, a name, two logos
         * and a score, and play_result holds the outcome as a string. createymd, contest_date and
         * create_time stay as raw strings with no date parsing.
         */
        public static class EliminateEntity{
            @JsonProperty(value = "id")
            private int id;
            @JsonProperty(value = "match_id")
            private int match_id;
            @JsonProperty(value = "pair_a_id")
            private int pair_a_id;
            @JsonProperty(value = "pair_b_id")
            private int pair_b_id;
            @JsonProperty(value = "match_group")
            private int match_group;
            @JsonProperty(value = "group")
            private String group;
            @JsonProperty(value = "pair_a_name")
            private String pair_a_name;
            @JsonProperty(value = "pair_b_name")
            private String pair_b_name;
            @JsonProperty(value = "group_id")
            private int group_id;
            @JsonProperty(value = "taotai_type")
            private int taotai_type;
            @JsonProperty(value = "corps_a_logo")
            private String corps_a_logo;
            @JsonProperty(value = "corps_b_logo")
            private String corps_b_logo;
            /**
             * An int, so Jackson must coerce whatever the key holds into a number; a non-numeric
             * string fails deserialization of the whole response instead of becoming 0.
             */
            @JsonProperty(value = "score_a")
            private int score_a;
            @JsonProperty(value = "createymd")
            private String createymd;
            @JsonProperty(value = "contest_date")
            private String contest_date;
            @JsonProperty(value = "create_time")
            private String create_time;
            @JsonProperty(value = "is_up")
            private int is_up;
            @JsonProperty(value = "play_result")
            private String play_result;
            @JsonProperty(value = "score_b")
            private int score_b;
            @JsonProperty(value = "play_num")
            private int play_num;
            @JsonProperty(value = "s_after")
            private int s_after;
            @JsonProperty(value = "corps_a_logo_squ")
            private String corps_a_logo_squ;
            @JsonProperty(value = "corps_b_logo_squ")
            private String corps_b_logo_squ;

            public String getContest_date() {
                return contest_date;
            }

            public String getCorps_a_logo() {
                return corps_a_logo;
            }

            public String getCorps_b_logo() {
                return corps_b_logo;
            }

            public String getCreate_time() {
                return create_time;
            }

            public String getCreateymd() {
                return createymd;
            }

            public String getGroup() {
                return group;
            }

            public int getGroup_id() {
                return group_id;
            }

            public int getId() {
                return id;
            }

            public int getMatch_group() {
                return match_group;
            }

            public int getMatch_id() {
                return match_id;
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

            public int getPlay_num() {
                return play_num;
            }

            public String getPlay_result() {
                return play_result;
            }

            public int getS_after() {
                return s_after;
            }

            public int getScore_a() {
                return score_a;
            }

            public int getScore_b() {
                return score_b;
            }

            public int getTaotai_type() {
                return taotai_type;
            }

            /**
             * Exposed as an int, not a boolean, so callers compare it against numbers.
             */
            public int getIs_up() {
                return is_up;
            }

            public String getCorps_a_logo_squ() {
                return corps_a_logo_squ;
            }

            public String getCorps_b_logo_squ() {
                return corps_b_logo_squ;
            }
        }

        /**
         * A typed rank list: type labels it and res_data holds its entries, read through the
         * ResData class declared just below, not the points ResData of the same simple name.
         */
        public static class RankEntity{
            @JsonProperty(value = "type")
            private String type;
            /**
             * Same JSON key as in PointsEntity, but bound to a different class, so the two shapes
             * are never mixed.
             */
            @JsonProperty(value = "res_data")
            private ArrayList<ResData> resDatas;

            public String getType() {
                return type;
            }

            public ArrayList<ResData> getResDatas() {
                return resDatas;
            }

            /**
             * Recursive entry: up and down are lists of this same ResData type, so one entry can
             * hold sub-entries to whatever depth the JSON gives. Each list is null when its key is
             * absent, so code walking the tree must check before descending.
             */
            public static class ResData{
                @JsonProperty(value = "corps")
                private String corps;
                @JsonProperty(value = "corps_logo")
                private String corps_logo;
                @JsonProperty(value = "reward")
                private String reward;
                /**
                 * Reuses the Figure type nested inside Match instead of declaring its own, so a
                 * change to that class changes how this key is read.
                 */
                @JsonProperty(value = "figure")
                private ArrayList<Match.Data.ColumnEntity.DataEntity.RankEntity.ResData.Figure> figures;
                @JsonProperty(value = "up")
                private ArrayList<ResData> up;
                @JsonProperty(value = "down")
                private ArrayList<ResData> down;


                public String getCorps() {
                    return corps;
                }

                public String getCorps_logo() {
                    return corps_logo;
                }

                public String getReward() {
                    return reward;
                }

                /**
                 * The full nested path is spelled out because several classes here share simple
                 * names such as ResData and RankEntity; shortening it needs an import that does
                 * not clash with them.
                 */
                public ArrayList<Match.Data.ColumnEntity.DataEntity.RankEntity.ResData.Figure> getFigures() {
                    return figures;
                }

                public ArrayList<ResData> getUp() {
                    return up;
                }

                public ArrayList<ResData> getDown() {
                    return down;
                }
            }
        }
    }


}

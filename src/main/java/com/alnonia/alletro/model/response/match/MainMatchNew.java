/*
 * Models one match response as a plain tree of mutable beans: MainMatchNew adds a single data
 * object to its BaseResponse parent, and Data fans out into a prospect object, lists of slideshow,
 * schedule-day, mvp, ranking, cast and prs entries, plus a public gameList. Several entries nest
 * further, such as RankingBean holding CorpsBean rows and CastBean holding DataBeanX rows. Every
 * method is a plain getter or setter with no checks, conversion or shared state, so calls may come
 * in any order. A field that is never set keeps its Java default: null for objects and lists, 0 or
 * 0.0 for primitives.
 */
package com.alnonia.alletro.model.response.match;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.alnonia.alletro.model.response.BaseResponse;
import com.alnonia.alletro.newpentaq.bean.match.matchplan.MatchPlanDay;

import java.util.List;

/**
 * The only state this class adds on top of BaseResponse is the data reference below; everything
 * else a caller reads comes from the parent.
 */
public class MainMatchNew extends BaseResponse {
    /**
     * The annotation fixes the JSON key to "data" for Jackson, independent of the field or
     * accessor names, so renaming the field in Java does not change which key fills it.
     */
    @JsonProperty(value = "data")
    private Data data;

    /**
     * Stores the given reference as is, with no copy and no null check; passing null clears the
     * payload, and later changes made through the caller's reference show up here.
     */
    public void setData(Data data) {
        this.data = data;
    }

    /**
     * Returns null until setData runs, so chained calls such as getData().getMid() must check for
     * null first.
     */
    public Data getData() {
        return data;
    }

    /**
     * Holds the payload. The fields below are private with same-named accessors, while gameList
     * alone is public with none; both forms are visible to Jackson's default detection. No
     * constructor is declared, so the implicit no-argument one is what a deserializer uses.
     */
    public static class Data {
        /**
         * Field and accessor names keep the snake_case spelling of the keys, so the bean name
         * derived from getMatch_title is match_title, equal to the field name; renaming only one
         * of the pair makes the two diverge.
         */
        private String match_title;
        /**
         * Kept as text even if its content looks numeric; compare it with equals, since == on two
         * String objects compares references, not contents.
         */
        private String mid;
        /**
         * A single object rather than a list; it is null when never set, so check it before
         * reading its fields.
         */
        private ProspectBean prospect;
        /**
         * List fields hold whatever list instance the setter receives; an empty list and a null
         * list are different states, and callers iterating over them must handle both.
         */
        private List<SlideshowBean> slideshow;
        /**
         * Elements are the imported MatchPlanDay type, not the nested ScheduleBean declared below,
         * so schedule entries take MatchPlanDay's shape.
         */
        private List<MatchPlanDay> schedule;
        /**
         * Inside Data the simple name MvpBean means Data.MvpBean; the same name inside
         * ScheduleBean means that class's own MvpBean, whose fields differ.
         */
        private List<MvpBean> mvp;
        /**
         * Each ranking entry carries a group label and its own list of CorpsBean rows.
         */
        private List<RankingBean> ranking;
        /**
         * Each cast entry covers a span marked by begin and end values, with a list of per-player
         * DataBeanX rows.
         */
        private List<CastBean> cast;
        /**
         * Each prs entry pairs a duty_id with DataBeanXX rows that repeat their own duty_id;
         * nothing here checks that the two agree.
         */
        private List<PrsBean> prs;

        /**
         * Read and written directly, with no getter or setter unlike its siblings; it starts null
         * until something assigns it.
         */
        public List<MatchGameList> gameList;

        /**
         * The accessors below store and return references as they are, with no copying or
         * validation, so they run in constant time and never throw.
         */
        public String getMatch_title() {
            return match_title;
        }

        public void setMatch_title(String match_title) {
            this.match_title = match_title;
        }

        public String getMid() {
            return mid;
        }

        public void setMid(String mid) {
            this.mid = mid;
        }

        public ProspectBean getProspect() {
            return prospect;
        }

        public void setProspect(ProspectBean prospect) {
            this.prospect = prospect;
        }

        public List<SlideshowBean> getSlideshow() {
            return slideshow;
        }

        public void setSlideshow(List<SlideshowBean> slideshow) {
            this.slideshow = slideshow;
        }

        /**
         * Returns the live list, so adding or removing entries through it changes this response
         * for every other holder of the same Data.
         */
        public List<MatchPlanDay> getSchedule() {
            return schedule;
        }

        public void setSchedule(List<MatchPlanDay> schedule) {
            this.schedule = schedule;
        }

        public List<MvpBean> getMvp() {
            return mvp;
        }

        public void setMvp(List<MvpBean> mvp) {
            this.mvp = mvp;
        }

        public List<RankingBean> getRanking() {
            return ranking;
        }

        public void setRanking(List<RankingBean> ranking) {
            this.ranking = ranking;
        }

        public List<CastBean> getCast() {
            return cast;
        }

        public void setCast(List<CastBean> cast) {
            this.cast = cast;
        }

        public List<PrsBean> getPrs() {
            return prs;
        }

        public void setPrs(List<PrsBean> prs) {
            this.prs = prs;
        }

        /**
         * All eight fields are Strings, including time and is_issue, so no value is checked or
         * converted here; a caller that compares or parses them must handle null and non-numeric
         * text.
         */
        public static class ProspectBean {
            private String id;
            private String schedule_id;
            /**
             * A single String rather than a list, holding the raw value for that key.
             */
            private String images;
            private String content;
            private String time;
            /**
             * Kept as text: test it with equals, since == on Strings compares identity and can
             * fail for equal contents.
             */
            private String is_issue;
            /**
             * aname and bname are set independently; nothing enforces that both are present.
             */
            private String aname;
            private String bname;


            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getSchedule_id() {
                return schedule_id;
            }

            public void setSchedule_id(String schedule_id) {
                this.schedule_id = schedule_id;
            }

            public String getImages() {
                return images;
            }

            public void setImages(String images) {
                this.images = images;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getTime() {
                return time;
            }

            public void setTime(String time) {
                this.time = time;
            }

            public String getIs_issue() {
                return is_issue;
            }

            public void setIs_issue(String is_issue) {
                this.is_issue = is_issue;
            }

            public String getAname() {
                return aname;
            }

            public void setAname(String aname) {
                this.aname = aname;
            }

            public String getBname() {
                return bname;
            }

            public void setBname(String bname) {
                this.bname = bname;
            }
        }

        /**
         * Mixes numeric and text fields: state is a primitive int while state_title, is_issue and
         * the rest are Strings, so state is the only field that can never be null.
         */
        public static class SlideshowBean {
            private String id;
            private String type;
            private String object_id;
            private String images;
            private String time;
            private String is_issue;
            /**
             * A primitive defaults to 0 when never set, so an absent state and an explicit 0 look
             * the same to callers.
             */
            private int state;
            private String state_title;
            /**
             * Here mvp is a single String, unlike Data.mvp, which is a list of MvpBean objects;
             * the same key name maps to different shapes at each level.
             */
            private String mvp;
            private String title;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getObject_id() {
                return object_id;
            }

            public void setObject_id(String object_id) {
                this.object_id = object_id;
            }

            public String getImages() {
                return images;
            }

            public void setImages(String images) {
                this.images = images;
            }

            public String getTime() {
                return time;
            }

            public void setTime(String time) {
                this.time = time;
            }

            public String getIs_issue() {
                return is_issue;
            }

            public void setIs_issue(String is_issue) {
                this.is_issue = is_issue;
            }

            public int getState() {
                return state;
            }

            public void setState(int state) {
                this.state = state;
            }

            public String getState_title() {
                return state_title;
            }

            public void setState_title(String state_title) {
                this.state_title = state_title;
            }

            public String getMvp() {
                return mvp;
            }

            public void setMvp(String mvp) {
                this.mvp = mvp;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }

        /**
         * Record used by Data.mvp, carrying corps_*, figure_* and duty_* values plus image, title
         * and time fields; it is a different type from ScheduleBean.MvpBean.
         */
        public static class MvpBean {
            private String corps_id;
            private String corps_name;
            private String figure_id;
            private String figure_name;
            private String duty_name;
            private String duty_name_en;
            /**
             * Like the other int fields, figure_state is 0 when never set.
             */
            private int figure_state;
            private String figure_avatar;
            private String title;
            private String time;
            /**
             * timestamp is an int kept beside the String time; neither is derived from or checked
             * against the other here.
             */
            private int timestamp;
            private String mvp_img;
            private String id;
            //大头贴
            private String figure_avatar_squre;

            /**
             * Accessors here appear in a different order from the fields; declaration order does
             * not affect binding or behavior.
             */
            public String getDuty_name_en() {
                return duty_name_en;
            }

            public void setDuty_name_en(String duty_name_en) {
                this.duty_name_en = duty_name_en;
            }


            public String getDuty_name() {
                return duty_name;
            }

            public void setDuty_name(String duty_name) {
                this.duty_name = duty_name;
            }

            public String getCorps_id() {
                return corps_id;
            }

            public void setCorps_id(String corps_id) {
                this.corps_id = corps_id;
            }

            public String getCorps_name() {
                return corps_name;
            }

            public void setCorps_name(String corps_name) {
                this.corps_name = corps_name;
            }

            public String getFigure_id() {
                return figure_id;
            }

            public void setFigure_id(String figure_id) {
                this.figure_id = figure_id;
            }

            public String getFigure_name() {
                return figure_name;
            }

            public void setFigure_name(String figure_name) {
                this.figure_name = figure_name;
            }

            public int getFigure_state() {
                return figure_state;
            }

            public void setFigure_state(int figure_state) {
                this.figure_state = figure_state;
            }

            public String getFigure_avatar() {
                return figure_avatar;
            }

            public void setFigure_avatar(String figure_avatar) {
                this.figure_avatar = figure_avatar;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getTime() {
                return time;
            }

            public void setTime(String time) {
                this.time = time;
            }

            public int getTimestamp() {
                return timestamp;
            }

            public void setTimestamp(int timestamp) {
                this.timestamp = timestamp;
            }

            public String getMvp_img() {
                return mvp_img;
            }

            public void setMvp_img(String mvp_img) {
                this.mvp_img = mvp_img;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getFigure_avatar_squre() {
                return figure_avatar_squre;
            }

            public void setFigure_avatar_squre(String figure_avatar_squre) {
                this.figure_avatar_squre = figure_avatar_squre;
            }
        }

        /**
         * Groups a week label, a numeric timeYmd, an MvpBean with a separate is_mvp int, a last_id
         * and a list of DataBean entries; like every class here it only stores what it is given.
         */
        public static class ScheduleBean {
            private String week;
            /**
             * Spelled in camelCase unlike its siblings, so its key is timeYmd exactly, not
             * time_ymd; the value is held as an int and defaults to 0.
             */
            private int timeYmd;
            /**
             * Resolves to ScheduleBean.MvpBean, the member class declared below, because it
             * shadows Data.MvpBean inside this class body; moving or renaming either class would
             * switch this field to the other shape.
             */
            private MvpBean mvp;
            /**
             * is_mvp is stored independently of mvp; nothing here keeps the int consistent with
             * whether mvp is null.
             */
            private int is_mvp;
            private String last_id;
            /**
             * Resolves to the nested ScheduleBean.DataBean declared below.
             */
            private List<DataBean> data;

            public String getWeek() {
                return week;
            }

            public void setWeek(String week) {
                this.week = week;
            }

            public int getTimeYmd() {
                return timeYmd;
            }

            public void setTimeYmd(int timeYmd) {
                this.timeYmd = timeYmd;
            }

            public MvpBean getMvp() {
                return mvp;
            }

            public void setMvp(MvpBean mvp) {
                this.mvp = mvp;
            }

            public int getIs_mvp() {
                return is_mvp;
            }

            public void setIs_mvp(int is_mvp) {
                this.is_mvp = is_mvp;
            }

            public String getLast_id() {
                return last_id;
            }

            public void setLast_id(String last_id) {
                this.last_id = last_id;
            }

            /**
             * Returns the live list of DataBean entries, or null if it was never set.
             */
            public List<DataBean> getData() {
                return data;
            }

            public void setData(List<DataBean> data) {
                this.data = data;
            }


            /**
             * One entry in ScheduleBean.data: ids and names for sides a and b, their logos, a
             * result object, status fields and a game_mvp list.
             */
            public static class DataBean {
                private String match_id;
                private String schedule_id;
                private String time;
                private String time_group;
                private String time_hour;
                private String title;
                private String pair_a_id;
                private String pair_a_name;
                private String corps_a_logo;
                private String pair_b_id;
                private String pair_b_name;
                private String corps_b_logo;
                /**
                 * The key that fills this is paly_result, matching the field and accessor spelling
                 * exactly; a key spelled any other way does not fill it.
                 */
                private PalyResultBean paly_result;
                /**
                 * status is text while state below is an int; the two are kept side by side and
                 * nothing here relates them.
                 */
                private String status;
                private String bo;
                private int state;
                /**
                 * May hold zero or more GameMvpBean rows; null and empty are distinct, so loops
                 * need a null guard.
                 */
                private List<GameMvpBean> game_mvp;
                /**
                 * An int like state, so 0 when never set.
                 */
                private int is_order;

                public String getMatch_id() {
                    return match_id;
                }

                public void setMatch_id(String match_id) {
                    this.match_id = match_id;
                }

                public String getBo() {
                    return bo;
                }

                public void setBo(String bo) {
                    this.bo = bo;
                }

                public String getSchedule_id() {
                    return schedule_id;
                }

                public void setSchedule_id(String schedule_id) {
                    this.schedule_id = schedule_id;
                }

                public String getTime_group() {
                    return time_group;
                }

                public void setTime_group(String time_group) {
                    this.time_group = time_group;
                }

                public String getTime_hour() {
                    return time_hour;
                }

                public void setTime_hour(String time_hour) {
                    this.time_hour = time_hour;
                }

                public String getTime() {
                    return time;
                }

                public void setTime(String time) {
                    this.time = time;
                }

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public String getPair_a_id() {
                    return pair_a_id;
                }

                public void setPair_a_id(String pair_a_id) {
                    this.pair_a_id = pair_a_id;
                }

                public String getPair_a_name() {
                    return pair_a_name;
                }

                public void setPair_a_name(String pair_a_name) {
                    this.pair_a_name = pair_a_name;
                }

                public String getCorps_a_logo() {
                    return corps_a_logo;
                }

                public void setCorps_a_logo(String corps_a_logo) {
                    this.corps_a_logo = corps_a_logo;
                }

                public String getPair_b_id() {
                    return pair_b_id;
                }

                public void setPair_b_id(String pair_b_id) {
                    this.pair_b_id = pair_b_id;
                }

                public String getPair_b_name() {
                    return pair_b_name;
                }

                public void setPair_b_name(String pair_b_name) {
                    this.pair_b_name = pair_b_name;
                }

                public String getCorps_b_logo() {
                    return corps_b_logo;
                }

                public void setCorps_b_logo(String corps_b_logo) {
                    this.corps_b_logo = corps_b_logo;
                }

                /**
                 * May return null, so check it before calling getPair_a or getPair_b on the
                 * result.
                 */
                public PalyResultBean getPaly_result() {
                    return paly_result;
                }

                public void setPaly_result(PalyResultBean paly_result) {
                    this.paly_result = paly_result;
                }

                public int getState() {
                    return state;
                }

                public void setState(int state) {
                    this.state = state;
                }

                public String getStatus() {
                    return status;
                }

                public void setStatus(String status) {
                    this.status = status;
                }

                public List<GameMvpBean> getGame_mvp() {
                    return game_mvp;
                }

                public void setGame_mvp(List<GameMvpBean> game_mvp) {
                    this.game_mvp = game_mvp;
                }

                public int getIs_order() {
                    return is_order;
                }

                public void setIs_order(int is_order) {
                    this.is_order = is_order;
                }

                /**
                 * Holds two Integer lists, one per side; nothing checks that they have the same
                 * length, so code walking them by index must bound the loop by both sizes.
                 */
                public static class PalyResultBean {
                    /**
                     * Elements are boxed Integers and may be null; unboxing one into an int, as in
                     * int x = getPair_a().get(0), throws NullPointerException when that element is
                     * null.
                     */
                    private List<Integer> pair_a;
                    private List<Integer> pair_b;

                    /**
                     * Accessors for pair_b come before pair_a; the order has no effect.
                     */
                    public List<Integer> getPair_b() {
                        return pair_b;
                    }

                    public void setPair_b(List<Integer> pair_b) {
                        this.pair_b = pair_b;
                    }

                    public List<Integer> getPair_a() {
                        return pair_a;
                    }

                    public void setPair_a(List<Integer> pair_a) {
                        this.pair_a = pair_a;
                    }
                }

                /**
                 * Here kda is a String, while DataBeanX and DataBeanXX hold kda as a double;
                 * moving values between them needs parsing, which throws NumberFormatException on
                 * null or non-numeric text.
                 */
                public static class GameMvpBean {
                    private String figure_img;
                    private String kda;

                    public String getKda() {
                        return kda;
                    }

                    public void setKda(String kda) {
                        this.kda = kda;
                    }

                    public String getFigure_img() {
                        return figure_img;
                    }

                    public void setFigure_img(String figure_img) {
                        this.figure_img = figure_img;
                    }
                }
            }

            /**
             * Declared inside ScheduleBean, so it is a separate type from Data.MvpBean with
             * different fields; where both are in scope, code must qualify them as Data.MvpBean
             * and ScheduleBean.MvpBean.
             */
            public static class MvpBean {
                private String img;
                private String name;
                private String k;
                private String d;
                private String a;
                /**
                 * dvp is the only numeric field in this class and defaults to 0.0 when never set;
                 * the other values are text.
                 */
                private double dvp;
                private String mvp_img;

                public String getImg() {
                    return img;
                }

                public void setImg(String img) {
                    this.img = img;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getK() {
                    return k;
                }

                public void setK(String k) {
                    this.k = k;
                }

                public String getD() {
                    return d;
                }

                public void setD(String d) {
                    this.d = d;
                }

                public String getA() {
                    return a;
                }

                public void setA(String a) {
                    this.a = a;
                }

                public double getDvp() {
                    return dvp;
                }

                public void setDvp(double dvp) {
                    this.dvp = dvp;
                }

                public String getMvp_img() {
                    return mvp_img;
                }

                public void setMvp_img(String mvp_img) {
                    this.mvp_img = mvp_img;
                }
            }
        }


        /**
         * RankingBean carries a group label, and each CorpsBean row also has its own group;
         * nothing here checks that they match.
         */
        public static class RankingBean {
            private String group;
            private List<CorpsBean> corps;

            public String getGroup() {
                return group;
            }

            public void setGroup(String group) {
                this.group = group;
            }

            public List<CorpsBean> getCorps() {
                return corps;
            }

            public void setCorps(List<CorpsBean> corps) {
                this.corps = corps;
            }

            /**
             * One ranking row. Counts and positions are Strings and only win_per is numeric, so
             * arithmetic on win or defeat needs parsing first: win "3" and defeat "1" become 3 and
             * 1 through Integer.parseInt, while a null or non-numeric value throws
             * NumberFormatException.
             */
            public static class CorpsBean {
                private String id;
                private String match_id;
                private String corps_id;
                private String corps_name;
                private String win;
                private String draw;
                private String defeat;
                private String points;
                private String group;
                private String win_all;
                private String defeat_all;
                private String wduce;
                /**
                 * sort and rank are Strings, so ordering them as text puts "10" before "9"; parse
                 * them to numbers before sorting.
                 */
                private String sort;
                private String rank;
                private String corps_logo;
                private String corps_logo_squ;
                /**
                 * win_per is a stored double, not computed from win and defeat here, and it stays
                 * 0.0 when never set.
                 */
                private double win_per;

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public String getMatch_id() {
                    return match_id;
                }

                public void setMatch_id(String match_id) {
                    this.match_id = match_id;
                }

                public String getCorps_id() {
                    return corps_id;
                }

                public void setCorps_id(String corps_id) {
                    this.corps_id = corps_id;
                }

                public String getCorps_name() {
                    return corps_name;
                }

                public void setCorps_name(String corps_name) {
                    this.corps_name = corps_name;
                }

                public String getWin() {
                    return win;
                }

                public void setWin(String win) {
                    this.win = win;
                }

                public String getDraw() {
                    return draw;
                }

                public void setDraw(String draw) {
                    this.draw = draw;
                }

                public String getDefeat() {
                    return defeat;
                }

                public void setDefeat(String defeat) {
                    this.defeat = defeat;
                }

                public String getPoints() {
                    return points;
                }

                public void setPoints(String points) {
                    this.points = points;
                }

                public String getGroup() {
                    return group;
                }

                public void setGroup(String group) {
                    this.group = group;
                }

                public String getWin_all() {
                    return win_all;
                }

                public void setWin_all(String win_all) {
                    this.win_all = win_all;
                }

                public String getDefeat_all() {
                    return defeat_all;
                }

                public void setDefeat_all(String defeat_all) {
                    this.defeat_all = defeat_all;
                }

                public String getWduce() {
                    return wduce;
                }

                public void setWduce(String wduce) {
                    this.wduce = wduce;
                }

                public String getSort() {
                    return sort;
                }

                public void setSort(String sort) {
                    this.sort = sort;
                }

                public String getRank() {
                    return rank;
                }

                public void setRank(String rank) {
                    this.rank = rank;
                }

                public String getCorps_logo() {
                    return corps_logo;
                }

                public void setCorps_logo(String corps_logo) {
                    this.corps_logo = corps_logo;
                }

                public String getCorps_logo_squ() {
                    return corps_logo_squ;
                }

                public void setCorps_logo_squ(String corps_logo_squ) {
                    this.corps_logo_squ = corps_logo_squ;
                }

                public double getWin_per() {
                    return win_per;
                }

                public void setWin_per(double win_per) {
                    this.win_per = win_per;
                }
            }
        }

        /**
         * Pairs a week label with begin and end values, each split into a String _md part and an
         * int _time part, plus a list of DataBeanX rows.
         */
        public static class CastBean {
            private String week;
            private String beg_md;
            /**
             * beg_time and end_time are ints that default to 0; nothing checks that beg_time is
             * not after end_time.
             */
            private int beg_time;
            private String end_md;
            private int end_time;
            private List<DataBeanX> data;

            public String getWeek() {
                return week;
            }

            public void setWeek(String week) {
                this.week = week;
            }

            public String getBeg_md() {
                return beg_md;
            }

            public void setBeg_md(String beg_md) {
                this.beg_md = beg_md;
            }

            public String getEnd_md() {
                return end_md;
            }

            public void setEnd_md(String end_md) {
                this.end_md = end_md;
            }

            public int getBeg_time() {
                return beg_time;
            }

            public void setBeg_time(int beg_time) {
                this.beg_time = beg_time;
            }

            public int getEnd_time() {
                return end_time;
            }

            public void setEnd_time(int end_time) {
                this.end_time = end_time;
            }

            /**
             * Returns the live list of DataBeanX rows, or null if it was never set.
             */
            public List<DataBeanX> getData() {
                return data;
            }

            public void setData(List<DataBeanX> data) {
                this.data = data;
            }

            /**
             * Per-player statistics row: most figures are doubles, appear and win are ints, and
             * psr is a float. duty_id and the statistics fields are declared after the img
             * accessors, which does not change how they bind.
             */
            public static class DataBeanX {
                private String img;
                /**
                 * player_id and cp_id are ints here, defaulting to 0 when never set.
                 */
                private int player_id;
                private int cp_id;

                public String getImg() {
                    return img;
                }

                public void setImg(String img) {
                    this.img = img;
                }

                /**
                 * Declared between methods, yet an ordinary private field like the rest, with its
                 * accessors further down.
                 */
                private int duty_id;


                /**
                 * pr_score is stored as received; nothing in this class computes it.
                 */
                private double pr_score;
                private String game_name;
                private int appear;//出场次数
                private int win;//胜利场数
                /**
                 * psr is a float here, with about seven significant digits, while DataBeanXX.psr
                 * is a double; assigning this value there widens implicitly, but the reverse needs
                 * an explicit (float) cast and can round.
                 */
                private float psr;
                private double kda;

                /**
                 * The per-game and per-minute figures below are stored as received; none is
                 * recomputed from appear or win in this class.
                 */
                private double battle_rate_per_game;//团队参战率
                private double damage_percent_per_game;//场均输出占比
                private double tank_percent_per_game;//场均承受占比
                private double gank_per_game;//场均gank次数
                private double support_per_game;//场均助攻次数
                private double damage_per_minute;//分均输出
                private double damage_efficiency_per_game;//场均输出效率
                private double twenty_minutes_creeps_per_game;//20分经济
                private double twenty_minutes_creeps_offset_per_game;//20分插值
                private double put_eye_per_minute;//分均插眼次数
                private double destroy_eye_per_minute;//分均排眼次数

                public int getPlayer_id() {
                    return player_id;
                }

                public void setPlayer_id(int player_id) {
                    this.player_id = player_id;
                }

                public int getDuty_id() {
                    return duty_id;
                }

                public void setDuty_id(int duty_id) {
                    this.duty_id = duty_id;
                }

                public double getPr_score() {
                    return pr_score;
                }

                public void setPr_score(double pr_score) {
                    this.pr_score = pr_score;
                }

                public String getGame_name() {
                    return game_name;
                }

                public void setGame_name(String game_name) {
                    this.game_name = game_name;
                }

                public int getCp_id() {
                    return cp_id;
                }

                public void setCp_id(int cp_id) {
                    this.cp_id = cp_id;
                }

                public int getAppear() {
                    return appear;
                }

                public void setAppear(int appear) {
                    this.appear = appear;
                }

                public int getWin() {
                    return win;
                }

                public void setWin(int win) {
                    this.win = win;
                }

                public double getBattle_rate_per_game() {
                    return battle_rate_per_game;
                }

                public void setBattle_rate_per_game(double battle_rate_per_game) {
                    this.battle_rate_per_game = battle_rate_per_game;
                }

                public double getDamage_percent_per_game() {
                    return damage_percent_per_game;
                }

                public void setDamage_percent_per_game(double damage_percent_per_game) {
                    this.damage_percent_per_game = damage_percent_per_game;
                }

                public double getTank_percent_per_game() {
                    return tank_percent_per_game;
                }

                public void setTank_percent_per_game(double tank_percent_per_game) {
                    this.tank_percent_per_game = tank_percent_per_game;
                }

                public double getGank_per_game() {
                    return gank_per_game;
                }

                public void setGank_per_game(double gank_per_game) {
                    this.gank_per_game = gank_per_game;
                }

                public double getSupport_per_game() {
                    return support_per_game;
                }

                public void setSupport_per_game(double support_per_game) {
                    this.support_per_game = support_per_game;
                }

                public double getDamage_per_minute() {
                    return damage_per_minute;
                }

                public void setDamage_per_minute(double damage_per_minute) {
                    this.damage_per_minute = damage_per_minute;
                }

                public double getDamage_efficiency_per_game() {
                    return damage_efficiency_per_game;
                }

                public void setDamage_efficiency_per_game(double damage_efficiency_per_game) {
                    this.damage_efficiency_per_game = damage_efficiency_per_game;
                }

                public double getTwenty_minutes_creeps_per_game() {
                    return twenty_minutes_creeps_per_game;
                }

                public void setTwenty_minutes_creeps_per_game(double twenty_minutes_creeps_per_game) {
                    this.twenty_minutes_creeps_per_game = twenty_minutes_creeps_per_game;
                }

                public double getTwenty_minutes_creeps_offset_per_game() {
                    return twenty_minutes_creeps_offset_per_game;
                }

                public void setTwenty_minutes_creeps_offset_per_game(double twenty_minutes_creeps_offset_per_game) {
                    this.twenty_minutes_creeps_offset_per_game = twenty_minutes_creeps_offset_per_game;
                }

                public double getPut_eye_per_minute() {
                    return put_eye_per_minute;
                }

                public void setPut_eye_per_minute(double put_eye_per_minute) {
                    this.put_eye_per_minute = put_eye_per_minute;
                }

                public double getDestroy_eye_per_minute() {
                    return destroy_eye_per_minute;
                }

                public void setDestroy_eye_per_minute(double destroy_eye_per_minute) {
                    this.destroy_eye_per_minute = destroy_eye_per_minute;
                }

                /**
                 * Returns a double here, whereas GameMvpBean.getKda returns a String.
                 */
                public double getKda() {
                    return kda;
                }

                public void setKda(double kda) {
                    this.kda = kda;
                }

                /**
                 * Returns a float; assigning it to a double, as DataBeanXX.psr holds, widens
                 * implicitly without loss.
                 */
                public float getPsr() {
                    return psr;
                }

                public void setPsr(float psr) {
                    this.psr = psr;
                }
            }
        }

        /**
         * Groups rows under one duty_id; each DataBeanXX row repeats its own duty_id.
         */
        public static class PrsBean {
            private int duty_id;
            private List<DataBeanXX> data;

            public int getDuty_id() {
                return duty_id;
            }

            public void setDuty_id(int duty_id) {
                this.duty_id = duty_id;
            }

            public List<DataBeanXX> getData() {
                return data;
            }

            public void setData(List<DataBeanXX> data) {
                this.data = data;
            }

            /**
             * Per-player summary row with image fields, ids, counts and rates; its only tie to the
             * owning PrsBean is the repeated duty_id.
             */
            public static class DataBeanXX {
                //大头贴
                private String figure_avatar_squre;
                /**
                 * figure_img_head sits beside figure_avatar_squre and figure_img; each is a
                 * separate String and any of them may be null independently.
                 */
                private String figure_img_head;

                private int player_id;
                private int cp_id;
                private String corps_img;
                private String figure_img;
                private String game_name;
                private int duty_id;
                private int appear;//出场次数
                private int win;//胜利场数
                private double psr;
                /**
                 * win_rate is stored, not derived from appear and win here. Recomputing it needs
                 * floating division: with win 7 and appear 10, win / appear as ints gives 0, while
                 * (double) win / appear gives 0.7; with appear 0 the int form throws
                 * ArithmeticException and the double form gives NaN or Infinity.
                 */
                private double win_rate;
                private double kda;

                public int getPlayer_id() {
                    return player_id;
                }

                public void setPlayer_id(int player_id) {
                    this.player_id = player_id;
                }

                public int getCp_id() {
                    return cp_id;
                }

                public void setCp_id(int cp_id) {
                    this.cp_id = cp_id;
                }

                public String getGame_name() {
                    return game_name;
                }

                public void setGame_name(String game_name) {
                    this.game_name = game_name;
                }

                public int getDuty_id() {
                    return duty_id;
                }

                public void setDuty_id(int duty_id) {
                    this.duty_id = duty_id;
                }

                public int getAppear() {
                    return appear;
                }

                public void setAppear(int appear) {
                    this.appear = appear;
                }

                public int getWin() {
                    return win;
                }

                public void setWin(int win) {
                    this.win = win;
                }

                public double getWin_rate() {
                    return win_rate;
                }

                public void setWin_rate(double win_rate) {
                    this.win_rate = win_rate;
                }

                public double getKda() {
                    return kda;
                }

                public void setKda(double kda) {
                    this.kda = kda;
                }

                /**
                 * Returns a double, unlike DataBeanX.getPsr, which returns a float.
                 */
                public double getPsr() {
                    return psr;
                }

                public void setPsr(double psr) {
                    this.psr = psr;
                }

                public String getCorps_img() {
                    return corps_img;
                }

                public void setCorps_img(String corps_img) {
                    this.corps_img = corps_img;
                }

                public String getFigure_img() {
                    return figure_img;
                }

                public void setFigure_img(String figure_img) {
                    this.figure_img = figure_img;
                }

                public String getFigure_img_head() {
                    return figure_img_head;
                }

                public void setFigure_img_head(String figure_img_head) {
                    this.figure_img_head = figure_img_head;
                }

                public String getFigure_avatar_squre() {
                    return figure_avatar_squre;
                }

                public void setFigure_avatar_squre(String figure_avatar_squre) {
                    this.figure_avatar_squre = figure_avatar_squre;
                }
            }
        }

    }
}

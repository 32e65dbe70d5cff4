/*
 * Models one match-result entry: date strings and week, bracket and round codes, the match title
 * and group, and a list of ScheduleEntity. Each ScheduleEntity pairs a CorpsEntity summary of the
 * two sides with a list of GameEntity, one per game. Every method reads or writes exactly one
 * field and nothing is computed. Jackson maps the schedule list to the JSON key spelled "schdule",
 * and the list's accessors keep that spelling. Most statuses are coded strings or ints whose
 * meanings are noted on their fields.
 */
package com.alnonia.alletro.model.response.match.result;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

public class MatchResult {
    /**
     * One of two date strings on this entry, alongside ymd; neither is derived from or checked
     * against the other.
     */
    private String time_ymd;

    public String getTaotai_type() {
        return taotai_type;
    }

    /**
     * Takes the code as text, so the codes noted on the field must be compared as strings, e.g.
     * "2".equals(getTaotai_type()); any other text is stored unchecked.
     */
    public void setTaotai_type(String taotai_type) {
        this.taotai_type = taotai_type;
    }

    public String getGame_bo() {
        return game_bo;
    }

    public void setGame_bo(String game_bo) {
        this.game_bo = game_bo;
    }

    //晋级图1=双败，2=单败，3=积分赛制
    private String taotai_type;
    /**
     * Like bo, a free string with no format enforced; the two are stored and read independently.
     */
    private String game_bo;
    public String getTime_ymd() {
        return time_ymd;
    }

    public void setTime_ymd(String time_ymd) {
        this.time_ymd = time_ymd;
    }

    private String id;

    /**
     * @return id
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    private String ymd;

    /**
     * @return ymd
     */
    public String getYmd() {
        return ymd;
    }

    public void setYmd(String ymd) {
        this.ymd = ymd;
    }

    /**
     * Weekday label kept as given; it is not computed from ymd or time_ymd.
     */
    private String week;

    /**
     * @return week
     */
    public String getWeek() {
        return week;
    }

    public void setWeek(String week) {
        this.week = week;
    }

    /**
     * @return bo
     */
    public String getBo() {
        return bo;
    }

    /**
     * @param bo 对阵关系 有2 4 8 16强  1单败5双败.... 7 小组赛 8 瑞士
     */
    public void setBo(String bo) {
        // Stores the code as text without checking it against the values listed above, so unknown
        // codes pass through to callers.
        this.bo = bo;
    }

    private String bo;

    /**
     * Plain text read back unchanged by getTrack; CorpsEntity has its own track field, which is
     * not linked to this one.
     */
    private String track;

    /**
     * @return track
     */
    public String getTrack() {
        return track;
    }

    public void setTrack(String track) {
        this.track = track;
    }

    /**
     * @return match
     */
    public String getMatch() {
        return match;
    }

    /**
     * @param match 赛事名称
     */
    public void setMatch(String match) {
        this.match = match;
    }

    /**
     * 赛事名称
     */
    private String match;

    public String getMatch_group() {
        return match_group;
    }

    public void setMatch_group(String match_group) {
        this.match_group = match_group;
    }

    private String match_group;

    /**
     * JsonProperty gives this field the property name schdule, the same name its getSchdule and
     * setSchdule accessors imply, so Jackson treats all three as one property under that JSON key.
     */
    @JsonProperty(value = "schdule")
    private ArrayList<ScheduleEntity> schedule;

    /**
     * @return schdule
     */
    public ArrayList<ScheduleEntity> getSchdule() {
        // Returns the stored list itself, not a copy, so edits made through it change this result;
        // it is null until set.
        return schedule;
    }

    public void setSchdule(ArrayList<ScheduleEntity> schdule) {
        this.schedule = schdule;
    }

    /**
     * One pairing in the schedule: corps sums up the two sides, and game lists the games played
     * between them.
     */
    public static class ScheduleEntity {
        private CorpsEntity corps;

        /**
         * @return corps
         */
        public CorpsEntity getCorps() {
            return corps;
        }

        public void setCorps(CorpsEntity corps) {
            this.corps = corps;
        }

        private ArrayList<GameEntity> game;

        /**
         * @return game
         */
        public ArrayList<GameEntity> getGame() {
            return game;
        }

        public void setGame(ArrayList<GameEntity> game) {
            this.game = game;
        }

        /**
         * Both scores are strings, so they must be parsed before any numeric comparison; compared
         * as text, "10" sorts before "9".
         */
        public static class CorpsEntity {
            private String score_blue;

            /**
             * @return score_blue
             */
            public String getScore_blue() {
                return score_blue;
            }

            public void setScore_blue(String score_blue) {
                this.score_blue = score_blue;
            }

            private String score_red;

            /**
             * @return score_red
             */
            public String getScore_red() {
                return score_red;
            }

            public void setScore_red(String score_red) {
                this.score_red = score_red;
            }

            private String blue_corps;

            /**
             * @return blue_corps
             */
            public String getBlue_corps() {
                return blue_corps;
            }

            public void setBlue_corps(String blue_corps) {
                this.blue_corps = blue_corps;
            }

            private String red_corps;

            /**
             * @return red_corps
             */
            public String getRed_corps() {
                return red_corps;
            }

            public void setRed_corps(String red_corps) {
                this.red_corps = red_corps;
            }

            /**
             * Separate from the outer MatchResult bo; per its setter note, it names a seeding
             * round here.
             */
            private String bo;

            /**
             * @return bo
             */
            public String getBo() {
                return bo;
            }

            /**
             * @param bo : seeding轮次名称
             */
            public void setBo(String bo) {
                this.bo = bo;
            }

            private String track;

            /**
             * @return track
             */
            public String getTrack() {
                return track;
            }

            public void setTrack(String track) {
                this.track = track;
            }

            /**
             * 标识战队是否存活 1：存活，0：淘汰
             */
            private String state_jx;

            /**
             * @return state_jx
             */
            public String getState_jx() {
                // Returns the alive flag as text, "1" alive and "0" eliminated per the field note.
                // GameEntity has a field with the same name that is an int with a different
                // meaning, so the two cannot be swapped.
                return state_jx;
            }

            /**
             * @param state_jx 标识战队是否存活 1：存活，0：淘汰
             */
            public void setState_jx(String state_jx) {
                this.state_jx = state_jx;
            }
        }

        /**
         * One game in a pairing: side names, game number, winner data, time, game id, several int
         * status codes, a video url, an explain list and a list of game ids.
         */
        public static class GameEntity {
            private String blue;

            public String getBlue() {
                return blue;
            }

            public void setBlue(String blue) {
                this.blue = blue;
            }

            public String getRed() {
                return red;
            }

            public void setRed(String red) {
                this.red = red;
            }

            /**
             * Game number as an int; it reads 0 when nothing has set it.
             */
            public int getGame() {
                return game;
            }

            public void setGame(int game) {
                this.game = game;
            }

            private String red;

            private int game;

            /**
             * winner, winnerlogo and short_tag are independent fields; setting one leaves the
             * others untouched.
             */
            public String getWinner() {
                return winner;
            }

            public void setWinner(String winner) {
                this.winner = winner;
            }

            private String winner;

            /**
             * 获胜者镜像地址
             */
            private String winnerlogo;

            /**
             * 获胜者
             */
            private String short_tag;

            /**
             * @return time
             */
            public String getTime() {
                return time;
            }

            public void setTime(String time) {
                this.time = time;
            }

            /**
             * 比赛时间
             */
            private String time;

            public String getWinnerlogo() {
                return winnerlogo;
            }

            public void setWinnerlogo(String winnerlogo) {
                this.winnerlogo = winnerlogo;
            }

            public String getShort_tag() {
                return short_tag;
            }

            public void setShort_tag(String short_tag) {
                this.short_tag = short_tag;
            }


            /**
             * @return game_id
             */
            public String getGame_id() {
                return game_id;
            }

            /**
             * The parameter is named id, but it writes game_id; the outer MatchResult id is not
             * affected.
             */
            public void setGame_id(String id) {
                this.game_id = id;
            }

            /**
             * 比赛id
             */
            private String game_id;

            /**
             * @return state
             */
            public int getState() {
                // Per the notes, 1 is not started, 2 is live and 3 is result out; an unset state
                // reads 0, which matches none of them.
                return state;
            }

            /**
             * @param state 1比赛未开始，2比赛中，3比分已出，
             */
            public void setState(int state) {
                this.state = state;
            }

            /**
             * 比赛状态,未开始:1,直播中:2,已出战绩:3 也用于解说显示快登图标
             */
            private int state;

            /**
             * @return state_sp
             */
            public int getState_sp() {
                // Per the setter note, 0 means no video yet and 1 means one exists; like the other
                // int codes, it reads 0 when unset.
                return state_sp;
            }

            /**
             * @param state_sp 比赛视频状态0未出视频，1已出，是否有精彩选手掉线判断
             */
            public void setState_sp(int state_sp) {
                this.state_sp = state_sp;
            }

            /**
             * 精彩选手掉线判断
             */
            private int state_sp;

            /**
             * @return videourl
             */
            public String getVideourl() {
                return videourl;
            }

            public void setVideourl(String videourl) {
                this.videourl = videourl;
            }

            /**
             * 视频url
             */
            private String videourl;

            /**
             * @return state_jx
             */
            public int getState_jx() {
                return state_jx;
            }

            public void setState_jx(int state_jx) {
                this.state_jx = state_jx;
            }

            /**
             * 解说列表显示图标
             */
            private int state_jx;

            /**
             * @return state_zb
             */
            public int getState_zb() {
                return state_zb;
            }

            public void setState_zb(int state_zb) {
                this.state_zb = state_zb;
            }

            /**
             * state_zb and state_sj carry no notes; both are ints that default to 0.
             */
            private int state_zb;

            /**
             * @return state_sj
             */
            public int getState_sj() {
                return state_sj;
            }

            public void setState_sj(int state_sj) {
                this.state_sj = state_sj;
            }

            private int state_sj;

            /**
             * @return explain
             */
            public List<String> getExplain() {
                return explain;
            }

            public void setExplain(List<String> explain) {
                this.explain = explain;
            }

            /**
             * Declared as List, so any List implementation can be set, unlike the ArrayList-typed
             * game_idArr below.
             */
            private List<String> explain;

            public ArrayList<String> getGame_idArr() {
                return game_idArr;
            }

            public void setGame_idArr(ArrayList<String> game_idArr) {
                this.game_idArr = game_idArr;
            }

            /**
             * Holds several game ids as strings, kept separate from the single game_id field.
             */
            private ArrayList<String> game_idArr;
        }
    }
}

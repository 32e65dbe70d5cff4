/*
 * Describes a block of fixtures as parsed by Jackson. The top level carries the date strings, the
 * weekday and a list of Schdule entries. Each Schdule names a match and lists its Game objects.
 * Each Game holds the two sides, time, three state codes, winner, short tag and comment. Data
 * flows one way, from JSON into private fields, and is read back only through getters.
 */
package com.alnonia.alletro.model.response.pkinfo;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * @描述 赛程信息
 */

public class PKInfo {
    /**
     * The JSON key is spelled schdule while the field is schule. The annotation value alone
     * decides the mapping, so it must keep the key's exact spelling when the field or getter is
     * renamed.
     */
    @JsonProperty(value = "schdule")
    private List<Schdule> schule;
    @JsonProperty(value = "time_ymd")
    private String timeYMD;
    @JsonProperty(value = "ymd")
    private String ymd;
    @JsonProperty(value = "week")
    private String week;

    public List<Schdule> getSchule() {
        return schule;
    }

    /**
     * Returns only the first Schdule entry; later ones are reached through getSchule(). It throws
     * IndexOutOfBoundsException on an empty list and NullPointerException when schdule was absent,
     * so callers check getSchule() first when either can happen.
     */
    public Schdule getSchedule() {
        return schule.get(0);
    }

    public String getTimeYMD() {
        return timeYMD;
    }

    public String getYmd() {
        return ymd;
    }

    public String getWeek() {
        return week;
    }


    /**
     * 双方比赛信息类
     */
    public static class Game {
        @JsonProperty(value = "game_id")
        private String gameId;
        @JsonProperty(value = "time")
        private String time;
        @JsonProperty(value = "blue_corps")
        private String blueCorps;//蓝方军团
        @JsonProperty(value = "red_corps")
        private String redCorps;//红方军团
        @JsonProperty(value = "red")
        private String red;//红方队名
        private String blue;//蓝方队名
        /**
         * state, state_zb and state_sj are kept as raw ints with no mapping here. A missing key
         * reads as 0, which cannot be told apart from a sent 0.
         */
        @JsonProperty(value = "state")
        private int state;
        @JsonProperty(value = "state_zb")
        private int stateZB;
        @JsonProperty(value = "state_sj")
        private int stateSJ;
        @JsonProperty(value = "winner")
        private String winner;
        @JsonProperty(value = "short_tag")
        private String shortTag;
        @JsonProperty(value = "comment")
        private String comment;

        public String getBlue() {
            return blue;
        }

        public String getRed() {
            return red;
        }

        public String getBlueCorps() {
            return blueCorps;
        }

        public String getRedCorps() {
            return redCorps;
        }

        public String getWinner() {
            return winner;
        }

        public String getShortTag() {
            return shortTag;
        }

        public String getComment() {
            return comment;
        }

        public String getTime() {
            return time;
        }

        public String getGameId() {
            return gameId;
        }

        public int getState() {
            return state;
        }

        public int getStateZB() {
            return stateZB;
        }

        public int getStateSJ() {
            return stateSJ;
        }
    }

    /**
     * 赛事信息类
     */
    public static class Schdule {
        @JsonProperty(value = "match")
        private String match;
        /**
         * Null when the game key is missing. Each Game in the list is a separate fixture under the
         * same match name.
         */
        @JsonProperty(value = "game")
        private List<Game> games;

        public String getMatch() {
            return match;
        }

        public List<Game> getGames() {
            return games;
        }
    }
}

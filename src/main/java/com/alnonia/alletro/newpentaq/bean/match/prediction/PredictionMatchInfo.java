/*
 * Describes one match open for prediction, with its best-of value and time as text and one name
 * and logo for each side. Each side's forecast players are kept as a separate list of the nested
 * ForecastPlayer type. The class only stores values: it does no parsing, defaulting or validation,
 * so every field stays null until its setter runs.
 */
package com.alnonia.alletro.newpentaq.bean.match.prediction;

import java.util.List;

/**
 * 赛事竞猜实体类
 */

public class PredictionMatchInfo {
    /**
     * Both are raw strings; no numeric or date parsing happens here.
     */
    private String game_bo;
    private String game_time;


    /**
     * The blue and red sides are fully symmetric, each with a name, a logo and a forecast list, so
     * any change to one side's fields should be mirrored on the other.
     */
    private String corps_blue;
    private String corps_red;
    private String corps_blue_logo;
    private String corps_red_logo;
    /**
     * Nothing initializes these lists, so callers must handle null as well as empty.
     */
    private List<ForecastPlayer> forecast_blue;
    private List<ForecastPlayer> forecast_red;

    public String getGame_time() {
        return game_time;
    }

    public void setGame_time(String game_time) {
        this.game_time = game_time;
    }

    public String getGame_bo() {
        return game_bo;
    }

    public void setGame_bo(String game_bo) {
        this.game_bo = game_bo;
    }

    public String getCorps_blue() {
        return corps_blue;
    }

    public void setCorps_blue(String corps_blue) {
        this.corps_blue = corps_blue;
    }

    public String getCorps_blue_logo() {
        return corps_blue_logo;
    }

    public void setCorps_blue_logo(String corps_blue_logo) {
        this.corps_blue_logo = corps_blue_logo;
    }

    public String getCorps_red() {
        return corps_red;
    }

    public void setCorps_red(String corps_red) {
        this.corps_red = corps_red;
    }

    public String getCorps_red_logo() {
        return corps_red_logo;
    }

    public void setCorps_red_logo(String corps_red_logo) {
        this.corps_red_logo = corps_red_logo;
    }

    public List<ForecastPlayer> getForecast_blue() {
        return forecast_blue;
    }

    public void setForecast_blue(List<ForecastPlayer> forecast_blue) {
        this.forecast_blue = forecast_blue;
    }

    public List<ForecastPlayer> getForecast_red() {
        return forecast_red;
    }

    public void setForecast_red(List<ForecastPlayer> forecast_red) {
        this.forecast_red = forecast_red;
    }

    /**
     * Static nested so it can be created without an outer instance; ForecastAccuracy extends it to
     * add accuracy rates.
     */
    public static class ForecastPlayer{
        private String role_id;
        private String role_name;
        /**
         * Score is a String, not a number, so comparing or summing needs parsing first.
         */
        private String score;
        private String avatar;

        public String getRole_id() {
            return role_id;
        }

        public void setRole_id(String role_id) {
            this.role_id = role_id;
        }

        public String getRole_name() {
            return role_name;
        }

        public void setRole_name(String role_name) {
            this.role_name = role_name;
        }

        public String getScore() {
            return score;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }
    }
}

/*
 * Models a schedule reply spread over weeks: "data" holds the match summary, an untyped corps
 * value, the list of weeks and the schedule entries, which reuse MatchSchedule's DataEntity type.
 * The fields have getters and setters, so Jackson binds each one by its property name, except the
 * two hyphenated date keys. Every class declared here implements Serializable. WeekEntity also
 * extends BaseObservable so that bound views can follow its color.
 */
package com.alnonia.alletro.model.response.match;

import android.databinding.BaseObservable;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.alnonia.alletro.model.response.BaseResponse;

import java.io.Serializable;
import java.util.ArrayList;

public class SpreadSchedule extends BaseResponse implements Serializable {


    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity implements Serializable {
        private MatchEntity match;
        /**
         * Typed as Object, so Jackson stores whatever JSON shape arrives, such as a map, a list or
         * a scalar, and callers must check its runtime type before casting.
         */
        private Object corps;
        private ArrayList<WeekEntity> week;
        private ArrayList<MatchSchedule.DataEntity> data;

        public MatchEntity getMatch() {
            return match;
        }

        public void setMatch(MatchEntity match) {
            this.match = match;
        }

        public Object getCorps() {
            return corps;
        }

        public void setCorps(Object corps) {
            this.corps = corps;
        }

        public ArrayList<WeekEntity> getWeek() {
            return week;
        }

        public void setWeek(ArrayList<WeekEntity> week) {
            this.week = week;
        }

        public ArrayList<MatchSchedule.DataEntity> getData() {
            return data;
        }

        public void setData(ArrayList<MatchSchedule.DataEntity> data) {
            this.data = data;
        }


        public static class WeekEntity extends BaseObservable implements Serializable {
            private int week;

            public int getWeek() {
                return week;
            }

            /**
             * Builds the label from the number, so week 3 gives "第3周"; this is a derived getter
             * with no field behind it.
             */
            public String getWeekString() {
                return "第" + week + "周";
            }

            public void setWeek(int week) {
                this.week = week;
            }

            private String begin;
            private String end;
            /**
             * Hyphenated keys like "begin-ymd" can't be Java names, so the annotation maps them to
             * begin_ymd and end_ymd.
             */
            @JsonProperty("begin-ymd")
            private String begin_ymd;
            @JsonProperty("end-ymd")
            private String end_ymd;
            private int is_now;

            /**
             * Hex color string that starts at "#a8a8a8" for every week and changes only through
             * setColor.
             */
            private String color = "#a8a8a8";

            public String getBegin() {
                return begin;
            }

            public void setBegin(String begin) {
                this.begin = begin;
            }

            public String getEnd() {
                return end;
            }

            public void setEnd(String end) {
                this.end = end;
            }

            public String getBegin_ymd() {
                return begin_ymd;
            }

            public void setBegin_ymd(String begin_ymd) {
                this.begin_ymd = begin_ymd;
            }

            public String getEnd_ymd() {
                return end_ymd;
            }

            public void setEnd_ymd(String end_ymd) {
                this.end_ymd = end_ymd;
            }

            public int getIs_now() {
                return is_now;
            }

            public void setIs_now(int is_now) {
                this.is_now = is_now;
            }

            public String getColor() {
                return color;
            }

            /**
             * Unlike the other setters, this one notifies data-binding observers, so views bound
             * to color refresh, while changes to week or the dates are not pushed to views.
             */
            public void setColor(String color) {
                this.color = color;
                // binding id of the color property
                notifyPropertyChanged(2);
            }
        }

        public static class MatchEntity implements Serializable {
            private String id;
            private String title;
            private String matchtype;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getMatchtype() {
                return matchtype;
            }

            public void setMatchtype(String matchtype) {
                this.matchtype = matchtype;
            }
        }
    }
}

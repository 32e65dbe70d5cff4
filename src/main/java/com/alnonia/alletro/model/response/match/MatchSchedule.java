/*
 * Wraps a "data" array of schedule days for Jackson and for Java serialization. Each DataEntity
 * holds a day's date strings, an mvp and its schedule items. It can also be built from a
 * Match.Data.ColumnEntity.DataEntity.
 */
package com.alnonia.alletro.model.response.match;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.ArrayList;

public class MatchSchedule implements Serializable {
    @JsonProperty(value = "data")
    private ArrayList<DataEntity> dataEntity;

    public ArrayList<DataEntity> getDataEntity() {
        return dataEntity;
    }

    public static class DataEntity implements Serializable{
        @JsonProperty(value = "contest_date")
        private String contest_date;
        @JsonProperty(value = "game_day")
        private String game_day;
        @JsonProperty(value = "time_format")
        private String time_format;
        /**
         * Java serialization of this class also requires the Mvp and Schedule types it holds to be
         * Serializable.
         */
        @JsonProperty(value = "mvp")
        private Match.Data.ColumnEntity.DataEntity.Mvp mvp;
        @JsonProperty(value = "schedule")
        private ArrayList<Match.Data.ColumnEntity.DataEntity.Schedule> schedule;

        /**
         * Jackson needs this no-argument constructor: once the copying constructor exists, Java
         * adds no default one.
         */
        public DataEntity() {
        }

        /**
         * Copies game_day, contest_date, time_format and the mvp reference; schedule is not
         * copied, so an entity made here returns null from getSchedule.
         */
        public DataEntity(Match.Data.ColumnEntity.DataEntity dataEntity){
            game_day = dataEntity.getGame_day();
            contest_date = dataEntity.getContest_date();
            time_format = dataEntity.getTime_format();
            mvp = dataEntity.getMvp();
        }

        public String getContest_date() {
            return contest_date;
        }

        public String getGame_day() {
            return game_day;
        }

        public String getTime_format() {
            return time_format;
        }


        public Match.Data.ColumnEntity.DataEntity.Mvp getMvp() {
            return mvp;
        }

        public ArrayList<Match.Data.ColumnEntity.DataEntity.Schedule> getSchedule() {
            return schedule;
        }
    }
}

package com.alnonia.alletro.model.response.match;

import com.alnonia.alletro.model.response.BaseResponse;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 赛程筛选：按年份分组的赛事及其战队
 */
public class MatchScheduleSelect extends BaseResponse {

    private ArrayList<DataEntity> data;

    public ArrayList<DataEntity> getData() {
        return data;
    }

    public static class DataEntity implements Serializable {

        private String year;
        private ArrayList<MatchEntity> match;

        public String getYear() {
            return year;
        }

        public ArrayList<MatchEntity> getMatch() {
            return match;
        }

        public static class MatchEntity implements Serializable {

            private String id;
            private String title;
            private ArrayList<MatchScheduleSelectEntity> schedule;

            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public ArrayList<MatchScheduleSelectEntity> getSchedule() {
                return schedule;
            }
        }
    }
}

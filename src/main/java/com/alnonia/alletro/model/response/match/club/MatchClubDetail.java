package com.alnonia.alletro.model.response.match.club;

import com.alnonia.alletro.model.response.BaseResponse;

import java.util.List;

/**
 * 战队主页
 */
public class MatchClubDetail extends BaseResponse {

    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private String id;
        private String name;
        private String name_en;
        private String name_sort;
        private String slogan;
        private String des;
        private String logo;
        private String createymd;
        private String tag;
        private List<MatchClubFigure> servefig;
        private List<MatchClubFigure> history;
        private List<MatchClubFigure> servestaff;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getName_en() {
            return name_en;
        }

        public String getName_sort() {
            return name_sort;
        }

        public String getSlogan() {
            return slogan;
        }

        public String getDes() {
            return des;
        }

        public String getLogo() {
            return logo;
        }

        public String getCreateymd() {
            return createymd;
        }

        public String getTag() {
            return tag;
        }

        public List<MatchClubFigure> getServefig() {
            return servefig;
        }

        public List<MatchClubFigure> getHistory() {
            return history;
        }

        public List<MatchClubFigure> getServestaff() {
            return servestaff;
        }
    }
}

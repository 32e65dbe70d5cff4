package com.alnonia.alletro.model.response.match.club;

import com.alnonia.alletro.model.response.BaseResponse;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 战队历史
 */
public class MatchClubHistory extends BaseResponse {

    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private List<HonorEntity> honor;
        private List<FigurepicEntity> figurepic;
        private List<EventsEntity> events;

        public List<HonorEntity> getHonor() {
            return honor;
        }

        public List<FigurepicEntity> getFigurepic() {
            return figurepic;
        }

        public List<EventsEntity> getEvents() {
            return events;
        }

        /** One year of honors. */
        public static class HonorEntity {
            private String year;
            private List<DataEntity> data;

            public String getYear() {
                return year;
            }

            public List<DataEntity> getData() {
                return data;
            }

            public static class DataEntity {
                private String ranking;
                private String title;

                public String getRanking() {
                    return ranking;
                }

                public String getTitle() {
                    return title;
                }
            }
        }

        /** A group of match pictures with the costumes worn in it. */
        public static class FigurepicEntity {
            private String title;
            private int count;
            private String match_pic;
            private ArrayList<FigurePicEntity> figure_pic;

            public String getTitle() {
                return title;
            }

            public int getCount() {
                return count;
            }

            public String getMatch_pic() {
                return match_pic;
            }

            public ArrayList<FigurePicEntity> getFigure_pic() {
                return figure_pic;
            }

            public static class FigurePicEntity implements Serializable {
                private String display_name;
                private String figure_pic;

                public String getDisplay_name() {
                    return display_name;
                }

                public String getFigure_pic() {
                    return figure_pic;
                }
            }
        }

        /** One year of events. */
        public static class EventsEntity {
            private String year;
            private List<DataEntity> data;

            public String getYear() {
                return year;
            }

            public List<DataEntity> getData() {
                return data;
            }

            public static class DataEntity {
                private long years;
                private String title;

                /** Seconds since the epoch. */
                public long getYears() {
                    return years;
                }

                public String getTitle() {
                    return title;
                }
            }
        }
    }
}

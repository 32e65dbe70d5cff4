package com.alnonia.alletro.model.response.match;

import com.alnonia.alletro.model.response.BaseResponse;

import java.io.Serializable;
import java.util.List;

/**
 * 赛程视频信息
 */
public class MatchVideo extends BaseResponse {

    private Data data;

    public Data getData() {
        return data;
    }

    // A row of a tournament's video list.
    private int id;

    public int getId() {
        return id;
    }

    private String title;

    public String getTitle() {
        return title;
    }

    private String video_url;

    public String getVideo_url() {
        return video_url;
    }

    private String match_title;

    public String getMatch_title() {
        return match_title;
    }

    private String corps_a_logo;

    public String getCorps_a_logo() {
        return corps_a_logo;
    }

    private String corps_b_logo;

    public String getCorps_b_logo() {
        return corps_b_logo;
    }

    private String blue;

    public String getBlue() {
        return blue;
    }

    private String red;

    public String getRed() {
        return red;
    }

    private String create_time;

    public String getCreate_time() {
        return create_time;
    }

    public static class Data implements Serializable {

        private DataEntity data;
        private String acid;
        private String bcid;
        private List<String> explain;
        private List<VideoEntity> video;
        private List<RondaEntity> ronda;

        public DataEntity getData() {
            return data;
        }

        public String getAcid() {
            return acid;
        }

        public String getBcid() {
            return bcid;
        }

        public List<String> getExplain() {
            return explain;
        }

        public List<VideoEntity> getVideo() {
            return video;
        }

        public List<RondaEntity> getRonda() {
            return ronda;
        }

        public static class DataEntity implements Serializable {

            private String vid;
            private String title;
            private String video_cover;

            public String getVid() {
                return vid;
            }

            public String getTitle() {
                return title;
            }

            public String getVideo_cover() {
                return video_cover;
            }
        }

        public static class VideoEntity implements Serializable {

            private String title;
            private String uri;
            private String thumb;
            private String create_time;

            public String getTitle() {
                return title;
            }

            public String getUri() {
                return uri;
            }

            public String getThumb() {
                return thumb;
            }

            public String getCreate_time() {
                return create_time;
            }
        }

        public static class RondaEntity implements Serializable {

            private String sort;
            private String game_id;

            public String getSort() {
                return sort;
            }

            public String getGame_id() {
                return game_id;
            }
        }
    }
}

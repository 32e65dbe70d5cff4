package com.alnonia.alletro.model.response.match.figure;

import com.alnonia.alletro.model.response.BaseResponse;

import java.io.Serializable;
import java.util.List;

/**
 * 选手列表：按索引（字母）分组
 */
public class Figure extends BaseResponse {

    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data implements Serializable {

        private List<FigureDataEntity> figureData;

        public List<FigureDataEntity> getFigureData() {
            return figureData;
        }

        public static class FigureDataEntity implements Serializable {

            private String index;
            private List<DataEntity> data;

            public String getIndex() {
                return index;
            }

            public List<DataEntity> getData() {
                return data;
            }

            public static class DataEntity implements Serializable {

                private String id;
                private String name;
                private String display_name;
                private String corps_name;
                private String country_name;
                private String duty_name;
                private String figureimg;

                public String getId() {
                    return id;
                }

                public String getName() {
                    return name;
                }

                public String getDisplay_name() {
                    return display_name;
                }

                public String getCorps_name() {
                    return corps_name;
                }

                public String getCountry_name() {
                    return country_name;
                }

                public String getDuty_name() {
                    return duty_name;
                }

                public String getFigureimg() {
                    return figureimg;
                }
            }
        }
    }
}

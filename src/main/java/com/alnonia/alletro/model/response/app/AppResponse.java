/*
 * Maps a JSON reply whose "data" object carries a "default" entry holding one integer id, and a
 * "datum" array of columns, each with an id and title, logo, tag and status strings. Jackson fills
 * the private fields through their @JsonProperty names. No field has a setter, so the getters hand
 * back the parsed values as they are.
 */
package com.alnonia.alletro.model.response.app;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.alnonia.alletro.model.response.BaseResponse;

import java.util.ArrayList;

public class AppResponse extends BaseResponse {

    @JsonProperty("data")
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {

        /**
         * The JSON key "default" is a Java keyword, so the annotation binds it to a field with a
         * different name.
         */
        @JsonProperty("default")
        private DefaultMatch defaultMatch;

        /**
         * A "datum" array missing from the JSON leaves this list null, so callers must check it
         * before iterating.
         */
        @JsonProperty("datum")
        private ArrayList<DataColumn> dataColumns;

        public ArrayList<DataColumn> getDataColumns() {
            return dataColumns;
        }

        public DefaultMatch getDefaultMatch() {
            return defaultMatch;
        }

        public static class DefaultMatch {

            @JsonProperty("id")
            private int id;

            public int getId() {
                return id;
            }
        }

        public static class DataColumn {

            @JsonProperty("id")
            private int id;
            @JsonProperty("datum_title")
            private String datum_title;
            @JsonProperty("datum_logo")
            private String datum_logo;
            @JsonProperty("datum_tag")
            private String datum_tag;
            @JsonProperty("datum_status")
            private String datum_status;

            public int getId() {
                return id;
            }

            public String getDatum_title() {
                return datum_title;
            }

            public String getDatum_logo() {
                return datum_logo;
            }

            public String getDatum_tag() {
                return datum_tag;
            }

            public String getDatum_status() {
                return datum_status;
            }
        }
    }
}

/*
 * Holds a named group of photos parsed from a JSON object: "slug" and "name", plus a "data" array
 * whose elements become DataEntity objects kept in order in a raw ArrayList. The no-argument
 * constructor gives an empty group with a preset slug and name. The JSON constructor allocates the
 * list before parsing, so data is non-null after either constructor. Parse errors are caught and
 * printed, leaving the fields from the failing key onward unset.
 */
package com.alnonia.alletro.model;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MatchInfoPhoto implements Serializable {

    private String slug;
    private String name;
    private ArrayList data;

    /**
     * The preset values let callers create an empty photo group without JSON, and photos can then
     * be appended to the list returned by getData.
     */
    public MatchInfoPhoto() {
        this.slug = "photo";
        this.name = "照片墙";
        this.data = new ArrayList();
    }

    public MatchInfoPhoto(JSONObject jsonObject) {

        // Allocated before the try, so a missing "data" array or an earlier failure still leaves
        // an empty list rather than null.
        data = new ArrayList();

        try {
            slug = jsonObject.getString("slug");

            name = jsonObject.getString("name");

            // Elements are appended in array order; for example, a two-element array gives data of
            // size two.
            JSONArray jsonArray = jsonObject.getJSONArray("data");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject1 = jsonArray.optJSONObject(i);
                DataEntity dataEntity = new DataEntity(jsonObject1);
                data.add(dataEntity);
            }
        } catch (JSONException e) {

            e.printStackTrace();
        }
    }


    public String getSlug() {
        return slug;
    }

    public void setSlug(String slug) {
        this.slug = slug;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public ArrayList getData() {
        return data;
    }

    public void setData(ArrayList data) {
        this.data = data;
    }

    /**
     * One photo record. Every JSON value is kept as a String, including sort and update_time, so
     * callers must convert them when they need numbers.
     */
    public static class DataEntity implements Serializable {

        private String photo_id;
        private String match_id;
        private String photo_pic;
        private String copyright;
        private String photo_desc;
        private String sort;
        private String tags;
        private String update_time;
        private String update_ymd;
        /**
         * Not part of the JSON. It starts false on every entity and changes only through
         * setLoadImageOK. It is not transient, so it is serialized along with the photo fields.
         */
        private boolean loadImageOK = false;

        public boolean isLoadImageOK() {
            return loadImageOK;
        }

        public void setLoadImageOK(boolean loadImageOK) {
            this.loadImageOK = loadImageOK;
        }

        public DataEntity() {

        }

        public DataEntity(JSONObject jsonObject) {

            // Reads nine keys in order. The first missing one stops parsing and leaves that field
            // and the later ones null.
            try {
                photo_id = jsonObject.getString("photo_id");
                match_id = jsonObject.getString("match_id");
                photo_pic = jsonObject.getString("photo_pic");
                copyright = jsonObject.getString("copyright");
                photo_desc = jsonObject.getString("photo_desc");
                sort = jsonObject.getString("sort");
                tags = jsonObject.getString("tags");
                update_time = jsonObject.getString("update_time");
                update_ymd = jsonObject.getString("update_ymd");

            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

        public String getPhoto_id() {
            return photo_id;
        }

        public void setPhoto_id(String photo_id) {
            this.photo_id = photo_id;
        }

        public String getMatch_id() {
            return match_id;
        }

        public void setMatch_id(String match_id) {
            this.match_id = match_id;
        }

        public String getPhoto_pic() {
            return photo_pic;
        }

        public void setPhoto_pic(String photo_pic) {
            this.photo_pic = photo_pic;
        }

        public String getCopyright() {
            return copyright;
        }

        public void setCopyright(String copyright) {
            this.copyright = copyright;
        }

        public String getPhoto_desc() {
            return photo_desc;
        }

        public void setPhoto_desc(String photo_desc) {
            this.photo_desc = photo_desc;
        }

        public String getSort() {
            return sort;
        }

        public void setSort(String sort) {
            this.sort = sort;
        }

        public String getTags() {
            return tags;
        }

        public void setTags(String tags) {
            this.tags = tags;
        }

        public String getUpdate_time() {
            return update_time;
        }

        public void setUpdate_time(String update_time) {
            this.update_time = update_time;
        }

        public String getUpdate_ymd() {
            return update_ymd;
        }

        public void setUpdate_ymd(String update_ymd) {
            this.update_ymd = update_ymd;
        }
    }
}

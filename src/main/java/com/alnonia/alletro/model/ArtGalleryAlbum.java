/*
 * Holds one gallery album parsed from a JSON object: the "info" object becomes an InfoEntity, and
 * each element of the "list" array becomes a ListEntity, kept in array order in a raw ArrayList.
 * The constructors do the parsing. They catch JSONException, print the stack trace and keep
 * whatever fields were set before the failing key, so callers get a partly filled object rather
 * than an exception. The no-argument constructors and the setters let callers build or patch
 * instances by hand. Every class here is Serializable, so a whole album and its nested entities
 * can be serialized as one object graph.
 */
package com.alnonia.alletro.model;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ArtGalleryAlbum implements Serializable {

    /**
     * Stays null if the "info" key is missing or is not an object, because the exception is thrown
     * before anything is assigned.
     */
    private InfoEntity info;
    /**
     * Raw list whose elements are the ListEntity objects added by the JSON constructor, so callers
     * must cast when reading it. It is null after the no-argument constructor and when "info"
     * fails to parse.
     */
    private ArrayList list;

    public ArtGalleryAlbum() {

    }

    /**
     * Parses info first and only then allocates the list. A failure on "info" therefore leaves
     * both fields null, while a missing "list" array leaves an empty list. Entries keep the array
     * order; for example, a three-element array gives a list of size three.
     */
    public ArtGalleryAlbum(JSONObject jsonObject) {
        try {
            this.info = new InfoEntity(jsonObject.getJSONObject("info"));
            list = new ArrayList();
            JSONArray jsonArray = jsonObject.getJSONArray("list");
            for (int i = 0; i < jsonArray.length(); i++) {
                ListEntity listEntity = new ListEntity(jsonArray.optJSONObject(i));
                list.add(listEntity);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }


    }

    public InfoEntity getInfo() {
        return info;
    }

    public void setInfo(InfoEntity infoEntity) {
        this.info = infoEntity;
    }

    public ArrayList getList() {
        return list;
    }

    public void setList(ArrayList list) {
        this.list = list;
    }

    /**
     * Album header. Its JSON constructor reads the keys in the order shown and stops at the first
     * missing or mistyped one, leaving that field and every later one at null or 0.
     */
    public static class InfoEntity implements Serializable {

        private String gallery_id;
        private String author;
        private String img;
        /**
         * Not read by the JSON constructor; it stays 0 unless setComment_num is called.
         */
        private int comment_num;

        public int getComment_num() {
            return comment_num;
        }

        public void setComment_num(int comment_num) {
            this.comment_num = comment_num;
        }

        private String count;
        private String create_time;
        private String create_ymd;
        private int favorite;

        /**
         * Package-private, so only code in this package, such as the album constructor, builds it
         * from JSON. If "gallery_id" is missing, nothing is set; if only "favorite" fails, every
         * string is already filled and favorite stays 0.
         */
        InfoEntity(JSONObject jsonObject) {
            try {
                this.gallery_id = jsonObject.getString("gallery_id");
                this.author = jsonObject.getString("author");
                this.img = jsonObject.getString("img");
                this.count = jsonObject.getString("count");
                this.create_time = jsonObject.getString("create_time");
                this.create_ymd = jsonObject.getString("create_ymd");
                this.favorite = jsonObject.getInt("favorite");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        /**
         * Only code inside ArtGalleryAlbum can call this, and it leaves every field null or 0.
         */
        private InfoEntity() {

        }

        public String getGallery_id() {
            return gallery_id;
        }

        public void setGallery_id(String galleryId) {
            this.gallery_id = galleryId;
        }

        public String getAuthor() {
            return author;
        }

        public void setAuthor(String author) {
            this.author = author;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String createTime) {
            this.create_time = createTime;
        }

        public String getCreate_ymd() {
            return create_ymd;
        }

        public void setCreate_ymd(String createYmd) {
            this.create_ymd = createYmd;
        }

        public int getFavorite() {
            return favorite;
        }

        public void setFavorite(int favorite) {
            this.favorite = favorite;
        }
    }

    public static class ListEntity implements Serializable {

        private String id;
        private String gallery_id;
        private String img;
        private String img_small;
        private String img_share;
        private int favorite;
        private String update_time;
        private String update_ymd;
        private String slug;
        private int comment_num;
        private int is_liked;
        private String title;

        /**
         * Reads twelve keys in the order shown; the three numeric ones use getInt. A failure on
         * any key stops parsing there. For example, a missing "slug" leaves slug, comment_num,
         * is_liked and title at null or 0, while the eight earlier fields keep their parsed
         * values.
         */
        public ListEntity(JSONObject jsonObject) {
            try {
                this.id = jsonObject.getString("id");
                this.gallery_id = jsonObject.getString("gallery_id");
                this.img = jsonObject.getString("img");
                this.img_small = jsonObject.getString("img_small");
                this.img_share = jsonObject.getString("img_share");
                this.favorite = jsonObject.getInt("favorite");
                this.update_time = jsonObject.getString("update_time");
                this.update_ymd = jsonObject.getString("update_ymd");
                this.slug = jsonObject.getString("slug");
                this.comment_num = jsonObject.getInt("comment_num");
                this.is_liked = jsonObject.getInt("is_liked");
                this.title = jsonObject.getString("title");

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        /**
         * Leaves every field at null or 0, for callers that fill an entry through the setters.
         */
        public ListEntity() {

        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getGallery_id() {
            return gallery_id;
        }

        public void setGallery_id(String galleryId) {
            this.gallery_id = galleryId;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getImg_small() {
            return img_small;
        }

        public void setImg_small(String imgSmall) {
            this.img_small = imgSmall;
        }

        public String getImg_share() {
            return img_share;
        }

        public void setImg_share(String imgShare) {
            this.img_share = imgShare;
        }

        public int getFavorite() {
            return favorite;
        }

        public void setFavorite(int favorite) {
            this.favorite = favorite;
        }

        public String getUpdate_time() {
            return update_time;
        }

        public void setUpdate_time(String updateTime) {
            this.update_time = updateTime;
        }

        public String getUpdate_ymd() {
            return update_ymd;
        }

        public void setUpdate_ymd(String updateYmd) {
            this.update_ymd = updateYmd;
        }

        public String getSlug() {
            return slug;
        }

        public void setSlug(String slug) {
            this.slug = slug;
        }

        public int getComment_num() {
            return comment_num;
        }

        public void setComment_num(int commentNum) {
            this.comment_num = commentNum;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getIs_liked() {
            return is_liked;
        }

        public void setIs_liked(int isLiked) {
            this.is_liked = isLiked;
        }
    }
}

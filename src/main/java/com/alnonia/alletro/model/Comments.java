/*
 * Holds one comment parsed from a JSON object, with an optional Star rating and an optional Reply
 * holding reply_to and reply_to_id. The constructor reads the main keys inside one try block.
 * is_author, and the group of slug, object_id, slug_name and title, each sit in their own inner
 * try, so a missing key there is logged without stopping the rest of the parse. Any other missing
 * key ends parsing at that point and leaves the later fields at null or 0.
 */
package com.alnonia.alletro.model;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class Comments implements Serializable {

    /**
     * Never read from JSON; only setComment_user_id fills it.
     */
    private String comment_user_id;
    private String comment_user;
    private String comment_time;
    private int comment_id;
    private String content;
    private int is_author;
    private Star star;
    private Reply reply;
    private String face_url;
    /**
     * Parsed from "floor" and set to -1 when that value is an empty string. It stays 0 if parsing
     * stopped before reaching it.
     */
    private int floor;

    public Comments(JSONObject jsonObject) {

        try {
            comment_user = jsonObject.getString("comment_user");
            comment_time = jsonObject.getString("comment_time");
            comment_id = jsonObject.getInt("comment_id");
            content = jsonObject.getString("content");
            // This inner try keeps a missing is_author from aborting the star, reply, face_url and
            // floor fields that follow; is_author then stays 0.
            try {
                is_author = jsonObject.getInt("is_author");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Star and Reply objects are built only for non-empty values, so an empty string
            // leaves star or reply null.
            if (!jsonObject.getString("star").equals("")) {
                JSONObject starObject = jsonObject.getJSONObject("star");
                star = new Star(starObject);
            }
            if (!jsonObject.getString("reply").equals("")) {
                JSONObject replyObject = jsonObject.getJSONObject("reply");
                reply = new Reply(replyObject);
            }
            face_url = jsonObject.getString("face_url");
            // Read as text so that an empty value can map to -1. For example, "7" becomes 7 and ""
            // becomes -1.
            String string = jsonObject.getString("floor");
            if (!string.equals("")) {
                floor = Integer.parseInt(string);
            } else {
                floor = -1;
            }
            // These four keys are optional. If one is missing, it and the ones after it stay
            // unset, but the comment still keeps its other fields.
            try {
                slug = jsonObject.getString("slug");
                object_id = jsonObject.getInt("object_id");
                slug_name = jsonObject.getString("slug_name");
                title = jsonObject.getString("title");
            } catch (JSONException e) {
                e.printStackTrace();
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }


    public Comments() {

    }

    /**
     * These fields have no initializers, so declaring them below the constructor does not reset
     * the values the constructor assigns.
     */
    private String slug;
    private int object_id;
    private String slug_name;
    private String title;

    public String getFace_url() {
        return face_url;
    }

    public int getFloor() {
        return floor;
    }

    public void setFloor(int floor) {
        this.floor = floor;
    }

    public void setFace_url(String face_url) {
        this.face_url = face_url;
    }

    public int getComment_id() {
        return comment_id;
    }

    public void setComment_id(int comment_id) {
        this.comment_id = comment_id;
    }

    public String getComment_time() {
        return comment_time;
    }

    public void setComment_time(String comment_time) {
        this.comment_time = comment_time;
    }

    public String getComment_user() {
        return comment_user;
    }

    public void setComment_user(String comment_user) {
        this.comment_user = comment_user;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public String toString() {
        return "user:" + comment_user + "\tcontent: " + content;
    }


    public int getIs_author() {
        return is_author;
    }

    public void setIs_author(int is_author) {
        this.is_author = is_author;
    }

    public String getComment_user_id() {
        return comment_user_id;
    }

    public void setComment_user_id(String comment_user_id) {
        this.comment_user_id = comment_user_id;
    }


    public Star getStar() {
        return star;
    }

    public void setStar(Star star) {
        this.star = star;
    }

    public Reply getReply() {
        return reply;
    }

    public void setReply(Reply reply) {
        this.reply = reply;
    }

    public String getSlug() {
        return slug;
    }

    public void setSlug(String slug) {
        this.slug = slug;
    }

    public int getObject_id() {
        return object_id;
    }

    public void setObject_id(int object_id) {
        this.object_id = object_id;
    }

    public String getSlug_name() {
        return slug_name;
    }

    public void setSlug_name(String slug_name) {
        this.slug_name = slug_name;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public static class Reply implements Serializable {

        int reply_to_id;
        String reply_to;

        public Reply() {

        }

        /**
         * Reads reply_to before reply_to_id, so a missing reply_to leaves both unset.
         */
        public Reply(JSONObject jsonObject) {
            try {
                reply_to = jsonObject.getString("reply_to");
                reply_to_id = jsonObject.getInt("reply_to_id");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        public int getReply_to_id() {
            return reply_to_id;
        }

        public void setReply_to_id(int reply_to_id) {
            this.reply_to_id = reply_to_id;
        }

        public String getReply_to() {
            return reply_to;
        }

        public void setReply_to(String reply_to) {
            this.reply_to = reply_to;
        }
    }
}

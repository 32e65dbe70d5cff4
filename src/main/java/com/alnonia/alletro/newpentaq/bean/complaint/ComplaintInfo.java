/*
 * Holds one complaint record as plain mutable properties, each read and written through a matching
 * getter and setter with no checks or conversion. Most values are Strings, a handful of counters
 * and times are ints, and tags and user_scores are lists. ComplaintInfoBean carries one instance
 * as its data. Property names keep their underscores, so a name-based JSON mapper binds only keys
 * spelled exactly that way, and renaming a field or accessor changes the key it reads.
 */
package com.alnonia.alletro.newpentaq.bean.complaint;

import java.util.List;

public class ComplaintInfo {

    /**
     * String fields are null until set, and nothing here parses or trims them, so numeric-looking
     * values such as img_width and img_height must be converted by the caller.
     */
    private String id;
    private String material_id;
    private String member_id;
    private String tag_ids;
    private String cold_grade;
    private String hot_grade;
    private String img_width;
    private String img_height;
    private String is_del;
    private String content;
    private String thumb;
    private String is_anonymous;
    /**
     * delete_time, create_time and update_time are Strings, whereas sc_create_time and date_time
     * below are ints, so the two groups cannot be compared or copied without conversion.
     */
    private String delete_time;
    private String create_time;
    private String update_time;
    private String sc_display_name;
    /**
     * Primitive int: when never set it reads as 0, which cannot be told apart from an explicit 0.
     */
    private int sc_create_time;
    private String sc_is_anonymous;
    private String tc_display_name;
    private String tc_is_anonymous;
    private int date_time;
    private String tc_count;
    /**
     * These ints also default to 0 rather than null when unset.
     */
    private int user_cold_grade;
    private int is_users;
    private int is_users_grade;
    private int sy_score;
    /**
     * tags holds a list while tag_ids is a single String; the class keeps them independent and
     * never derives one from the other.
     */
    private List<String> tags;
    /**
     * The element type is Object, so callers must check and cast each entry before use.
     */
    private List<Object> user_scores;

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setMaterial_id(String material_id) {
        this.material_id = material_id;
    }

    public String getMaterial_id() {
        return material_id;
    }

    public void setMember_id(String member_id) {
        this.member_id = member_id;
    }

    public String getMember_id() {
        return member_id;
    }

    public void setTag_ids(String tag_ids) {
        this.tag_ids = tag_ids;
    }

    public String getTag_ids() {
        return tag_ids;
    }

    public void setCold_grade(String cold_grade) {
        this.cold_grade = cold_grade;
    }

    public String getCold_grade() {
        return cold_grade;
    }

    public void setHot_grade(String hot_grade) {
        this.hot_grade = hot_grade;
    }

    public String getHot_grade() {
        return hot_grade;
    }

    public void setImg_width(String img_width) {
        this.img_width = img_width;
    }

    public String getImg_width() {
        return img_width;
    }

    public void setImg_height(String img_height) {
        this.img_height = img_height;
    }

    public String getImg_height() {
        return img_height;
    }

    public void setIs_del(String is_del) {
        this.is_del = is_del;
    }

    public String getIs_del() {
        return is_del;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getThumb() {
        return thumb;
    }

    public void setIs_anonymous(String is_anonymous) {
        this.is_anonymous = is_anonymous;
    }

    public String getIs_anonymous() {
        return is_anonymous;
    }

    public void setDelete_time(String delete_time) {
        this.delete_time = delete_time;
    }

    public String getDelete_time() {
        return delete_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public void setSc_display_name(String sc_display_name) {
        this.sc_display_name = sc_display_name;
    }

    public String getSc_display_name() {
        return sc_display_name;
    }

    public void setSc_create_time(int sc_create_time) {
        this.sc_create_time = sc_create_time;
    }

    public int getSc_create_time() {
        return sc_create_time;
    }

    public void setSc_is_anonymous(String sc_is_anonymous) {
        this.sc_is_anonymous = sc_is_anonymous;
    }

    public String getSc_is_anonymous() {
        return sc_is_anonymous;
    }

    public void setTc_display_name(String tc_display_name) {
        this.tc_display_name = tc_display_name;
    }

    public String getTc_display_name() {
        return tc_display_name;
    }

    public void setTc_is_anonymous(String tc_is_anonymous) {
        this.tc_is_anonymous = tc_is_anonymous;
    }

    public String getTc_is_anonymous() {
        return tc_is_anonymous;
    }

    public void setDate_time(int date_time) {
        this.date_time = date_time;
    }

    public int getDate_time() {
        return date_time;
    }

    public void setTc_count(String tc_count) {
        this.tc_count = tc_count;
    }

    public String getTc_count() {
        return tc_count;
    }

    /**
     * Stores the caller's list reference as given, so later changes to that list show through
     * getTags.
     */
    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    public List<String> getTags() {
        return tags;
    }

    public void setUser_cold_grade(int user_cold_grade) {
        this.user_cold_grade = user_cold_grade;
    }

    public int getUser_cold_grade() {
        return user_cold_grade;
    }

    public void setIs_users(int is_users) {
        this.is_users = is_users;
    }

    public int getIs_users() {
        return is_users;
    }

    public void setIs_users_grade(int is_users_grade) {
        this.is_users_grade = is_users_grade;
    }

    public int getIs_users_grade() {
        return is_users_grade;
    }

    public void setSy_score(int sy_score) {
        this.sy_score = sy_score;
    }

    public int getSy_score() {
        return sy_score;
    }

    /**
     * Returns the stored reference, or null if setUser_scores was never called.
     */
    public List<Object> getUser_scores() {
        return user_scores;
    }

    public void setUser_scores(List<Object> user_scores) {
        this.user_scores = user_scores;
    }
}

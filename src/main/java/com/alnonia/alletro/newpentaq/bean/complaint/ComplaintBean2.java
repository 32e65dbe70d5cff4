package com.alnonia.alletro.newpentaq.bean.complaint;

import java.util.List;

/**
 * One complaint of a list: the material (thumb, sc_ = who uploaded it), the complaint text (tc_ = who wrote it) and its "cold" rating; is_users 1 = rated by me.
 */
public class ComplaintBean2 {
    private String id;
    private String material_id;
    private String content;
    private List<String> tag;
    private String thumb;
    private int tc_count;
    private String tc_display_name;
    private String tc_is_anonymous;
    private String sc_display_name;
    private String sc_is_anonymous;
    private long date_time;
    private int cold_grade;
    private int is_users;
    private int user_cold_grade;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMaterial_id() {
        return material_id;
    }

    public void setMaterial_id(String material_id) {
        this.material_id = material_id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<String> getTag() {
        return tag;
    }

    public void setTag(List<String> tag) {
        this.tag = tag;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public int getTc_count() {
        return tc_count;
    }

    public void setTc_count(int tc_count) {
        this.tc_count = tc_count;
    }

    public String getTc_display_name() {
        return tc_display_name;
    }

    public void setTc_display_name(String tc_display_name) {
        this.tc_display_name = tc_display_name;
    }

    public String getTc_is_anonymous() {
        return tc_is_anonymous;
    }

    public void setTc_is_anonymous(String tc_is_anonymous) {
        this.tc_is_anonymous = tc_is_anonymous;
    }

    public String getSc_display_name() {
        return sc_display_name;
    }

    public void setSc_display_name(String sc_display_name) {
        this.sc_display_name = sc_display_name;
    }

    public String getSc_is_anonymous() {
        return sc_is_anonymous;
    }

    public void setSc_is_anonymous(String sc_is_anonymous) {
        this.sc_is_anonymous = sc_is_anonymous;
    }

    public long getDate_time() {
        return date_time;
    }

    public void setDate_time(long date_time) {
        this.date_time = date_time;
    }

    public int getCold_grade() {
        return cold_grade;
    }

    public void setCold_grade(int cold_grade) {
        this.cold_grade = cold_grade;
    }

    public int getIs_users() {
        return is_users;
    }

    public void setIs_users(int is_users) {
        this.is_users = is_users;
    }

    public int getUser_cold_grade() {
        return user_cold_grade;
    }

    public void setUser_cold_grade(int user_cold_grade) {
        this.user_cold_grade = user_cold_grade;
    }
}

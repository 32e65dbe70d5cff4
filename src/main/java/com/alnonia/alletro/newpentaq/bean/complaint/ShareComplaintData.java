/*
 * Holds the values for sharing one complaint as mutable properties with plain getters and setters,
 * and ShareComplaintBean carries one instance. Unlike ComplaintInfo, it stores date_time as a
 * String.
 */
package com.alnonia.alletro.newpentaq.bean.complaint;

public class ShareComplaintData {
    private String thumb_url;  //材料图片路径
    private String content;  //投诉详情
    private String img_width;  //图片的宽
    private String img_height; //图片的高
    /**
     * The anonymity flags and display names are kept separately, and nothing here hides a display
     * name based on its flag, so callers decide how to combine them.
     */
    private String tc_is_anonymous;
    private String tc_display_name;
    private String sc_display_name;  //投诉撕逼发起人显示名
    private String sc_is_anonymous;  //投诉撕逼发起人匿名
    /**
     * A String here but an int in ComplaintInfo and MaterialItem, so copying between them needs a
     * conversion.
     */
    private String date_time;  //投诉时间
    /**
     * Both ints read as 0 when never set, so a 0 score cannot be told apart from a missing one.
     */
    private int score;  //投诉分数
    private int user_cold_grade;  //投诉稀有度

    /**
     * Explicit no-argument constructor; reflection-based mappers need one to create instances, and
     * it must stay if another constructor is added, since Java then stops supplying a default.
     */
    public ShareComplaintData() {
    }

    public String getThumb_url() {
        return thumb_url;
    }

    public void setThumb_url(String thumb_url) {
        this.thumb_url = thumb_url;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImg_width() {
        return img_width;
    }

    public void setImg_width(String img_width) {
        this.img_width = img_width;
    }

    public String getImg_height() {
        return img_height;
    }

    public void setImg_height(String img_height) {
        this.img_height = img_height;
    }

    public String getTc_is_anonymous() {
        return tc_is_anonymous;
    }

    public void setTc_is_anonymous(String tc_is_anonymous) {
        this.tc_is_anonymous = tc_is_anonymous;
    }

    public String getTc_display_name() {
        return tc_display_name;
    }

    public void setTc_display_name(String tc_display_name) {
        this.tc_display_name = tc_display_name;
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

    public String getDate_time() {
        return date_time;
    }

    public void setDate_time(String date_time) {
        this.date_time = date_time;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public int getUser_cold_grade() {
        return user_cold_grade;
    }

    public void setUser_cold_grade(int user_cold_grade) {
        this.user_cold_grade = user_cold_grade;
    }
}

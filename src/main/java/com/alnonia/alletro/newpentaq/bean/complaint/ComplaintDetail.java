package com.alnonia.alletro.newpentaq.bean.complaint;

/**
 * The material a new complaint is written on.
 */
public class ComplaintDetail {
    private String id;
    private String thumb_url;
    private String sc_display_name;
    private String sc_is_anonymous;
    private int tc_count;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getThumb_url() {
        return thumb_url;
    }

    public void setThumb_url(String thumb_url) {
        this.thumb_url = thumb_url;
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

    public int getTc_count() {
        return tc_count;
    }

    public void setTc_count(int tc_count) {
        this.tc_count = tc_count;
    }
}

/*
 * Holds one material entry as mutable properties with plain getters and setters; MaterialBean
 * carries a list of them. Values are mostly Strings, with update_time and date_time as ints.
 */
package com.alnonia.alletro.newpentaq.bean.complaint;

public class MaterialItem {
    private String material_id;
    private String display_name;
    /**
     * An int, so an unset value reads as 0; ComplaintInfo stores update_time as a String, so
     * values do not move between the two without conversion.
     */
    private int update_time;
    private String thumb_url;

    private String sc_is_anonymous;
    private String content_count;

    /**
     * Width and height are Strings; a caller computing an aspect ratio must parse both, for
     * example "600" and "400" give 1.5, and must handle null or non-numeric text.
     */
    private String img_width;
    private String img_height;
    private int date_time;

    public String getMaterial_id() {
        return material_id;
    }

    public void setMaterial_id(String material_id) {
        this.material_id = material_id;
    }

    public String getDisplay_name() {
        return display_name;
    }

    public void setDisplay_name(String display_name) {
        this.display_name = display_name;
    }

    public int getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(int update_time) {
        this.update_time = update_time;
    }

    public String getThumb_url() {
        return thumb_url;
    }

    public void setThumb_url(String thumb_url) {
        this.thumb_url = thumb_url;
    }

    public String getSc_is_anonymous() {
        return sc_is_anonymous;
    }

    public void setSc_is_anonymous(String sc_is_anonymous) {
        this.sc_is_anonymous = sc_is_anonymous;
    }

    public String getContent_count() {
        return content_count;
    }

    public void setContent_count(String content_count) {
        this.content_count = content_count;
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

    public int getDate_time() {
        return date_time;
    }

    public void setDate_time(int date_time) {
        this.date_time = date_time;
    }
}

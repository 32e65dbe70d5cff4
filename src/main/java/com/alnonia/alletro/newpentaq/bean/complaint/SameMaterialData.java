package com.alnonia.alletro.newpentaq.bean.complaint;

import java.util.List;

/**
 * A material and the complaints written on it.
 */
public class SameMaterialData {
    private String material_id;
    private String thumb;
    private String sc_display_name;
    private String sc_is_anonymous;
    private int content_count;
    private long date_time;
    private List<String> tags;
    private List<ComplaintListItem> same_data;

    public String getMaterial_id() {
        return material_id;
    }

    public void setMaterial_id(String material_id) {
        this.material_id = material_id;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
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

    public int getContent_count() {
        return content_count;
    }

    public void setContent_count(int content_count) {
        this.content_count = content_count;
    }

    public long getDate_time() {
        return date_time;
    }

    public void setDate_time(long date_time) {
        this.date_time = date_time;
    }

    public List<String> getTags() {
        return tags;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    public List<ComplaintListItem> getSame_data() {
        return same_data;
    }

    public void setSame_data(List<ComplaintListItem> same_data) {
        this.same_data = same_data;
    }
}

package com.alnonia.alletro.newpentaq.bean.complaint;

/**
 * A tag to pick for a complaint; tag_type "1024" is the "+new tag" entry, a tag without id is new.
 */
public class ComplaintMakeTag {
    private String id;
    private String tag_name;
    private String tag_type;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTag_name() {
        return tag_name;
    }

    public void setTag_name(String tag_name) {
        this.tag_name = tag_name;
    }

    public String getTag_type() {
        return tag_type;
    }

    public void setTag_type(String tag_type) {
        this.tag_type = tag_type;
    }
}

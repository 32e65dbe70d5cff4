/*
 * Holds one community's details: text fields such as title, logo, description, tags and status,
 * int ids, counts and level, paired String and int forms of created_at and expire_at, and boolean
 * flags. Every field has a plain setter and a getter that returns the stored value with no
 * conversion.
 */
package com.alnonia.alletro.newpentaq.bean.index.community;

public class CommunityInfo {
    /**
     * An unset instance reports 0, which a caller cannot tell apart from a real id of 0.
     */
    private int id;
    private String title;
    private String logo;
    private String description;
    private int master_id;
    /**
     * tags is one String, and this class does no splitting or parsing of it.
     */
    private String tags;
    /**
     * status is free text here; no set of allowed values is enforced.
     */
    private String status;
    /**
     * join_type is a plain int with no range check.
     */
    private int join_type;
    /**
     * created_at and created_at_i are separate fields: setting one leaves the other unchanged, so
     * callers must keep the two consistent themselves.
     */
    private String created_at;
    private String updated_at;
    private int level;
    private boolean is_manual;
    /**
     * expire_at and expire_at_i are paired the same way as created_at and are set independently.
     */
    private String expire_at;
    /**
     * Declared int, so a value above 2147483647 cannot be held without overflowing before it
     * reaches this setter.
     */
    private int expire_at_i;
    private String master_display_name;
    private String master_avatar;
    private int users_count;
    private int topics_count;
    private int created_at_i;
    private int unreads;

    /**
     * 是否置顶
     */
    private boolean is_top;
    /**
     * is_admin and is_master are independent flags, and nothing here stops both from being true.
     */
    private boolean is_admin;
    private boolean is_master;

    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getLogo() {
        return logo;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }

    public void setMaster_id(int master_id) {
        this.master_id = master_id;
    }

    public int getMaster_id() {
        return master_id;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public String getTags() {
        return tags;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatus() {
        return status;
    }

    public void setJoin_type(int join_type) {
        this.join_type = join_type;
    }

    public int getJoin_type() {
        return join_type;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getLevel() {
        return level;
    }

    public void setIs_manual(boolean is_manual) {
        this.is_manual = is_manual;
    }

    public void setExpire_at(String expire_at) {
        this.expire_at = expire_at;
    }

    public String getExpire_at() {
        return expire_at;
    }

    public void setExpire_at_i(int expire_at_i) {
        this.expire_at_i = expire_at_i;
    }

    public int getExpire_at_i() {
        return expire_at_i;
    }

    public void setMaster_display_name(String master_display_name) {
        this.master_display_name = master_display_name;
    }

    public String getMaster_display_name() {
        return master_display_name;
    }

    public void setMaster_avatar(String master_avatar) {
        this.master_avatar = master_avatar;
    }

    public String getMaster_avatar() {
        return master_avatar;
    }

    public void setUsers_count(int users_count) {
        this.users_count = users_count;
    }

    public int getUsers_count() {
        return users_count;
    }

    public void setTopics_count(int topics_count) {
        this.topics_count = topics_count;
    }

    public int getTopics_count() {
        return topics_count;
    }

    public void setCreated_at_i(int created_at_i) {
        this.created_at_i = created_at_i;
    }

    public int getCreated_at_i() {
        return created_at_i;
    }

    /**
     * The boolean getters use the field name itself (is_manual, is_top, is_admin, is_master)
     * rather than an isX or getX form.
     */
    public boolean is_manual() {
        return is_manual;
    }

    public boolean is_top() {
        return is_top;
    }

    public void setIs_top(boolean is_top) {
        this.is_top = is_top;
    }

    public boolean is_admin() {
        return is_admin;
    }

    public void setIs_admin(boolean is_admin) {
        this.is_admin = is_admin;
    }

    public boolean is_master() {
        return is_master;
    }

    public void setIs_master(boolean is_master) {
        this.is_master = is_master;
    }

    /**
     * unreads keeps whatever the setter was given; nothing in this class decrements or resets it.
     */
    public int getUnreads() {
        return unreads;
    }

    public void setUnreads(int unreads) {
        this.unreads = unreads;
    }
}

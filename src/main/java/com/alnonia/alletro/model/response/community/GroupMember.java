package com.alnonia.alletro.model.response.community;

import com.alnonia.alletro.model.response.BaseResponse;
import java.io.Serializable;
import java.util.List;

/**
 * 小组详情（含组长、管理员和成员）
 */
public class GroupMember extends BaseResponse {

    private int id;
    private String title;
    private String description;
    private String logo;
    private int join_type;
    private String tags;
    private int master_id;
    private int level;
    private List<MembersBean> admins;
    private List<MembersBean> members;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getLogo() {
        return logo;
    }

    public int getJoin_type() {
        return join_type;
    }

    public String getTags() {
        return tags;
    }

    public int getMaster_id() {
        return master_id;
    }

    public int getLevel() {
        return level;
    }

    public List<MembersBean> getAdmins() {
        return admins;
    }

    public void setAdmins(List<MembersBean> admins) {
        this.admins = admins;
    }

    public List<MembersBean> getMembers() {
        return members;
    }

    public void setMembers(List<MembersBean> members) {
        this.members = members;
    }

    public static class MembersBean implements Serializable {

        private int uid;
        private String display_name;
        private String avatar;
        private int level;
        private boolean is_master;
        private int star;
        private double star_fill;
        private String star_color;
        private String star_border_color;

        public int getUid() {
            return uid;
        }

        public String getDisplay_name() {
            return display_name;
        }

        public String getAvatar() {
            return avatar;
        }

        public int getLevel() {
            return level;
        }

        public boolean isIs_master() {
            return is_master;
        }

        public int getStar() {
            return star;
        }

        public double getStar_fill() {
            return star_fill;
        }

        public String getStar_color() {
            return star_color;
        }

        public String getStar_border_color() {
            return star_border_color;
        }

    }

}

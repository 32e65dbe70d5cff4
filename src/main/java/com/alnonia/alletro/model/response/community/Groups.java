package com.alnonia.alletro.model.response.community;

import com.alnonia.alletro.model.response.BaseResponse;
import java.io.Serializable;
import java.util.List;

/**
 * 我的小组列表
 */
public class Groups extends BaseResponse {

    private List<GroupsBean> groups;

    public List<GroupsBean> getGroups() {
        return groups;
    }

    public static class GroupsBean implements Serializable {

        private int id;
        private String title;
        private String logo;
        private int level;
        private int unreads;
        private boolean is_admin;
        private boolean is_master;
        private boolean is_top;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getLogo() {
            return logo;
        }

        public int getLevel() {
            return level;
        }

        public int getUnreads() {
            return unreads;
        }

        public boolean isIs_admin() {
            return is_admin;
        }

        public boolean isIs_master() {
            return is_master;
        }

        public boolean isIs_top() {
            return is_top;
        }

    }

}

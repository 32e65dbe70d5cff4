package com.alnonia.alletro.model.response.community;

import com.alnonia.alletro.model.response.BaseResponse;
import java.io.Serializable;
import java.util.List;

/**
 * 小组申请列表
 */
public class AdminApplies extends BaseResponse {

    private List<GroupAdminBean> group_admin_applies;
    private List<GroupAdminBean> group_admin_approves;

    public List<GroupAdminBean> getGroup_admin_applies() {
        return group_admin_applies;
    }

    public List<GroupAdminBean> getGroup_admin_approves() {
        return group_admin_approves;
    }

    public static class GroupAdminBean implements Serializable {

        private int id;
        private int uid;
        private String display_name;
        private String avatar;
        private String content;
        private int apply_type;
        private String created_at;

        public int getId() {
            return id;
        }

        public int getUid() {
            return uid;
        }

        public String getDisplay_name() {
            return display_name;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getContent() {
            return content;
        }

        public int getApply_type() {
            return apply_type;
        }

        public String getCreated_at() {
            return created_at;
        }

    }

}

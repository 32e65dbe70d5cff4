package com.alnonia.alletro.model.response.membercenter;

import com.alnonia.alletro.model.response.BaseResponse;
import com.alnonia.alletro.model.response.community.Group;
import java.io.Serializable;
import java.util.List;

/**
 * 通告列表
 */
public class Annunciates extends BaseResponse {

    private List<Notice> notices;

    public List<Notice> getNotices() {
        return notices;
    }

    public static class Notice implements Serializable {

        private String notice_type;
        private int apply_type;
        private int created_at_i;
        private int group_admin_applies_count;
        private int invite_id;
        private String invite_content;
        private Group group;

        public String getNotice_type() {
            return notice_type;
        }

        public int getApply_type() {
            return apply_type;
        }

        public int getCreated_at_i() {
            return created_at_i;
        }

        public int getGroup_admin_applies_count() {
            return group_admin_applies_count;
        }

        public int getInvite_id() {
            return invite_id;
        }

        public String getInvite_content() {
            return invite_content;
        }

        public Group getGroup() {
            return group;
        }

    }

}

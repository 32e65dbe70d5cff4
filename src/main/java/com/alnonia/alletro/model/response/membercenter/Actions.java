package com.alnonia.alletro.model.response.membercenter;

import com.alnonia.alletro.model.response.BaseResponse;
import com.alnonia.alletro.model.response.community.Group;
import com.alnonia.alletro.model.response.community.Topic;
import java.io.Serializable;
import java.util.List;

/**
 * 用户动态
 */
public class Actions extends BaseResponse {

    private List<ActionsBean> actions;

    public List<ActionsBean> getActions() {
        return actions;
    }

    public void setActions(List<ActionsBean> actions) {
        this.actions = actions;
    }

    public static class ActionsBean implements Serializable {

        private String action_type;
        private String[] actionID;
        private int created_at_i;
        private String name;
        private String logo;
        private Group group;
        private Topic topic;

        public String getAction_type() {
            return action_type;
        }

        public void setAction_type(String action_type) {
            this.action_type = action_type;
        }

        public String[] getActionID() {
            return actionID;
        }

        public void setActionID(String[] actionID) {
            this.actionID = actionID;
        }

        public int getCreated_at_i() {
            return created_at_i;
        }

        public void setCreated_at_i(int created_at_i) {
            this.created_at_i = created_at_i;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public Group getGroup() {
            return group;
        }

        public void setGroup(Group group) {
            this.group = group;
        }

        public Topic getTopic() {
            return topic;
        }

        public void setTopic(Topic topic) {
            this.topic = topic;
        }

    }

}

package com.alnonia.alletro.model.response.membercenter;

import com.alnonia.alletro.model.response.BaseResponse;
import com.alnonia.alletro.model.response.community.Topic;
import com.alnonia.alletro.model.response.flash.Flash;
import com.alnonia.alletro.model.response.reply.Reply;
import java.io.Serializable;
import java.util.List;

/**
 * 我的回复
 */
public class ReplyActions extends BaseResponse {

    private List<Action> actions;

    public List<Action> getActions() {
        return actions;
    }

    public static class Action implements Serializable {

        private String action_type;
        private int id;
        private int post_id;
        private String post_title;
        private String post_excerpt;
        private String flash_logo;
        private Reply reply;
        private Topic topic;
        private Flash flash;

        public String getAction_type() {
            return action_type;
        }

        public int getId() {
            return id;
        }

        public int getPost_id() {
            return post_id;
        }

        public String getPost_title() {
            return post_title;
        }

        public String getPost_excerpt() {
            return post_excerpt;
        }

        public String getFlash_logo() {
            return flash_logo;
        }

        public Reply getReply() {
            return reply;
        }

        public Topic getTopic() {
            return topic;
        }

        public Flash getFlash() {
            return flash;
        }

    }

}

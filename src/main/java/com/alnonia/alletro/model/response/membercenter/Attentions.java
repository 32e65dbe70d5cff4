package com.alnonia.alletro.model.response.membercenter;

import com.alnonia.alletro.model.response.BaseResponse;
import com.alnonia.alletro.model.response.community.Topic;
import com.alnonia.alletro.model.response.flash.Flash;
import com.alnonia.alletro.model.response.reply.Reply;
import java.io.Serializable;
import java.util.List;

/**
 * 回复我的
 */
public class Attentions extends BaseResponse {

    private List<Attention> attentions;

    public List<Attention> getAttentions() {
        return attentions;
    }

    public static class Attention implements Serializable {

        private String attention_type;
        private int id;
        private int post_id;
        private String post_title;
        private String post_excerpt;
        private String flash_logo;
        private Reply reply;
        private Topic topic;
        private Flash flash;
        private String term_logo;

        public String getAttention_type() {
            return attention_type;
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

        public String getTerm_logo() {
            return term_logo;
        }

    }

}

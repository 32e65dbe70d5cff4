package com.alnonia.alletro.model.response.community;

import java.io.Serializable;
import java.util.List;

/**
 * 话题
 */
public class Topic implements Serializable {

    private int id;
    private String title;
    private String tags;
    private int group_id;
    private String group_title;
    private String group_logo;
    private int author_id;
    private String author_display_name;
    private String author_avatar;
    private int author_star;
    private double author_star_fill;
    private String author_star_color;
    private String author_star_border_color;
    private int created_at_i;
    private int replies_count;
    private String share_url;
    private boolean is_fire;
    private List<ParagraphsBean> paragraphs;
    private List<TopicLikeUsersBean> topic_like_users;
    public boolean is_top;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public int getGroup_id() {
        return group_id;
    }

    public void setGroup_id(int group_id) {
        this.group_id = group_id;
    }

    public String getGroup_title() {
        return group_title;
    }

    public void setGroup_title(String group_title) {
        this.group_title = group_title;
    }

    public String getGroup_logo() {
        return group_logo;
    }

    public void setGroup_logo(String group_logo) {
        this.group_logo = group_logo;
    }

    public int getAuthor_id() {
        return author_id;
    }

    public void setAuthor_id(int author_id) {
        this.author_id = author_id;
    }

    public String getAuthor_display_name() {
        return author_display_name;
    }

    public void setAuthor_display_name(String author_display_name) {
        this.author_display_name = author_display_name;
    }

    public String getAuthor_avatar() {
        return author_avatar;
    }

    public void setAuthor_avatar(String author_avatar) {
        this.author_avatar = author_avatar;
    }

    public int getAuthor_star() {
        return author_star;
    }

    public void setAuthor_star(int author_star) {
        this.author_star = author_star;
    }

    public double getAuthor_star_fill() {
        return author_star_fill;
    }

    public void setAuthor_star_fill(double author_star_fill) {
        this.author_star_fill = author_star_fill;
    }

    public String getAuthor_star_color() {
        return author_star_color;
    }

    public void setAuthor_star_color(String author_star_color) {
        this.author_star_color = author_star_color;
    }

    public String getAuthor_star_border_color() {
        return author_star_border_color;
    }

    public void setAuthor_star_border_color(String author_star_border_color) {
        this.author_star_border_color = author_star_border_color;
    }

    public int getCreated_at_i() {
        return created_at_i;
    }

    public void setCreated_at_i(int created_at_i) {
        this.created_at_i = created_at_i;
    }

    public int getReplies_count() {
        return replies_count;
    }

    public void setReplies_count(int replies_count) {
        this.replies_count = replies_count;
    }

    public String getShare_url() {
        return share_url;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    public boolean isIs_fire() {
        return is_fire;
    }

    public void setIs_fire(boolean is_fire) {
        this.is_fire = is_fire;
    }

    public List<ParagraphsBean> getParagraphs() {
        return paragraphs;
    }

    public void setParagraphs(List<ParagraphsBean> paragraphs) {
        this.paragraphs = paragraphs;
    }

    public List<TopicLikeUsersBean> getTopic_like_users() {
        return topic_like_users;
    }

    public void setTopic_like_users(List<TopicLikeUsersBean> topic_like_users) {
        this.topic_like_users = topic_like_users;
    }

    public static class ParagraphsBean implements Serializable {

        private String type;
        private String content;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

    }

    public static class TopicLikeUsersBean implements Serializable {

        private int uid;
        private String display_name;
        private String avatar;

        public int getUid() {
            return uid;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

        public String getDisplay_name() {
            return display_name;
        }

        public void setDisplay_name(String display_name) {
            this.display_name = display_name;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

    }

}

/*
 * Models one comment as parsed by Jackson: ids, commenter, times, floor, rating star, avatar URL,
 * slug fields and an optional Reply naming the comment's target. getCommentContent is the one
 * derived value. It turns a reply into styled text and otherwise returns the raw content.
 */
package com.alnonia.alletro.model.response.article;

import android.graphics.Color;
import android.text.style.ForegroundColorSpan;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.alnonia.alletro.model.response.Star;
import com.alnonia.alletro.ui.SpannableBuilder;

/**
 * 评论列表对应Object
 */
public class Comment {

    @JsonProperty("comment_id")
    private String commentId;

    @JsonProperty("object_id")
    private String objectId;

    @JsonProperty("content")
    private String content;

    @JsonProperty("comment_user")
    private String commentUser;

    @JsonProperty("comment_user_id")
    private String commentUserId;

    @JsonProperty("comment_time")
    private String commentTime;

    @JsonProperty("floor")
    private int floor;

    @JsonProperty("show_time")
    private String showTime;

    @JsonProperty("star")
    private Star star;

    @JsonProperty("face_url")
    private String faceUrl;

    @JsonProperty("slug")
    private String slug;

    @JsonProperty("slug_name")
    private String slugName;

    @JsonProperty("title")
    private String title;

    /**
     * When this key is missing the field stays null, and getCommentContent then returns content
     * unchanged.
     */
    @JsonProperty("reply")
    private Reply reply;
    /**
     * is_author arrives as an integer and is kept as an int rather than a boolean.
     */
    @JsonProperty("is_author")
    private int isAuthor;

    public String getCommentId() {
        return commentId;
    }

    public String getContent() {
        return content;
    }

    /**
     * With a reply, builds "回复给 " + the reply target's name in gray #696969 + " 的评论：" + content.
     * For example, target A and content "hi" become 回复给 A 的评论：hi, with only A colored. Without a
     * reply it returns the plain String. A new span and a newly parsed color are made on each
     * call, and nothing is cached.
     */
    public CharSequence getCommentContent() {
        if (reply != null) {
            return new SpannableBuilder("回复给 ")
                    .appendSpan(reply.getRepalyTo(),
                            new ForegroundColorSpan(Color.parseColor("#696969")))
                    .append(" 的评论：")
                    .append(content);
        }
        return content;
    }

    public String getCommentUser() {
        return commentUser;
    }

    public String getCommentUserId() {
        return commentUserId;
    }

    public String getCommentTime() {
        return commentTime;
    }

    public String getShowTime() {
        return showTime;
    }

    public int getFloor() {
        return floor;
    }

    public Star getStar() {
        return star;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public String getSlug() {
        return slug;
    }

    public String getObjectId() {
        return objectId;
    }

    public String getSlugName() {
        return slugName;
    }

    public String getTitle() {
        return title;
    }

    public Reply getReply() {
        return reply;
    }

    public int getIsAuthor() {
        return isAuthor;
    }

    public static class Reply {

        /**
         * Bound from the key "reply_to". Callers read it through getRepalyTo, whose name follows
         * the field rather than the key.
         */
        @JsonProperty("reply_to")
        private String repalyTo;

        @JsonProperty("reply_to_id")
        private String replyToId;

        public String getRepalyTo() {
            return repalyTo;
        }

        public String getReplyToId() {
            return replyToId;
        }
    }
}

/*
 * Models one comment as a serializable bean. Its snake_case field and accessor names line up with
 * the JSON keys, and only the liked flag is renamed from is_zan through a fastjson annotation. A
 * reply points to the comment it quotes through parent and lists quoting replies through refs,
 * both of the same type, so one object can carry a small tree. Every accessor is a plain get or
 * set with no checks, so callers decide what counts as a valid id, count or time.
 */
package com.alnonia.alletro.model.response.reply;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

/**
 * @描述 评论实体
 */
public class Reply implements Serializable {
    /**
     * 评论ID
     */
    private int id;
    /**
     * Unlike its neighbours it has no doc comment and is camelCase. It is reached only through
     * getActionID/setActionID and stays 0 until set.
     */
    private int actionID;
    /**
     * 评论内容
     */
    private String content;
    /**
     * 用户ID
     */
    private int author_id;
    /**
     * 是否已删除
     */
    private boolean is_deleted;
    /**
     * 创建时间
     */
    private String created_at;
    /**
     * 创建时间(int类型)
     */
    private int created_at_i;
    /**
     * 点赞数
     */
    private int likes_count;
    /**
     * 用户昵称
     */
    private String author_display_name;
    /**
     * 头像
     */
    private String author_avatar;
    /**
     * 经验值
     */
    private int author_exp;
    /**
     * 星数
     */
    private int author_star;
    /**
     * 星星条填充
     */
    private float author_star_fill;
    /**
     * 星星颜色
     */
    private String author_star_color;
    /**
     * 星星边框颜色
     */
    private String author_star_border_color;

    /**
     * 是否已赞
     */
    @JSONField(name = "is_zan")
    private boolean isLiked;
    /**
     * 当前评论引用的上级评论
     */
    private Reply parent;
    /**
     * 评论引用回复列表
     */
    private List<Reply> refs;

    public int getId() {
        return id;
    }

    /**
     * No check is made, so 0 or a negative id is stored as given. An unset reply reads 0.
     */
    public void setId(int id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getAuthor_id() {
        return author_id;
    }

    public void setAuthor_id(int author_id) {
        this.author_id = author_id;
    }

    /**
     * The accessor follows the bean pattern of "is" plus the field name, giving isIs_deleted.
     * Renaming it changes the property name that bean-based serializers see.
     */
    public boolean isIs_deleted() {
        return is_deleted;
    }

    public void setIs_deleted(boolean is_deleted) {
        this.is_deleted = is_deleted;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    /**
     * Kept alongside the string created_at as a separate value. Nothing here keeps the two in
     * step, so a setter call on one leaves the other unchanged.
     */
    public int getCreated_at_i() {
        return created_at_i;
    }

    public void setCreated_at_i(int created_at_i) {
        this.created_at_i = created_at_i;
    }

    public int getLikes_count() {
        return likes_count;
    }

    public void setLikes_count(int likes_count) {
        this.likes_count = likes_count;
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

    public int getAuthor_exp() {
        return author_exp;
    }

    public void setAuthor_exp(int author_exp) {
        this.author_exp = author_exp;
    }

    public int getAuthor_star() {
        return author_star;
    }

    public void setAuthor_star(int author_star) {
        this.author_star = author_star;
    }

    /**
     * No range is enforced on the fill value; whatever arrives is returned as is.
     */
    public float getAuthor_star_fill() {
        return author_star_fill;
    }

    public void setAuthor_star_fill(float author_star_fill) {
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

    /**
     * parent and refs make Reply a graph of itself. Java serialization writes the whole graph with
     * the reply, and a cycle is written once through the stream's back-references.
     */
    public Reply getParent() {
        return parent;
    }

    public void setParent(Reply parent) {
        this.parent = parent;
    }

    public List<Reply> getRefs() {
        return refs;
    }

    public void setRefs(List<Reply> refs) {
        this.refs = refs;
    }

    /**
     * setLiked only flips the local flag. likes_count is a separate field, so updating one does
     * not update the other.
     */
    public boolean isLiked() {
        return isLiked;
    }

    public void setLiked(boolean liked) {
        isLiked = liked;
    }


    public int getActionID() {
        return actionID;
    }

    public void setActionID(int actionID) {
        this.actionID = actionID;
    }
}

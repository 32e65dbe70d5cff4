package com.alnonia.alletro.model.response.flash;

import java.io.Serializable;
import java.util.List;

/**
 * 快讯
 */
public class Flash implements Serializable {

    private int id;
    private String title;
    private String content;
    private String timeymd;
    private List<String> imgurl;
    private int likes_count;
    private int replies_count;
    private String share_url;
    private String share_logo;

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

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTimeymd() {
        return timeymd;
    }

    public void setTimeymd(String timeymd) {
        this.timeymd = timeymd;
    }

    public List<String> getImgurl() {
        return imgurl;
    }

    public void setImgurl(List<String> imgurl) {
        this.imgurl = imgurl;
    }

    public int getLikes_count() {
        return likes_count;
    }

    public void setLikes_count(int likes_count) {
        this.likes_count = likes_count;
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

    public String getShare_logo() {
        return share_logo;
    }

    public void setShare_logo(String share_logo) {
        this.share_logo = share_logo;
    }

}

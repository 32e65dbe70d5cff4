package com.alnonia.alletro.model;

import java.io.Serializable;

/**
 * 分享参数；type 为 3000 时按图片链接分享
 */
public class ShareParams implements Serializable {

    private String title;
    private String text;
    private String url;
    private String imagePath;
    private int tag;
    private int type;

    public ShareParams() {
    }

    public ShareParams(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public int getTag() {
        return tag;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    public int getType() {
        return type;
    }

}

package com.alnonia.alletro.newpentaq.bean.index;

import java.io.Serializable;

/**
 * What a share shows: title, text, the page it links to and its image.
 */
public class ShareParamBean implements Serializable {
    private String title;
    private String content;
    private String contentUrl;
    private String imageUrl;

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

    public String getContentUrl() {
        return contentUrl;
    }

    public void setContentUrl(String contentUrl) {
        this.contentUrl = contentUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}

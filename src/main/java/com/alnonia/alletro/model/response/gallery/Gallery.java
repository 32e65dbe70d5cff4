/*
 * Binds one gallery's JSON object to private fields through Jackson's @JsonProperty key names,
 * which differ from the Java names, for example "img" to image. Values are exposed only through
 * getters, since no setters exist. defaultGallery is the one way the shown code builds an instance
 * without JSON.
 */
package com.alnonia.alletro.model.response.gallery;

import com.fasterxml.jackson.annotation.JsonProperty;

public class Gallery {

    @JsonProperty("gallery_id")
    private String galleryId;

    @JsonProperty("img")
    private String image;

    @JsonProperty("author")
    private String author;

    @JsonProperty("count")
    private int count;

    @JsonProperty("copyright")
    private String copyRight;

    @JsonProperty("create_time")
    private String createTime;

    @JsonProperty("create_ymd")
    private String createYMD;

    @JsonProperty("author_desc")
    private String authorDesc;

    public String getGalleryId() {
        return galleryId;
    }

    public String getAuthor() {
        return author;
    }

    public String getAuthorDesc() {
        return authorDesc;
    }

    public String getCopyRight() {
        return copyRight;
    }

    public String getImage() {
        return image;
    }

    public int getCount() {
        return count;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getCreateYMD() {
        return createYMD;
    }

    /**
     * Sets only author and image, so every other String stays null and count stays 0; callers
     * reading other getters on this instance must allow for that.
     */
    public static Gallery defaultGallery() {
        Gallery gallery = new Gallery();
        gallery.author = "More Artists";
        // Resource URI of the bundled placeholder image
        gallery.image = "res://com.alnonia.alletro/2131492950";
        return gallery;
    }

}

/*
 * Jackson-mapped reply holding an id, a type, text content, two image strings and an admin_reply
 * value, plus a local File with no JSON annotation. Built either by Jackson through the
 * no-argument constructor or locally from text or from a file; every value is then read through
 * getters.
 */
package com.alnonia.alletro.model.response.user;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.File;

public class UserResponse {

    @JsonProperty("id")
    private String id;

    @JsonProperty("type")
    private int type;

    @JsonProperty("content")
    private String content;


    private File file;

    @JsonProperty("img")
    private String imageString;

    @JsonProperty("img_large")
    private String imageStringLarge;


    @JsonProperty("admin_reply")
    private int adminReply;


    /**
     * Lets Jackson create the object before filling the annotated fields; no constructor here sets
     * id, so it stays null unless filled that way.
     */
    public UserResponse() {
    }

    /**
     * A text-only reply: the image strings default to empty rather than null, and type and
     * adminReply to 0.
     */
    public UserResponse(String content) {
        this.content = content;

        adminReply = 0;
        imageString = "";
        imageStringLarge = "";
        type = 0;
    }

    /**
     * Both image strings take the file's path and content stays null; a null file throws
     * NullPointerException at getPath().
     */
    public UserResponse(File file) {
        this.file = file;


        adminReply = 0;
        imageString = file.getPath();
        imageStringLarge = file.getPath();
        type = 0;
    }

    public String getId() {
        return id;
    }

    public int getAdminReply() {
        return adminReply;
    }

    public String getContent() {
        return content;
    }

    public String getImageString() {
        return imageString;
    }

    public String getImageStringLarge() {
        return imageStringLarge;
    }

    public int getType() {
        return type;
    }

    public File getFile() {
        return file;
    }
}

/*
 * A group of default avatars as parsed by Jackson. The group has an author id, name, image and
 * sort key. Its avatar array becomes a list of Avatar entries, each with its own id, author id and
 * image link. Values are read only through getters.
 */
package com.alnonia.alletro.model.response.user;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * @描述 默认头像分组
 */

public class DefaultAvatar {
    /**
     * Null when the avatar key is missing; an empty array gives an empty list.
     */
    @JsonProperty(value = "avatar")
    private List<Avatar> avatars;
    @JsonProperty(value = "author_id")
    private String authorId;
    @JsonProperty(value = "name")
    private String name;
    @JsonProperty(value = "img")
    private String image;
    @JsonProperty(value = "sort")
    private String sort;

    public String getAuthorId() {
        return authorId;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public String getSort() {
        return sort;
    }

    public List<Avatar> getAvatars() {
        return avatars;
    }

    /**
     * 头像信息
     */
    public static class Avatar {
        @JsonProperty(value = "id")
        private String id;
        @JsonProperty(value = "author_id")
        private String authorId;
        @JsonProperty(value = "img")
        private String image;

        public String getId() {
            return id;
        }

        public String getAuthorId() {
            return authorId;
        }

        public String getImage() {
            return image;
        }
    }
}

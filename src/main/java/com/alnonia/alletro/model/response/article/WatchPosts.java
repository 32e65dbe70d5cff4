package com.alnonia.alletro.model.response.article;

import java.io.Serializable;

/**
 * 浏览过的文章
 */
public class WatchPosts {

    public static class Post implements Serializable {

        private String ID;

        public String getID() {
            return ID;
        }
    }
}

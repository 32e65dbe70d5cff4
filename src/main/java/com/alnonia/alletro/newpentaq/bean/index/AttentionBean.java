package com.alnonia.alletro.newpentaq.bean.index;

/**
 * One article of a followed column.
 */
public class AttentionBean {
    private String ID;
    private String post_title;
    private String post_excerpt;
    private String post_date;
    private String cover;
    private Cate cate;
    private AuthorInfo author_info;

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getPost_title() {
        return post_title;
    }

    public void setPost_title(String post_title) {
        this.post_title = post_title;
    }

    public String getPost_excerpt() {
        return post_excerpt;
    }

    public void setPost_excerpt(String post_excerpt) {
        this.post_excerpt = post_excerpt;
    }

    public String getPost_date() {
        return post_date;
    }

    public void setPost_date(String post_date) {
        this.post_date = post_date;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public Cate getCate() {
        return cate;
    }

    public void setCate(Cate cate) {
        this.cate = cate;
    }

    public AuthorInfo getAuthor_info() {
        return author_info;
    }

    public void setAuthor_info(AuthorInfo author_info) {
        this.author_info = author_info;
    }

    public static class Cate {
        private String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    public static class AuthorInfo {
        private String author_display_name;
        private String author_avatar;
        private int author_star;
        private float author_star_fill;
        private String author_star_color;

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
    }
}

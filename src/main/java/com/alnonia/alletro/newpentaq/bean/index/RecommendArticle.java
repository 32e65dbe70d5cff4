package com.alnonia.alletro.newpentaq.bean.index;

/**
 * One article of the recommended list (/api/NewArticleList).
 */
public class RecommendArticle {

    private String id;
    private String title;
    private String desc;
    private String imageurl;
    private String author;
    private String author_cover;
    private String show_time;
    private String cate_name;
    private StarBean star = new StarBean();

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getImageurl() {
        return imageurl;
    }

    public void setImageurl(String imageurl) {
        this.imageurl = imageurl;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getAuthor_cover() {
        return author_cover;
    }

    public void setAuthor_cover(String author_cover) {
        this.author_cover = author_cover;
    }

    public String getShow_time() {
        return show_time;
    }

    public void setShow_time(String show_time) {
        this.show_time = show_time;
    }

    public String getCate_name() {
        return cate_name;
    }

    public void setCate_name(String cate_name) {
        this.cate_name = cate_name;
    }

    public StarBean getStar() {
        return star;
    }

    public void setStar(StarBean star) {
        this.star = star;
    }

    /**
     * The author's star level: lv stars, fill of them filled, shown only with a color.
     */
    public static class StarBean {
        private String color;
        private int lv;
        private float fill;

        public String getColor() {
            return color;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public int getLv() {
            return lv;
        }

        public void setLv(int lv) {
            this.lv = lv;
        }

        public float getFill() {
            return fill;
        }

        public void setFill(float fill) {
            this.fill = fill;
        }
    }
}

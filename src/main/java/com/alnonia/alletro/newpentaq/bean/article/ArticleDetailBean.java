package com.alnonia.alletro.newpentaq.bean.article;

import com.alnonia.alletro.newpentaq.bean.BaseBean;
import java.util.List;

/**
 * Answer of /api/ArticleDetail (status 1 = success).
 */
public class ArticleDetailBean extends BaseBean {
    private ArticleDetail data;

    public ArticleDetail getData() {
        return data;
    }

    public void setData(ArticleDetail data) {
        this.data = data;
    }

    /**
     * One article: html is the page the WebView loads, source the page that is shared.
     */
    public static class ArticleDetail {
        private String title;
        private String cateName;
        private String showTime;
        private String html;
        private String author;
        private String authorCover;
        private String authorSign;
        private Star star;
        private List<String> tags;
        private List<Category> article;
        private String source;
        private String share_logo;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getCateName() {
            return cateName;
        }

        public void setCateName(String cateName) {
            this.cateName = cateName;
        }

        public String getShowTime() {
            return showTime;
        }

        public void setShowTime(String showTime) {
            this.showTime = showTime;
        }

        public String getHtml() {
            return html;
        }

        public void setHtml(String html) {
            this.html = html;
        }

        public String getAuthor() {
            return author;
        }

        public void setAuthor(String author) {
            this.author = author;
        }

        public String getAuthorCover() {
            return authorCover;
        }

        public void setAuthorCover(String authorCover) {
            this.authorCover = authorCover;
        }

        public String getAuthorSign() {
            return authorSign;
        }

        public void setAuthorSign(String authorSign) {
            this.authorSign = authorSign;
        }

        public Star getStar() {
            return star;
        }

        public void setStar(Star star) {
            this.star = star;
        }

        public List<String> getTags() {
            return tags;
        }

        public void setTags(List<String> tags) {
            this.tags = tags;
        }

        public List<Category> getArticle() {
            return article;
        }

        public void setArticle(List<Category> article) {
            this.article = article;
        }

        public String getSource() {
            return source;
        }

        public void setSource(String source) {
            this.source = source;
        }

        public String getShare_logo() {
            return share_logo;
        }

        public void setShare_logo(String share_logo) {
            this.share_logo = share_logo;
        }

        /**
         * The author's star level.
         */
        public static class Star {
            private String color;
            private String border_color;
            private int lv;
            private float fill;

            public String getColor() {
                return color;
            }

            public void setColor(String color) {
                this.color = color;
            }

            public String getBorder_color() {
                return border_color;
            }

            public void setBorder_color(String border_color) {
                this.border_color = border_color;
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

        /**
         * Related articles of one column.
         */
        public static class Category {
            private String catName;
            private List<Article> articles;

            public String getCatName() {
                return catName;
            }

            public void setCatName(String catName) {
                this.catName = catName;
            }

            public List<Article> getArticles() {
                return articles;
            }

            public void setArticles(List<Article> articles) {
                this.articles = articles;
            }
        }

        /**
         * A related article.
         */
        public static class Article {
            private String id;
            private String postTitle;
            private String postExcerpt;
            private String cover;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getPostTitle() {
                return postTitle;
            }

            public void setPostTitle(String postTitle) {
                this.postTitle = postTitle;
            }

            public String getPostExcerpt() {
                return postExcerpt;
            }

            public void setPostExcerpt(String postExcerpt) {
                this.postExcerpt = postExcerpt;
            }

            public String getCover() {
                return cover;
            }

            public void setCover(String cover) {
                this.cover = cover;
            }
        }
    }
}

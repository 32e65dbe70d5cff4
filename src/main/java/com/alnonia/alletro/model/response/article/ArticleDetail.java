/*
 * Maps the detail reply for one article. "data" carries the article's own metadata, author profile
 * fields, integer flags, tags, a list of related-article groups and a list of comments. Each
 * ReArticle group has a category id and name plus its own list of the nested Article type, which
 * in turn holds an Author. Jackson fills the private fields from the annotated keys. Only tags has
 * a setter, so it is the one value callers can replace after parsing.
 */
package com.alnonia.alletro.model.response.article;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.alnonia.alletro.model.response.BaseResponse;
import com.alnonia.alletro.model.response.Star;

import java.util.List;

public class ArticleDetail extends BaseResponse {

    @JsonProperty("data")
    private Data data;

    public Data getData() {
        return data;
    }


    public static class Data {

        @JsonProperty("author")
        private String author;

        @JsonProperty("title")
        private String title;

        @JsonProperty("cate_id")
        private String cateId;

        @JsonProperty("cate_name")
        private String cateName;

        @JsonProperty("last_time")
        private String lastTime;

        @JsonProperty("show_time")
        private String showTime;

        @JsonProperty("lastymd")
        private String lastYMD;

        /**
         * isRead, isShare and isComment arrive as JSON integers and are kept as ints, not
         * booleans, so callers compare them against numbers themselves.
         */
        @JsonProperty("is_read")
        private int isRead;

        @JsonProperty("is_share")
        private int isShare;

        @JsonProperty("is_comment")
        private int isComment;

        @JsonProperty("imgurl")
        private String imageUrl;

        @JsonProperty("shareurl")
        private String shareUrl;

        @JsonProperty("star")
        private Star star;

        @JsonProperty("html")
        private String html;

        /**
         * The annotation binds the key exactly as written, "author_remak", onto authorRemark.
         * Changing that spelling in the annotation stops the value from being read.
         */
        @JsonProperty("author_remak")
        private String authorRemark;

        @JsonProperty("author_sign")
        private String authorSign;

        @JsonProperty("author_headerurl")
        private String authorHeadUrl;

        @JsonProperty("author_cover")
        private String authorCover;

        @JsonProperty("source")
        private String source;

        @JsonProperty("tags")
        private List<String> tags;

        /**
         * "article" is an array of groups, not of articles. Each group is a ReArticle that holds
         * its own article list.
         */
        @JsonProperty("article")
        private List<ReArticle> article;

        @JsonProperty("comment")
        private List<Comment> comment;

        /**
         * Kept as a JSON number on its own. Nothing here ties it to the size of the comment list.
         */
        @JsonProperty("comment_number")
        private int commentNumber;

        @JsonProperty("player")
        private Player player;

        public String getCateName() {
            return cateName;
        }

        public String getCateId() {
            return cateId;
        }

        public String getLastTime() {
            return lastTime;
        }

        public String getShowTime() {
            return showTime;
        }

        public String getLastYMD() {
            return lastYMD;
        }

        public String getAuthor() {
            return author;
        }

        public Star getStar() {
            return star;
        }

        public String getTitle() {
            return title;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getShareUrl() {
            return shareUrl;
        }

        public String getAuthorRemark() {
            return authorRemark;
        }

        public String getAuthorSign() {
            return authorSign;
        }

        public String getAuthorHeadUrl() {
            return authorHeadUrl;
        }

        public String getAuthorCover() {
            return authorCover;
        }

        public String getHtml() {
            return html;
        }

        public String getSource() {
            return source;
        }

        public int getCommentNumber() {
            return commentNumber;
        }

        public int getIsRead() {
            return isRead;
        }

        public int getIsShare() {
            return isShare;
        }

        public int getIsComment() {
            return isComment;
        }

        public List<ReArticle> getArticle() {
            return article;
        }

        public List<Comment> getComment() {
            return comment;
        }

        public Player getPlayer() {
            return player;
        }

        public List<String> getTags() {
            return tags;
        }

        /**
         * Replaces the parsed tag list with the one given; the other Data values cannot be changed
         * after parsing.
         */
        public void setTags(List<String> tags) {
            this.tags = tags;
        }

        /**
         * A related-articles group: one category id and name, with the articles under it.
         */
        public static class ReArticle {

            @JsonProperty("cat_id")
            private String catId;

            @JsonProperty("cat_name")
            private String catName;

            /**
             * Inside Data, the name Article resolves to the nested Data.Article, not the package's
             * top-level Article, so these elements carry post_* fields and an Author.
             */
            @JsonProperty("article")
            private List<Article> articles;

            public String getCatId() {
                return catId;
            }

            public String getCatName() {
                return catName;
            }

            public List<Article> getArticles() {
                return articles;
            }
        }

        /**
         * 推荐文章
         */
        public static class Article {

            /**
             * This key is uppercase "ID", unlike the lowercase "id" used elsewhere. Jackson
             * matches keys case-sensitively by default, so the annotation must keep the capitals.
             */
            @JsonProperty("ID")
            private String id;

            @JsonProperty("post_author")
            private String postAuthor;

            @JsonProperty("post_date")
            private String postDate;

            @JsonProperty("post_title")
            private String postTitle;

            @JsonProperty("post_excerpt")
            private String postExcerpt;

            @JsonProperty("post_status")
            private String postStatus;

            /**
             * comment_count and views arrive as strings here, while the outer comment_number is an
             * int, so any numeric use needs parsing first.
             */
            @JsonProperty("comment_count")
            private String commentCount;

            @JsonProperty("views")
            private String views;

            @JsonProperty("category_id")
            private String categoryId;

            @JsonProperty("category_name")
            private String categoryName;

            @JsonProperty("cover")
            private String cover;

            @JsonProperty("match")
            private int match;

            @JsonProperty("author")
            private Author author;

            public String getId() {
                return id;
            }

            public String getPostAuthor() {
                return postAuthor;
            }

            public String getPostDate() {
                return postDate;
            }

            public String getPostTitle() {
                return postTitle;
            }

            public String getPostExcerpt() {
                return postExcerpt;
            }

            public String getPostStatus() {
                return postStatus;
            }

            public String getCommentCount() {
                return commentCount;
            }

            public String getViews() {
                return views;
            }

            public String getCategoryId() {
                return categoryId;
            }

            public String getCategoryName() {
                return categoryName;
            }

            public String getCover() {
                return cover;
            }

            public int getMatch() {
                return match;
            }

            public Author getAuthor() {
                return author;
            }
        }

        /**
         * Author of a recommended article: an uppercase "ID" key plus user id, URL and nickname,
         * all kept as strings.
         */
        public static class Author {

            @JsonProperty("ID")
            private String id;

            @JsonProperty("user_id")
            private String userId;

            @JsonProperty("user_url")
            private String userUrl;

            @JsonProperty("nickname")
            private String nickName;

            public String getUserId() {
                return userId;
            }

            public String getNickName() {
                return nickName;
            }

            public String getUserUrl() {
                return userUrl;
            }

            public String getId() {
                return id;
            }
        }
    }
}

package com.alnonia.alletro.model.response.article;

import com.alnonia.alletro.model.response.BaseResponse;

import java.io.Serializable;
import java.util.List;

/**
 * 栏目文章列表
 */
public class ArticleList extends BaseResponse {

    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data implements Serializable {

        private Column column;
        private List<Article> articles;
        private String share_logo;
        private String share_url;

        public Column getColumn() {
            return column;
        }

        public List<Article> getArticles() {
            return articles;
        }

        public String getShare_logo() {
            return share_logo;
        }

        public String getShare_url() {
            return share_url;
        }
    }

    public static class Column implements Serializable {

        private String intro;

        public String getIntro() {
            return intro;
        }
    }
}

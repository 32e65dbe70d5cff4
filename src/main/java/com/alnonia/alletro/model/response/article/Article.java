/*
 * Models one article as shown in lists, parsed by Jackson from snake_case keys onto camelCase
 * fields. A few getters derive display values: a formatted time, a fallback author image, a
 * comment-count label and a flag for showing the star rating. defaultArticle builds a fully
 * populated sample without parsing, and toString dumps the object as JSON through Gson.
 */
package com.alnonia.alletro.model.response.article;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.gson.Gson;
import com.alnonia.alletro.model.response.BaseResponse;
import com.alnonia.alletro.model.response.Star;
import com.alnonia.alletro.ui.TimeUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 此Class用于展示的文章数据结构
 */
public class Article extends BaseResponse {

    @JsonProperty("id")
    private String id;

    @JsonProperty("title")
    private String title;

    @JsonProperty("last_time")
    private String lastTime;

    @JsonProperty("lastymd")
    private String lastYMD;

    @JsonProperty("show_time")
    private String show_time;

    @JsonProperty("author")
    private String author;

    @JsonProperty("author_cover")
    private String authorCover;

    @JsonProperty("imgurl")
    private String imageUrl;

    @JsonProperty("desc")
    private String desc;

    @JsonProperty("cate_name")
    private String cateName;

    @JsonProperty("show_day")
    private String showDay;

    @JsonProperty("comment_number")
    private int commentNum;

    @JsonProperty("html")
    private String html;

    @JsonProperty("cover")
    private List<String> cover;

    @JsonProperty("star")
    private Star star;

    @JsonProperty("player")
    private Player player;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    @JsonFormat(pattern = "MM/dd HH:mm", timezone = "GMT+8")
    public String getLastTime() {
        return lastTime;
    }

    public String getLastTimeFormat() {
        // Parses lastTime as a long and passes it unchanged to TimeUtils with the pattern "MM/dd
        // HH:mm". A null or non-numeric lastTime makes Long.parseLong throw NumberFormatException,
        // so callers need a numeric lastTime here.
        return TimeUtils.formatTimestamp(Long.parseLong(lastTime), "MM/dd HH:mm");
    }

    public String getLastYMD() {
        return lastYMD;
    }

    public String getAuthor() {
        return author;
    }

    public String getAuthorCover() {
        // Only an empty string is replaced by the fixed local resource URI. A null authorCover is
        // returned as null.
        return "".equals(authorCover) ? "res:///2131493017" : authorCover;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getDesc() {
        return desc;
    }

    public String getCateName() {
        return cateName;
    }

    public String getShowDay() {
        return showDay;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public String getCommentNumberInfo() {
        // Appends the count suffix to the number, e.g. commentNum 3 gives "3条评论".
        return String.valueOf(commentNum) + "条评论";
    }

    public String getHtml() {
        return html;
    }

    public List<String> getCover() {
        return cover;
    }

    public Star getStar() {
        return star;
    }

    public Player getPlayer() {
        return player;
    }

    public String getShow_time() {
        return show_time;
    }

    public boolean isShowStart() {
        // True only when a star object was parsed and its level is above zero. A missing star
        // counts as no rating.
        return star != null && star.getLv() > 0;
    }

    /**
     * Sets every field by hand. The cover list holds one URL equal to imageUrl, and both the
     * comment count and the player points are zero.
     */
    public static Article defaultArticle() {
        Article article = new Article();
        article.id = "12668";
        article.title = "2016全球总决赛纽约站侧写：底蕴深厚的不眠之城 传承百年的麦迪逊广场花园";
        article.lastTime = "1477397340";
        article.lastYMD = "2016-10-25";
        article.show_time = "7月22";
        article.author = "Sample Author";
        article.authorCover = "http://img1.example/2015/09/2015-09-08-11-52-55-57.png";
        article.star = new Star(5.0f, 4.5f, "#FF7E00", "#FF7E00");
        article.player = new Player(0);
        article.cover = new ArrayList<>();
        article.cover.add("http://img1.example/2016/10/2016-10-25-19-26-27-22.jpg");
        article.imageUrl = "http://img1.example/2016/10/2016-10-25-19-26-27-22.jpg";
        article.desc = "已有之事，后必再有。已行之事，后必再行。日光之下，并无新事。岂有一件事人能指着说：这是新的？哪知在我们以前的世代早已有了";
        article.cateName = "特稿";
        article.showDay = "昨天";
        article.commentNum = 0;
        article.html = "http://tool.example/article/ArticleDetail-id-12668.html";
        return article;
    }

    @Override
    public String toString() {
        // Gson ignores the Jackson annotations and writes Java field names, so the output has keys
        // such as lastTime and imageUrl rather than last_time and imgurl. A new Gson is created on
        // each call.
        return new Gson().toJson(this);
    }
}

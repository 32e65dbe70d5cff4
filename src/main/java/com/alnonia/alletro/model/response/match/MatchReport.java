/*
 * Holds one article-style report as read by Jackson, with star, player and cover images, plus a
 * text color kept for data binding. getLastTimeFormat turns the numeric lastTime string into
 * year-month-day text, and getCoverIn picks a cover by index with a fallback image.
 */
package com.alnonia.alletro.model.response.match;

import android.databinding.BaseObservable;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.alnonia.alletro.model.response.Star;
import com.alnonia.alletro.model.response.article.Player;
import com.alnonia.alletro.ui.TimeUtils;

import java.util.ArrayList;

public class MatchReport extends BaseObservable {
    @JsonProperty(value = "cate_name")
    private String cateName;
    @JsonProperty(value = "author")
    private String author;
    @JsonProperty(value = "comment_number")
    private int comment_number;
    @JsonProperty(value = "lastymd")
    private String lastYMD;
    @JsonProperty(value = "last_time")
    private String lastTime;
    @JsonProperty(value = "title")
    private String title;
    @JsonProperty(value = "id")
    private String id;
    @JsonProperty(value = "cover")
    private ArrayList<String> cover;
    @JsonProperty(value = "imgurl")
    private String imageUrl;
    @JsonProperty(value = "desc")
    private String desc;
    @JsonProperty(value = "star")
    private Star star;
    @JsonProperty(value = "player")
    private Player player;
    @JsonProperty(value = "html")
    private String html;
    @JsonProperty(value = "author_cover")
    private String authorCover;

    /**
     * Not mapped by a JsonProperty annotation; starts as black and changes only through
     * setTextColor.
     */
    private String textColor = "#000000";
    /**
     * Unlike the other fields it has no JsonProperty annotation, and it has only a getter.
     */
    private int is_top;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    @JsonFormat(pattern = "yyyy年MM月dd日", timezone = "GMT+8")
    public String getLastTime() {
        return lastTime;
    }

    public String getLastTimeFormat(){
        // Parses lastTime as a number on each call, so a null or non-numeric value throws
        // NumberFormatException.
        return TimeUtils.formatTimestamp(Long.parseLong(lastTime),"yyyy年MM月dd日");
    }

    public String getLastYMD() {
        return lastYMD;
    }

    public String getAuthor() {
        return author;
    }

    public String getAuthorCover() {
        return authorCover;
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

    public int getComment_number() {
        return comment_number;
    }

    public String getHtml() {
        return html;
    }

    public ArrayList<String> getCover() {
        return cover;
    }

    public String getCoverIn(int number){
        // Any index outside 0..size-1 gets the fallback: with two covers, getCoverIn(1) returns
        // the second URL while getCoverIn(2) and getCoverIn(-1) return the placeholder.
        if(number<0 || number >= cover.size()){
            // placeholder image resource
            return "res:///2131493017";
        }
        return cover.get(number);
    }

    public Star getStar() {
        return star;
    }

    public Player getPlayer() {
        return player;
    }

    public int getIs_top() {
        return is_top;
    }


    public String getTextColor() {
        return textColor;
    }

    public void setTextColor(String textColor) {
        this.textColor = textColor;
        // 27 is the data-binding field id reported for this property; views bound to it refresh.
        notifyPropertyChanged(27);
    }
}

package com.alnonia.alletro.newpentaq.bean.match;

/**
 * One entry of a game report: a picture, or a gif (type "gif", gif_size in bytes).
 */
public class GameInfoReport {
    private String type;
    private String comment;
    private String game_time;
    private String img_url;
    private String gif_url;
    private long gif_size;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getGame_time() {
        return game_time;
    }

    public void setGame_time(String game_time) {
        this.game_time = game_time;
    }

    public String getImg_url() {
        return img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public String getGif_url() {
        return gif_url;
    }

    public void setGif_url(String gif_url) {
        this.gif_url = gif_url;
    }

    public long getGif_size() {
        return gif_size;
    }

    public void setGif_size(long gif_size) {
        this.gif_size = gif_size;
    }
}

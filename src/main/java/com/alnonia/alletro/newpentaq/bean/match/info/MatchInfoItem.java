package com.alnonia.alletro.newpentaq.bean.match.info;

/**
 * A tournament: title, header picture and the page shared for it.
 */
public class MatchInfoItem {
    private String id;
    private String title;
    private String share_url;
    private String match_head_pic;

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

    public String getShare_url() {
        return share_url;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    public String getMatch_head_pic() {
        return match_head_pic;
    }

    public void setMatch_head_pic(String match_head_pic) {
        this.match_head_pic = match_head_pic;
    }
}

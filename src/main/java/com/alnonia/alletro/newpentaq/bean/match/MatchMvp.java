/*
 * Holds a match's id, title, picture string and list of MainMatchNew.Data.MvpBean entries.
 * getMatch_mvp_pic_uri turns the picture string into an android Uri.
 */
package com.alnonia.alletro.newpentaq.bean.match;

import android.net.Uri;

import com.alnonia.alletro.model.response.match.MainMatchNew;

import java.util.List;

public class MatchMvp {
    private String match_id;
    private String match_title;
    private String match_mvp_pic;
    private List<MainMatchNew.Data.MvpBean> mvp;

    public String getMatch_id() {
        return match_id;
    }

    public void setMatch_id(String match_id) {
        this.match_id = match_id;
    }

    public String getMatch_title() {
        return match_title;
    }

    public void setMatch_title(String match_title) {
        this.match_title = match_title;
    }

    public String getMatch_mvp_pic() {
        return match_mvp_pic;
    }
    /**
     * Builds a new Uri from match_mvp_pic on each call instead of caching one, so it reflects the
     * latest setMatch_mvp_pic value.
     */
    public Uri getMatch_mvp_pic_uri() {
        return Uri.parse(match_mvp_pic);
    }

    public void setMatch_mvp_pic(String match_mvp_pic) {
        this.match_mvp_pic = match_mvp_pic;
    }

    public List<MainMatchNew.Data.MvpBean> getMvp() {
        return mvp;
    }

    public void setMvp(List<MainMatchNew.Data.MvpBean> mvp) {
        this.mvp = mvp;
    }

}

/*
 * Three participant lists for a match, mvp, cast and prs, each typed by a nested bean from
 * MainMatchNew. cast and prs use the same types as MatchInfoContent, so code written for those
 * beans can read either source.
 */
package com.alnonia.alletro.newpentaq.bean.match.info;

import com.alnonia.alletro.model.response.match.MainMatchNew;

import java.util.List;

public class MatchParticipantData {

    private List<MainMatchNew.Data.MvpBean> mvp;
    private List<MainMatchNew.Data.CastBean> cast;
    private List<MainMatchNew.Data.PrsBean> prs;

    public List<MainMatchNew.Data.MvpBean> getMvp() {
        return mvp;
    }

    public void setMvp(List<MainMatchNew.Data.MvpBean> mvp) {
        this.mvp = mvp;
    }

    public List<MainMatchNew.Data.CastBean> getCast() {
        return cast;
    }

    public void setCast(List<MainMatchNew.Data.CastBean> cast) {
        this.cast = cast;
    }

    public List<MainMatchNew.Data.PrsBean> getPrs() {
        return prs;
    }

    public void setPrs(List<MainMatchNew.Data.PrsBean> prs) {
        this.prs = prs;
    }
}

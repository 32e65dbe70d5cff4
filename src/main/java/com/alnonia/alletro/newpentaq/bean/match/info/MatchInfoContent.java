/*
 * Match page content gathered in one object: schedule days, two participant lists, the core match
 * info, a preview block, highlight entries, articles and related series. Fields are private, each
 * with a getter and a setter for fastjson to bind through. The only key whose JSON name differs
 * from its field, matchinfo, is mapped by an annotation.
 */
package com.alnonia.alletro.newpentaq.bean.match.info;

import com.alibaba.fastjson.annotation.JSONField;
import com.alnonia.alletro.model.response.match.MainMatchNew;
import com.alnonia.alletro.newpentaq.bean.match.matchplan.MatchPlanArticle;
import com.alnonia.alletro.newpentaq.bean.match.matchplan.MatchPlanDay;

import java.util.List;

public class MatchInfoContent {

    private List<MatchPlanDay> schedule;

    /**
     * prs and cast reuse nested bean types from MainMatchNew, and MatchParticipantData uses the
     * same types.
     */
    private List<MainMatchNew.Data.PrsBean> prs;
    private List<MainMatchNew.Data.CastBean> cast;
    /**
     * Binds the lowercase JSON key matchinfo to this camelCase field for both reading and writing.
     * If the field is renamed, the key stays the same as long as the annotation is kept.
     */
    @JSONField(name = "matchinfo")
    private MatchInfoItem matchInfo;
    private MainMatchNew.Data.ProspectBean prospect;//赛事前瞻
    private List<MatchFigureInfo> splendid;
    private List<MatchPlanArticle> article;
    private List<MatchRelatedItem> matchrelated;//相关系列赛

    public MatchInfoItem getMatchInfo() {
        return matchInfo;
    }

    public void setMatchInfo(MatchInfoItem matchInfo) {
        this.matchInfo = matchInfo;
    }

    public MainMatchNew.Data.ProspectBean getProspect() {
        return prospect;
    }

    public void setProspect(MainMatchNew.Data.ProspectBean prospect) {
        this.prospect = prospect;
    }

    public List<MatchFigureInfo> getSplendid() {
        return splendid;
    }

    public void setSplendid(List<MatchFigureInfo> splendid) {
        this.splendid = splendid;
    }

    public List<MatchPlanDay> getSchedule() {
        return schedule;
    }

    public void setSchedule(List<MatchPlanDay> schedule) {
        this.schedule = schedule;
    }

    public List<MainMatchNew.Data.PrsBean> getPrs() {
        return prs;
    }

    public void setPrs(List<MainMatchNew.Data.PrsBean> prs) {
        this.prs = prs;
    }

    public List<MainMatchNew.Data.CastBean> getCast() {
        return cast;
    }

    public void setCast(List<MainMatchNew.Data.CastBean> cast) {
        this.cast = cast;
    }

    public List<MatchPlanArticle> getArticle() {
        return article;
    }

    public void setArticle(List<MatchPlanArticle> article) {
        this.article = article;
    }

    public List<MatchRelatedItem> getMatchrelated() {
        return matchrelated;
    }

    public void setMatchrelated(List<MatchRelatedItem> matchrelated) {
        this.matchrelated = matchrelated;
    }
}

/*
 * Gathers the data for one match event: header values such as type, id, state and stage, a
 * MatchSchedule2 payload, a RankList, several GroupStage tables and two PromotionBracket trees. It
 * only stores and returns references. No method picks which table or bracket applies, so callers
 * decide which of the nullable sections to read.
 */
package com.alnonia.alletro.newpentaq.bean.match;

public class MatchDetail {

    private MatchSchedule2 data;

    public MatchSchedule2 getData() {
        return data;
    }

    public void setData(MatchSchedule2 data) {
        this.data = data;
    }

    public String getMatchtype() {
        return matchtype;
    }

    public void setMatchtype(String matchtype) {
        this.matchtype = matchtype;
    }

    public String getMatch_id() {
        return match_id;
    }

    public void setMatch_id(String match_id) {
        this.match_id = match_id;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getState_title() {
        return state_title;
    }

    public void setState_title(String state_title) {
        this.state_title = state_title;
    }

    public int getIs_finalist() {
        return is_finalist;
    }

    public void setIs_finalist(int is_finalist) {
        this.is_finalist = is_finalist;
    }

    public int getStage() {
        return stage;
    }

    public void setStage(int stage) {
        this.stage = stage;
    }

    public String getExplain() {
        return explain;
    }

    public void setExplain(String explain) {
        this.explain = explain;
    }

    public RankList getRank() {
        return rank;
    }

    public void setRank(RankList rank) {
        this.rank = rank;
    }

    public GroupStage getPoints() {
        return points;
    }

    public void setPoints(GroupStage points) {
        this.points = points;
    }

    public GroupStage getRwpoints() {
        return rwpoints;
    }

    public void setRwpoints(GroupStage rwpoints) {
        this.rwpoints = rwpoints;
    }

    public PromotionBracket getPromotion() {
        return promotion;
    }

    public void setPromotion(PromotionBracket promotion) {
        this.promotion = promotion;
    }

    public PromotionBracket getRwpromotion() {
        return rwpromotion;
    }

    public void setRwpromotion(PromotionBracket rwpromotion) {
        this.rwpromotion = rwpromotion;
    }

    public GroupStage getGrpoints() {
        return grpoints;
    }

    public void setGrpoints(GroupStage grpoints) {
        this.grpoints = grpoints;
    }

    public GroupStage getSpoints() {
        return spoints;
    }

    public void setSpoints(GroupStage spoints) {
        this.spoints = spoints;
    }

    public GroupStage getZypoints() {
        return zypoints;
    }

    public void setZypoints(GroupStage zypoints) {
        this.zypoints = zypoints;
    }

    private String matchtype;
    private String match_id;
    /**
     * state, is_finalist and stage are ints, so an unset value reads as 0 and cannot be told apart
     * from a real 0. state_title is a separate text field that nothing here derives from state.
     */
    private int state;
    private String state_title;
    private int is_finalist;
    private int stage;
    private String explain;

    /**
     * Object sections start null and stay null unless set, so each matching getter may return null
     * and callers must check before reading.
     */
    private RankList rank;
    /**
     * points, rwpoints, grpoints, spoints and zypoints all share the GroupStage type, and
     * rwpromotion shares PromotionBracket with promotion. The class treats them as independent
     * slots with no link between them.
     */
    private GroupStage points;
    private GroupStage rwpoints;
    private PromotionBracket promotion;
    private PromotionBracket rwpromotion;
    private GroupStage grpoints;
    private GroupStage spoints;
    private GroupStage zypoints;
}

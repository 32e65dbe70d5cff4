/*
 * Describes one game of a match as parsed from JSON. It holds game, match and schedule ids, a sort
 * value and title, four int state codes and a String status, and each side's id, name, logo, ko
 * and money values. It also carries the winner, per-side figure lists and an MVP record.
 * MatchPlanInfoAfterDataBean holds a list of these, which is how the post-match response delivers
 * its games. Sides are paired only by naming: every *_a_* field belongs to side a and every *_b_*
 * field to side b.
 */
package com.alnonia.alletro.newpentaq.bean.match.matchplan;

import java.util.List;

public class MatchPlanGameBean {
    /**
     * Typed as MatchPlanMvpBean, not MatchPlanGameMvpBean. The two MVP types have different
     * fields, so the JSON under mvp fills this bean only where its keys match MatchPlanMvpBean's
     * names.
     */
    private MatchPlanMvpBean mvp;

    /**
     * One list per side, each element a MatchPlanFigureBean; the list is null when its key is
     * missing from the payload.
     */
    private List<MatchPlanFigureBean> corps_a_figure;

    private List<MatchPlanFigureBean> corps_b_figure;
    private String game_id;
    private String match_id;
    private String schedule_id;
    /**
     * Held as a String, so sorting on it compares text. For example, "10" sorts before "9" unless
     * the value is parsed to a number first.
     */
    private String sort;
    private String title;
    /**
     * The four int state fields default to 0 when their keys are absent, so a 0 cannot be told
     * apart from a missing value.
     */
    private int state_zb;
    private int state_sj;
    private int state_video;
    private int state;
    /**
     * The String status sits beside the int state above. They are filled from separate keys, and
     * nothing here keeps them consistent.
     */
    private String status;
    private String pair_a_id;
    private String game_date;
    private String corps_a_ko;
    private String corps_b_ko;
    /**
     * The money values are doubles, so amounts are held in binary floating point and sums can show
     * rounding. For example, 0.1 + 0.2 gives 0.30000000000000004.
     */
    private double corps_a_money;
    private double corps_b_money;
    private String pair_a_name;
    private String corps_a_logo;
    private String pair_b_id;
    private String pair_b_name;
    private String corps_b_logo;
    /**
     * A plain String; nothing here checks it against pair_a_id or pair_b_id.
     */
    private String winner;


    public MatchPlanMvpBean getMvp() {
        return mvp;
    }

    public void setMvp(MatchPlanMvpBean mvp) {
        this.mvp = mvp;
    }

    public List<MatchPlanFigureBean> getCorps_a_figure() {
        return corps_a_figure;
    }

    public void setCorps_a_figure(List<MatchPlanFigureBean> corps_a_figure) {
        this.corps_a_figure = corps_a_figure;
    }

    public List<MatchPlanFigureBean> getCorps_b_figure() {
        return corps_b_figure;
    }

    public void setCorps_b_figure(List<MatchPlanFigureBean> corps_b_figure) {
        this.corps_b_figure = corps_b_figure;
    }

    public String getGame_id() {
        return game_id;
    }

    public void setGame_id(String game_id) {
        this.game_id = game_id;
    }

    public String getMatch_id() {
        return match_id;
    }

    public void setMatch_id(String match_id) {
        this.match_id = match_id;
    }

    public String getSchedule_id() {
        return schedule_id;
    }

    public void setSchedule_id(String schedule_id) {
        this.schedule_id = schedule_id;
    }

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getState_zb() {
        return state_zb;
    }

    public void setState_zb(int state_zb) {
        this.state_zb = state_zb;
    }

    public int getState_sj() {
        return state_sj;
    }

    public void setState_sj(int state_sj) {
        this.state_sj = state_sj;
    }

    public int getState_video() {
        return state_video;
    }

    public void setState_video(int state_video) {
        this.state_video = state_video;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getPair_a_id() {
        return pair_a_id;
    }

    public void setPair_a_id(String pair_a_id) {
        this.pair_a_id = pair_a_id;
    }

    public String getGame_date() {
        return game_date;
    }

    public void setGame_date(String game_date) {
        this.game_date = game_date;
    }

    public String getCorps_a_ko() {
        return corps_a_ko;
    }

    public void setCorps_a_ko(String corps_a_ko) {
        this.corps_a_ko = corps_a_ko;
    }

    public String getCorps_b_ko() {
        return corps_b_ko;
    }

    public void setCorps_b_ko(String corps_b_ko) {
        this.corps_b_ko = corps_b_ko;
    }

    public double getCorps_a_money() {
        return corps_a_money;
    }

    public void setCorps_a_money(double corps_a_money) {
        this.corps_a_money = corps_a_money;
    }

    public double getCorps_b_money() {
        return corps_b_money;
    }

    public void setCorps_b_money(double corps_b_money) {
        this.corps_b_money = corps_b_money;
    }

    public String getPair_a_name() {
        return pair_a_name;
    }

    public void setPair_a_name(String pair_a_name) {
        this.pair_a_name = pair_a_name;
    }

    public String getCorps_a_logo() {
        return corps_a_logo;
    }

    public void setCorps_a_logo(String corps_a_logo) {
        this.corps_a_logo = corps_a_logo;
    }

    public String getPair_b_id() {
        return pair_b_id;
    }

    public void setPair_b_id(String pair_b_id) {
        this.pair_b_id = pair_b_id;
    }

    public String getPair_b_name() {
        return pair_b_name;
    }

    public void setPair_b_name(String pair_b_name) {
        this.pair_b_name = pair_b_name;
    }

    public String getCorps_b_logo() {
        return corps_b_logo;
    }

    public void setCorps_b_logo(String corps_b_logo) {
        this.corps_b_logo = corps_b_logo;
    }

    public String getWinner() {
        return winner;
    }

    public void setWinner(String winner) {
        this.winner = winner;
    }
}

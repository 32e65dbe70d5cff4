/*
 * Describes one scheduled match between side a and side b: dates, ids, names, scores, group,
 * logos, result fields and a state. Every value except state is a String, held exactly as given to
 * its setter with no parsing, defaults or checks, so each reads null until set. The pair_* and
 * corps_* fields describe the two sides separately, and nothing here keeps them consistent; state
 * and state_title are likewise independent.
 */
package com.alnonia.alletro.newpentaq.bean.match;

public class ScheduleMatch {
    private String contest_date;
    /**
     * contest_date and contest_date_ymd, like create_time and createymd, are separate strings.
     * Neither is computed from the other, so updating one leaves the other unchanged.
     */
    private String contest_date_ymd;
    private String pair_a_id;
    private String pair_a_name;
    private String pair_b_id;
    private String pair_b_name;
    private String play_num;
    /**
     * play_num and play_result are raw text; any splitting or parsing happens in the caller.
     */
    private String play_result;
    private String match_group;
    private String taotai_type;
    /**
     * is_up, allstar_mode and is_inversion are strings, not booleans. "1".equals(getIs_up())
     * returns false for null, but getIs_up().equals("1") would throw NullPointerException.
     */
    private String is_up;
    private String s_after;
    private String allstar_mode;
    private String create_time;
    private String createymd;
    private String is_inversion;
    /**
     * Text, so parse it before using it as a number: Integer.parseInt("5") gives 5, and parseInt
     * throws NumberFormatException for null or non-digit text.
     */
    private String game_bo;
    private String explain;//备注
    private String firstwin_cid;//先获胜对其id
    private String firstwin_num;
    private String id;
    private String match_id;
    /**
     * Scores are strings, so parse them before comparing. As text, "10".compareTo("9") puts "10"
     * first, while as numbers 10 is greater than 9.
     */
    private String score_a;//主队比分
    private String score_b;//客队比分
    /**
     * group_id and group are stored separately; setting one does not update the other.
     */
    private String group_id;//分组id
    private String group;//分组名 如a组
    /**
     * Each side has a logo and a _squ logo string, set independently, so either may be null while
     * the other is set.
     */
    private String corps_a_logo;//队伍主队logo
    private String corps_a_logo_squ;
    private String corps_b_logo;//客队logo
    private String corps_b_logo_squ;
    private String week;
    /**
     * An int, so an unset schedule reads 0. state_title is set on its own and may disagree with
     * it.
     */
    private int state;
    private String state_title;

    /**
     * Accessors follow a different order from the fields; nothing depends on that order.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMatch_id() {
        return match_id;
    }

    public void setMatch_id(String match_id) {
        this.match_id = match_id;
    }

    public String getContest_date() {
        return contest_date;
    }

    public void setContest_date(String contest_date) {
        this.contest_date = contest_date;
    }

    public String getWeek() {
        return week;
    }

    public void setWeek(String week) {
        this.week = week;
    }

    public String getContest_date_ymd() {
        return contest_date_ymd;
    }

    public void setContest_date_ymd(String contest_date_ymd) {
        this.contest_date_ymd = contest_date_ymd;
    }

    public String getPair_a_id() {
        return pair_a_id;
    }

    public void setPair_a_id(String pair_a_id) {
        this.pair_a_id = pair_a_id;
    }

    public String getPair_a_name() {
        return pair_a_name;
    }

    public void setPair_a_name(String pair_a_name) {
        this.pair_a_name = pair_a_name;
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

    public String getPlay_num() {
        return play_num;
    }

    public void setPlay_num(String play_num) {
        this.play_num = play_num;
    }

    public String getPlay_result() {
        return play_result;
    }

    public void setPlay_result(String play_result) {
        this.play_result = play_result;
    }

    public String getMatch_group() {
        return match_group;
    }

    public void setMatch_group(String match_group) {
        this.match_group = match_group;
    }

    public String getTaotai_type() {
        return taotai_type;
    }

    public void setTaotai_type(String taotai_type) {
        this.taotai_type = taotai_type;
    }

    public String getIs_up() {
        return is_up;
    }

    public void setIs_up(String is_up) {
        this.is_up = is_up;
    }

    public String getS_after() {
        return s_after;
    }

    public void setS_after(String s_after) {
        this.s_after = s_after;
    }

    public String getAllstar_mode() {
        return allstar_mode;
    }

    public void setAllstar_mode(String allstar_mode) {
        this.allstar_mode = allstar_mode;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getCreateymd() {
        return createymd;
    }

    public void setCreateymd(String createymd) {
        this.createymd = createymd;
    }

    public String getIs_inversion() {
        return is_inversion;
    }

    public void setIs_inversion(String is_inversion) {
        this.is_inversion = is_inversion;
    }

    public String getGame_bo() {
        return game_bo;
    }

    public void setGame_bo(String game_bo) {
        this.game_bo = game_bo;
    }

    public String getExplain() {
        return explain;
    }

    public void setExplain(String explain) {
        this.explain = explain;
    }

    public String getFirstwin_cid() {
        return firstwin_cid;
    }

    public void setFirstwin_cid(String firstwin_cid) {
        this.firstwin_cid = firstwin_cid;
    }

    public String getFirstwin_num() {
        return firstwin_num;
    }

    public void setFirstwin_num(String firstwin_num) {
        this.firstwin_num = firstwin_num;
    }

    public String getScore_a() {
        return score_a;
    }

    public void setScore_a(String score_a) {
        this.score_a = score_a;
    }

    public String getScore_b() {
        return score_b;
    }

    public void setScore_b(String score_b) {
        this.score_b = score_b;
    }

    public String getGroup_id() {
        return group_id;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }

    public String getGroup() {
        return group;
    }

    public void setGroup(String group) {
        this.group = group;
    }

    public String getCorps_a_logo() {
        return corps_a_logo;
    }

    public void setCorps_a_logo(String corps_a_logo) {
        this.corps_a_logo = corps_a_logo;
    }

    public String getCorps_a_logo_squ() {
        return corps_a_logo_squ;
    }

    public void setCorps_a_logo_squ(String corps_a_logo_squ) {
        this.corps_a_logo_squ = corps_a_logo_squ;
    }

    public String getCorps_b_logo() {
        return corps_b_logo;
    }

    public void setCorps_b_logo(String corps_b_logo) {
        this.corps_b_logo = corps_b_logo;
    }

    public String getCorps_b_logo_squ() {
        return corps_b_logo_squ;
    }

    public void setCorps_b_logo_squ(String corps_b_logo_squ) {
        this.corps_b_logo_squ = corps_b_logo_squ;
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
}

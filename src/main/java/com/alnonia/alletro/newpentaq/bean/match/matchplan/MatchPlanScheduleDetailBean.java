/*
 * Describes the match that the pre-match detail is about: a title, each side's name, id and logo,
 * the bo value and contest date, per-side like counts, a result list, and a share url and icon. It
 * sits in MatchPlanInfoBeforeDataBean's schedule field and implements Serializable along with that
 * bean.
 */
package com.alnonia.alletro.newpentaq.bean.match.matchplan;

import java.io.Serializable;
import java.util.List;

public class MatchPlanScheduleDetailBean implements Serializable {
    private String title;
    private String pair_a_name;
    private String pair_b_name;
    private String pair_a_id;
    private String pair_b_id;
    private String corps_a_logo;
    private String corps_b_logo;
    /**
     * bo and contest_date are Strings, so any number or date in them is text that must be parsed
     * before use.
     */
    private String bo;
    private String contest_date;
    /**
     * The like counts are primitive ints, so a missing key leaves 0 rather than null.
     */
    private int corps_a_like;
    private int corps_b_like;
    private List<String> paly_result;
    // 分享地址
    private String share_url;
    // 分享图标
    private String share_logo;

    public void setTitle(String title){
        this.title=title;
    }
    public String getTitle(){
        return title;
    }
    public void setPair_a_name(String pair_a_name){
        this.pair_a_name=pair_a_name;
    }
    public String getPair_a_name(){
        return pair_a_name;
    }
    public void setPair_b_name(String pair_b_name){
        this.pair_b_name=pair_b_name;
    }
    public String getPair_b_name(){
        return pair_b_name;
    }
    public void setPair_a_id(String pair_a_id){
        this.pair_a_id=pair_a_id;
    }
    public String getPair_a_id(){
        return pair_a_id;
    }
    public void setPair_b_id(String pair_b_id){
        this.pair_b_id=pair_b_id;
    }
    public String getPair_b_id(){
        return pair_b_id;
    }
    public void setCorps_a_logo(String corps_a_logo){
        this.corps_a_logo=corps_a_logo;
    }
    public String getCorps_a_logo(){
        return corps_a_logo;
    }
    public void setCorps_b_logo(String corps_b_logo){
        this.corps_b_logo=corps_b_logo;
    }
    public String getCorps_b_logo(){
        return corps_b_logo;
    }
    public void setBo(String bo){
        this.bo=bo;
    }
    public String getBo(){
        return bo;
    }
    public void setContest_date(String contest_date){
        this.contest_date=contest_date;
    }
    public String getContest_date(){
        return contest_date;
    }
    public void setCorps_a_like(int corps_a_like){
        this.corps_a_like=corps_a_like;
    }
    public int getCorps_a_like(){
        return corps_a_like;
    }
    public void setCorps_b_like(int corps_b_like){
        this.corps_b_like=corps_b_like;
    }
    public int getCorps_b_like(){
        return corps_b_like;
    }

    public void setPaly_result(List<String> paly_result) {
        this.paly_result = paly_result;
    }

    public List<String> getPaly_result() {
        return paly_result;
    }

    public String getShare_url() {
        return share_url;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    public String getShare_logo() {
        return share_logo;
    }

    public void setShare_logo(String share_logo) {
        this.share_logo = share_logo;
    }
}

/*
 * One highlight entry for a match: the schedule and game it belongs to, a player with a duty id
 * and a name, that player's team and the opposing team, and the content to display as text, an
 * image and a labelled data value. Each field is a private String with a plain getter and setter,
 * and type holds the kind code noted beside it.
 */
package com.alnonia.alletro.newpentaq.bean.match.info;

public class MatchFigureInfo {

    /**
     * The ids and the player name are kept as strings, so no numeric parsing happens here.
     */
    private String schedule_id;
    private String game_id;
    private String figure_id;
    private String duty_id;
    private String figure_name;

    /**
     * Own team and opposing team, each held as a pair of id and name.
     */
    private String my_corps_id;
    private String my_corps_name;
    private String foe_corps_id;
    private String foe_corps_name;


    private String type;//情报类型 1 比赛类型图文情报 2选手状态

    /**
     * Display content: describe is the text, img the image value, and data together with dataname
     * forms a value and its label.
     */
    private String describe;
    private String img;
    private String data;
    private String dataname;

    public String getSchedule_id() {
        return schedule_id;
    }

    public void setSchedule_id(String schedule_id) {
        this.schedule_id = schedule_id;
    }

    public String getGame_id() {
        return game_id;
    }

    public void setGame_id(String game_id) {
        this.game_id = game_id;
    }

    public String getFigure_id() {
        return figure_id;
    }

    public void setFigure_id(String figure_id) {
        this.figure_id = figure_id;
    }

    public String getDuty_id() {
        return duty_id;
    }

    public void setDuty_id(String duty_id) {
        this.duty_id = duty_id;
    }

    public String getFigure_name() {
        return figure_name;
    }

    public void setFigure_name(String figure_name) {
        this.figure_name = figure_name;
    }

    public String getMy_corps_id() {
        return my_corps_id;
    }

    public void setMy_corps_id(String my_corps_id) {
        this.my_corps_id = my_corps_id;
    }

    public String getMy_corps_name() {
        return my_corps_name;
    }

    public void setMy_corps_name(String my_corps_name) {
        this.my_corps_name = my_corps_name;
    }

    public String getFoe_corps_id() {
        return foe_corps_id;
    }

    public void setFoe_corps_id(String foe_corps_id) {
        this.foe_corps_id = foe_corps_id;
    }

    public String getFoe_corps_name() {
        return foe_corps_name;
    }

    public void setFoe_corps_name(String foe_corps_name) {
        this.foe_corps_name = foe_corps_name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    /**
     * Returns the raw data string as stored; it is not parsed or formatted here.
     */
    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getDataname() {
        return dataname;
    }

    public void setDataname(String dataname) {
        this.dataname = dataname;
    }
}

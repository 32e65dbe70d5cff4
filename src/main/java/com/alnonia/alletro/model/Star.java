/*
 * A level record (group, level, points, fill ratio, two colour strings) parsed from JSON. toString
 * writes the same six keys back, so the text fits the "star" string that Member stores and parses
 * again. setStar copies every field from another instance, which lets an existing object be
 * updated in place.
 */
package com.alnonia.alletro.model;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class Star implements Serializable {
    private int lv;
    private int group_id;
    private int points;
    private float fill;
    private String color;
    private String bordor_color;


    /**
     * Keys are read in order: group_id, lv, points, fill, color, bordor_color. On a JSONException
     * the remaining fields stay 0 or null.
     */
    public Star(JSONObject jsonObject){
        try{
            this.group_id = jsonObject.getInt("group_id");
            this.lv = jsonObject.getInt("lv");
            this.points = jsonObject.getInt("points");
            // fill is read as text and then parsed. Text that is not a number throws
            // NumberFormatException, which this catch does not handle, so it leaves the
            // constructor.
            this.fill = Float.parseFloat(jsonObject.getString("fill"));
            this.color = jsonObject.getString("color");
            this.bordor_color = jsonObject.getString("bordor_color");
        }catch (JSONException e){
            e.printStackTrace();
        }
    }

    public String getBordor_color() {
        return bordor_color;
    }

    public String getColor() {
        return color;
    }

    public float getFill() {
        return fill;
    }

    public int getGroup_id() {
        return group_id;
    }

    public int getLv() {
        return lv;
    }

    public int getPoints() {
        return points;
    }

    public void setBordor_color(String bordor_color) {
        this.bordor_color = bordor_color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setFill(float fill) {
        this.fill = fill;
    }

    public void setGroup_id(int group_id) {
        this.group_id = group_id;
    }

    public void setLv(int lv) {
        this.lv = lv;
    }

    public void setPoints(int points) {
        this.points = points;
    }

    /**
     * The argument must not be null. The colour strings are shared, not duplicated.
     */
    public void setStar(Star star) {
        this.group_id = star.getGroup_id();
        this.lv = star.getLv();
        this.points = star.getPoints();
        this.fill = star.getFill();
        this.color = star.getColor();
        this.bordor_color = star.getBordor_color();
    }

    @Override
    public String toString() {
        JSONObject jsonObject = new JSONObject();
        try{
        jsonObject.put("group_id", group_id);
        jsonObject.put("lv", lv);
        jsonObject.put("points", points);
        // Written as a JSON number. The constructor takes it back with getString and
        // Float.parseFloat.
        jsonObject.put("fill", fill);
        jsonObject.put("color",color);
        jsonObject.put("bordor_color", bordor_color);
        }catch (JSONException e){
            e.printStackTrace();
        }
        return jsonObject.toString();
    }
}

/*
 * Star rating model read by Jackson from the group_id, points, color, bordor_color, lv and fill
 * properties, with a yellow empty-star default.
 */
package com.alnonia.alletro.model.response;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.gson.Gson;

import java.io.Serializable;

public class Star implements Serializable {
    @JsonProperty("group_id")
    private String groupId = "";
    @JsonProperty("points")
    private String points = "";
    @JsonProperty("color")
    private String color = "";
    @JsonProperty("bordor_color")
    private String borderColor = "";
    @JsonProperty("lv")
    private float lv;
    @JsonProperty("fill")
    private float fill;

    /**
     * 显示空星
     */
    public Star() {
        // Zero level and fill, with #FFC100 for both colours; groupId and points stay empty
        // strings from their initialisers.
        this.lv = 0;
        this.fill = 0;
        this.color = "#FFC100";
        this.borderColor = "#FFC100";
    }

    public Star( float lv, float fill, String color, String borderColor ) {

        this.lv = lv;
        this.fill = fill;
        this.color = color;
        this.borderColor = borderColor;
    }
    public float getLv() {
        return lv;
    }
    /**
     * 转成 int
     */
    public int getLvInt() {
        // The cast truncates toward zero: 3.7 becomes 3 and -1.5 becomes -1.
        return ( int ) lv;
    }
    public float getFill() {
        return fill;
    }
    public String getGroupId() {
        return groupId;
    }
    public String getPoints() {
        return points;
    }
    public String getColor() {
        return color;
    }
    public String getBorderColor() {
        return borderColor;
    }
    @Override
    public String toString() {
        // Gson ignores Jackson's @JsonProperty, so the output uses Java field names such as
        // borderColor rather than bordor_color; a new Gson is built on every call.
        return new Gson().toJson( this );
    }
}

/*
 * Holds the points from the JSON "get_points" key. The no-argument constructor lets Jackson create
 * instances, and the int constructor is for manual construction.
 */
package com.alnonia.alletro.model.response.article;

import com.fasterxml.jackson.annotation.JsonProperty;

public class Player {

    public Player() {
    }

    public Player(int getPoints) {
        this.getPoints = getPoints;
    }

    @JsonProperty("get_points")
    private int getPoints;

    public int getGetPoints() {
        return getPoints;
    }
}

/*
 * One invited friend as parsed by Jackson: nickname, face link, registration time and experience
 * Star, read through getters only.
 */
package com.alnonia.alletro.model.response.user;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.alnonia.alletro.model.response.Star;

public class InviteFriend {
    @JsonProperty(value = "nickname")
    private String nickName;
    @JsonProperty(value = "face_url")
    private String faceUrl;
    @JsonProperty(value = "reg_time")
    private String regTime;
    @JsonProperty(value = "star")
    private Star star;

    public String getFaceUrl() {
        return faceUrl;
    }

    public Star getStar() {
        return star;
    }

    public String getNickName() {
        return nickName;
    }

    /**
     * getRegName returns regTime, the value of the reg_time key.
     */
    public String getRegName() {
        return regTime;
    }

}

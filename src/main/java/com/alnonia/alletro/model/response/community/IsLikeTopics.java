/*
 * Carries the like status for several topics as a map keyed by topic id string with boolean
 * values, for example "74" to true, exposed through a plain getter and setter.
 */
package com.alnonia.alletro.model.response.community;

import com.google.gson.internal.LinkedTreeMap;
import com.alnonia.alletro.model.response.BaseResponse;

/**
 * 是否已点赞扑街
 */
public class IsLikeTopics extends BaseResponse {

    /**is_likes : {"74":true,"75":false,"83":false,"90":false,"91":false}*/

    private LinkedTreeMap<String, Boolean> is_likes;

    public LinkedTreeMap<String, Boolean> getIs_likes() {
        return is_likes;
    }

    public void setIs_likes(LinkedTreeMap<String, Boolean> is_likes) {
        this.is_likes = is_likes;
    }
}

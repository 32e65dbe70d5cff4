/*
 * Carries like status per flash as a map from id string to boolean, such as "1" to false, read and
 * written through a plain getter and setter.
 */
package com.alnonia.alletro.model.response.flash;

import com.google.gson.internal.LinkedTreeMap;
import com.alnonia.alletro.model.response.BaseResponse;

/**
 * 是否已点赞快讯
 */
public class IsLikeFlashes extends BaseResponse {

    /**is_likes : {"1":false}*/

    private LinkedTreeMap<String, Boolean> is_likes;

    public LinkedTreeMap<String, Boolean> getIs_likes() {
        return is_likes;
    }

    public void setIs_likes(LinkedTreeMap<String, Boolean> is_likes) {
        this.is_likes = is_likes;
    }
}

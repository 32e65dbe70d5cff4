/*
 * Carries the like status of topic replies as a map from reply id strings to booleans, such as
 * "15463" to false, accessed through a plain getter and setter.
 */
package com.alnonia.alletro.model.response.community;

import com.google.gson.internal.LinkedTreeMap;
import com.alnonia.alletro.model.response.BaseResponse;

/**
 * 判断用户是否点赞回复
 */
public class IsLikeTopicReplies extends BaseResponse {


    /**
     * {"is_likes":{"15463":false,"15465":false,"15466":false,"15470":false,"15471":false}}
     */

    private LinkedTreeMap<String, Boolean> is_likes;

    public LinkedTreeMap<String, Boolean> getIs_likes() {
        return is_likes;
    }

    public void setIs_likes(LinkedTreeMap<String, Boolean> is_likes) {
        this.is_likes = is_likes;
    }
}

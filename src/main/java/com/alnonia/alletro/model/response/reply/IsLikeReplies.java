/*
 * Carries a like-status reply: besides BaseResponse, is_likes maps string keys to Boolean flags,
 * its field name matching the JSON key since nothing renames it.
 */
package com.alnonia.alletro.model.response.reply;

import com.google.gson.internal.LinkedTreeMap;
import com.alnonia.alletro.model.response.BaseResponse;

/**
 * @描述 这个类用于 我喜欢的 赞   返回来的data
 */
public class IsLikeReplies extends BaseResponse {
    private LinkedTreeMap<String, Boolean> is_likes;

    public LinkedTreeMap<String, Boolean> getIs_likes() {
        return is_likes;
    }

    public void setIs_likes(LinkedTreeMap<String, Boolean> is_likes) {
        this.is_likes = is_likes;
    }
}

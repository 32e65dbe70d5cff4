/*
 * Carries the answer to a follow check on cates as an insertion-ordered map from id strings to
 * booleans, such as "3" to false, set and read through one setter and getter.
 */
package com.alnonia.alletro.model.response.cate;

import com.google.gson.internal.LinkedTreeMap;
import com.alnonia.alletro.model.response.BaseResponse;

/**
 * 判断是否已收藏cate
 **/
public class IsFollowedCates extends BaseResponse {

    /**is_follows : {"1":true,"2":true,"3":false}*/

    private LinkedTreeMap<String, Boolean> is_follows;

    public LinkedTreeMap<String, Boolean> getIs_follows() {
        return is_follows;
    }

    public void setIs_follows(LinkedTreeMap<String, Boolean> is_follows) {
        this.is_follows = is_follows;
    }
}

/*
 * Carries whether each group is pinned to the top, as a map from id string to boolean in
 * is_top_groups, exposed through a plain getter and setter.
 */
package com.alnonia.alletro.model.response.community;

import com.google.gson.internal.LinkedTreeMap;
import com.alnonia.alletro.model.response.BaseResponse;

/**
 * 判断用户是否已置顶
 */
public class IsTopGroups extends BaseResponse {
    private LinkedTreeMap<String, Boolean> is_top_groups;

    public LinkedTreeMap<String, Boolean> getIs_top_groups() {
        return is_top_groups;
    }

    public void setIs_top_groups(LinkedTreeMap<String, Boolean> is_top_groups) {
        this.is_top_groups = is_top_groups;
    }
}

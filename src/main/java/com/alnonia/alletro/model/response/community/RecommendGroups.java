package com.alnonia.alletro.model.response.community;

import com.alnonia.alletro.model.response.BaseResponse;
import java.util.List;

/**
 * 推荐小组列表
 */
public class RecommendGroups extends BaseResponse {

    private List<Group> groups;

    public List<Group> getGroups() {
        return groups;
    }

}

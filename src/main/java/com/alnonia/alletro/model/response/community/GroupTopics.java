package com.alnonia.alletro.model.response.community;

import com.alnonia.alletro.model.response.BaseResponse;
import java.util.List;

/**
 * 小组话题列表
 */
public class GroupTopics extends BaseResponse {

    private List<Topic> topics;

    public List<Topic> getTopics() {
        return topics;
    }

}

package com.alnonia.alletro.model.response.community;

import com.alnonia.alletro.model.response.BaseResponse;
import java.util.List;

/**
 * 我的话题列表
 */
public class MyTopics extends BaseResponse {

    private List<Topic> topics;

    public List<Topic> getTopics() {
        return topics;
    }

}

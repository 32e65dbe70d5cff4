/*
 * Topic detail response: BaseResponse fields plus a public Topic field read directly, without
 * accessors.
 */
package com.alnonia.alletro.newpentaq.bean.topic;

import com.alnonia.alletro.model.response.BaseResponse;
import com.alnonia.alletro.model.response.community.Topic;

/**
 * 帖子详情的JSON数据实体类
 */

public class TopicDetail extends BaseResponse {

    public Topic data;

}

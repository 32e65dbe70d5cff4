package com.alnonia.alletro.model.response.community;

import com.alnonia.alletro.model.response.BaseResponse;

/**
 * 发表topic
 */
public class PublishTopic extends BaseResponse {
}

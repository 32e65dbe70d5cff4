package com.alnonia.alletro.model.response.community;

import com.alnonia.alletro.model.response.BaseResponse;

/**
 * 回复topic
 *
 */
public class ReplyTopic extends BaseResponse {
}

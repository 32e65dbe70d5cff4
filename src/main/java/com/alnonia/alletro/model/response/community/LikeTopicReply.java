package com.alnonia.alletro.model.response.community;

import com.alnonia.alletro.model.response.BaseResponse;

/**
 * 点赞topic回复
 */

public class LikeTopicReply extends BaseResponse {
}

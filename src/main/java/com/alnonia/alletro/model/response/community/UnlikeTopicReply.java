package com.alnonia.alletro.model.response.community;

import com.alnonia.alletro.model.response.BaseResponse;

/**
 * 取消赞topic回复
 *
 */

public class UnlikeTopicReply extends BaseResponse {
}

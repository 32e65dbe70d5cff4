package com.alnonia.alletro.model.response.reply;

import com.alnonia.alletro.model.response.BaseResponse;

/**
 * @描述 点赞实体
 */
public class LikeReply extends BaseResponse {
}

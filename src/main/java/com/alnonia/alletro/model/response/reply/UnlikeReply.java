package com.alnonia.alletro.model.response.reply;

import com.alnonia.alletro.model.response.BaseResponse;

/**
 * @描述 取消赞实体
 */
public class UnlikeReply extends BaseResponse {
}

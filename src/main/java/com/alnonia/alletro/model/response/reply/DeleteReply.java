package com.alnonia.alletro.model.response.reply;

import com.alnonia.alletro.model.response.BaseResponse;

/**
 * @描述 删除评论实体
 */
public class DeleteReply extends BaseResponse {
}

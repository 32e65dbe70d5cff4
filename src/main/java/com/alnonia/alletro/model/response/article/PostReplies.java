/*
 * Adds one public data field, holding a PostReplyData, next to BaseResponse's own fields.
 */
package com.alnonia.alletro.model.response.article;

import com.alnonia.alletro.model.response.BaseResponse;

public class PostReplies extends BaseResponse {

    public PostReplyData data;
}

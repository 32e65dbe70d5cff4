package com.alnonia.alletro.model.response.community;

import com.alnonia.alletro.model.response.BaseResponse;

/**
 * 用户取消点赞topic
 **/
public class UnLikeTopic extends BaseResponse {
}

package com.alnonia.alletro.model.response.community;

import com.alnonia.alletro.model.response.BaseResponse;

/**
 * 用户点赞topic
 **/
public class LikeTopic extends BaseResponse {
}

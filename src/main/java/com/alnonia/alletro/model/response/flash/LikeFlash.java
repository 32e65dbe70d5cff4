package com.alnonia.alletro.model.response.flash;

import com.alnonia.alletro.model.response.BaseResponse;

/**
 * 点赞快讯
 **/
public class LikeFlash extends BaseResponse {
}

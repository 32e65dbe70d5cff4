package com.alnonia.alletro.model.response.flash;

import com.alnonia.alletro.model.response.BaseResponse;

/**
 * 取消点赞
 */
public class UnlikeFlash extends BaseResponse {
}

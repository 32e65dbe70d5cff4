package com.alnonia.alletro.model.response.flash;

import com.alnonia.alletro.model.response.BaseResponse;

/**
 * 回复快讯
 **/
public class ReplyFlash extends BaseResponse {
}

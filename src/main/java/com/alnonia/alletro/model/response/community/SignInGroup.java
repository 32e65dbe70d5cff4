package com.alnonia.alletro.model.response.community;

import com.alnonia.alletro.model.response.BaseResponse;

/**
 * 逍遥组签到
 */
public class SignInGroup extends BaseResponse {
}

package com.alnonia.alletro.model.response.user;

import com.alnonia.alletro.model.response.BaseResponse;

/**
 * @描述 校验注册验证码
 */
public class CheckRisterPhoneCode extends BaseResponse {
}

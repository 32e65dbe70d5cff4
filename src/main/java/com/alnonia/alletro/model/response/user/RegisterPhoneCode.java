package com.alnonia.alletro.model.response.user;

import com.alnonia.alletro.model.response.BaseResponse;

/**
 * @描述 发送验证码
 */
public class RegisterPhoneCode extends BaseResponse {
}

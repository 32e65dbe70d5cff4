package com.alnonia.alletro.model.response.user;

import com.alnonia.alletro.base.BaseResponse;

/**
 * @描述 发送验证码
 */
public class RegisterPhoneCode extends BaseResponse {
}

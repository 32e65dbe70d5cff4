package com.alnonia.alletro.model.response.user;

import com.alnonia.alletro.model.response.BaseResponse;

/**
 * @描述 登录/注册提交接口
 */
public class RegisterByPhone extends BaseResponse {
}

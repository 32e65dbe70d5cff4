package com.alnonia.alletro.model.response.user;

import com.alnonia.alletro.model.response.BaseResponse;

/**
 * @描述 使用邮箱注册时返回用户信息
 */
public class RegisterByEmail extends BaseResponse {

}

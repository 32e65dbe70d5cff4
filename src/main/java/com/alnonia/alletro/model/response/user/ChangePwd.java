package com.alnonia.alletro.model.response.user;

import com.alnonia.alletro.model.response.BaseResponse;

/**
 * @描述 修改密码时使用
 */
public class ChangePwd extends BaseResponse {
}

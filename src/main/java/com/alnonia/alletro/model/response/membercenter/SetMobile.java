package com.alnonia.alletro.model.response.membercenter;

import com.alnonia.alletro.model.response.BaseResponse;

/**
 * 更改验证手机
 */
public class SetMobile extends BaseResponse {
}

package com.alnonia.alletro.model.response.community;

import com.alnonia.alletro.model.response.BaseResponse;

/**
 *管理员设置圈主
 */
public class SetMaster extends BaseResponse {
}

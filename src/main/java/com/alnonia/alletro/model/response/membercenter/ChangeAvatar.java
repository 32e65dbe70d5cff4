package com.alnonia.alletro.model.response.membercenter;

import com.alnonia.alletro.model.response.BaseResponse;

/**
 * 修改头像
 */
public class ChangeAvatar extends BaseResponse {
}

package com.alnonia.alletro.model.response.community;

import com.alnonia.alletro.model.response.BaseResponse;

/**
 * 申请成为圈子管理员
 */
public class ApplyAdmin extends BaseResponse {
}

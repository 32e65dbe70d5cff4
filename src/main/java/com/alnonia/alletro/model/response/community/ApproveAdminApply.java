package com.alnonia.alletro.model.response.community;

import com.alnonia.alletro.model.response.BaseResponse;

/**
 * 同意管理员申请
 */
public class ApproveAdminApply extends BaseResponse {
}

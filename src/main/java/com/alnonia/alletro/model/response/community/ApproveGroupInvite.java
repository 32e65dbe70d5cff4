package com.alnonia.alletro.model.response.community;

import com.alnonia.alletro.model.response.BaseResponse;

/**
 * 同意加入圈子邀请
 **/
public class ApproveGroupInvite extends BaseResponse {
}

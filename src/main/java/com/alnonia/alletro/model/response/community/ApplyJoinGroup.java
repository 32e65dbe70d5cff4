package com.alnonia.alletro.model.response.community;

import com.alnonia.alletro.model.response.BaseResponse;

/**
 * 申请加入
 **/
public class ApplyJoinGroup extends BaseResponse {
}

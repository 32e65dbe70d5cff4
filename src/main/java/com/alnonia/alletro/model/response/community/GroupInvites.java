package com.alnonia.alletro.model.response.community;

import com.alnonia.alletro.model.response.BaseResponse;

/**
 * 群成员邀请加入群
 **/
public class GroupInvites extends BaseResponse {
}

package com.alnonia.alletro.model.response.community;

import com.alnonia.alletro.model.response.BaseResponse;

/**
 * 踢出小组成员
 */
public class OutMember extends BaseResponse {
}

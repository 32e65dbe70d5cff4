package com.alnonia.alletro.model.response.community;

import com.alnonia.alletro.model.response.BaseResponse;

/**
 * 进入小组
 */
public class EnterGroup extends BaseResponse {

}

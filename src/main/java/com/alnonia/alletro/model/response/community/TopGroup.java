package com.alnonia.alletro.model.response.community;

import com.alnonia.alletro.model.response.BaseResponse;

/**
 * 将逍遥组置顶
 **/
public class TopGroup extends BaseResponse {
}

package com.alnonia.alletro.model.response.community;

import com.alnonia.alletro.model.response.BaseResponse;

/**
 * 取消置顶圈子
 **/
public class CancelTopGroup extends BaseResponse {
}

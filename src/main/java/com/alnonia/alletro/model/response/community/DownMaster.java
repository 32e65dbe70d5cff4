package com.alnonia.alletro.model.response.community;

import com.alnonia.alletro.model.response.BaseResponse;

/**
 * 管理员将圈主撤下
 */
public class DownMaster extends BaseResponse {
}

package com.alnonia.alletro.model.response.community;

import com.alnonia.alletro.model.response.BaseResponse;

/**
 * 更新小组或逍遥组信息
 */
public class UpdateGroup extends BaseResponse {
}

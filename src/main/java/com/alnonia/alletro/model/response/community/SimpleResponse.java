package com.alnonia.alletro.model.response.community;

import com.alnonia.alletro.model.response.BaseResponse;

/**
 * 无额外字段的通用响应
 *
 */
public class SimpleResponse extends BaseResponse {
}

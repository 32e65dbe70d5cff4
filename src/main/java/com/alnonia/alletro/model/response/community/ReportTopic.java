package com.alnonia.alletro.model.response.community;

import com.alnonia.alletro.model.response.BaseResponse;

/**
 * 举报topic
 *
 */
public class ReportTopic extends BaseResponse {
}

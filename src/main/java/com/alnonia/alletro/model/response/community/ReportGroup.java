package com.alnonia.alletro.model.response.community;

import com.alnonia.alletro.model.response.BaseResponse;

/**
 * 举报逍遥组（小组）
 *
 */
public class ReportGroup extends BaseResponse {
}

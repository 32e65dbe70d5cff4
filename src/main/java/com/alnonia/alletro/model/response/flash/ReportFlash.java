package com.alnonia.alletro.model.response.flash;

import com.alnonia.alletro.model.response.BaseResponse;

/**
 * 举报快讯
 **/
public class ReportFlash extends BaseResponse {
}

package com.alnonia.alletro.model.response.cate;

import com.alnonia.alletro.model.response.BaseResponse;

/**
 * 举报board
 **/
public class ReportCate extends BaseResponse {
}

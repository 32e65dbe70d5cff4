package com.alnonia.alletro.model.response.match;

import com.alnonia.alletro.model.response.BaseResponse;

/**
 * 浏览战报后记录社区经验的结果
 */
public class MatchPKImageReadCallBack extends BaseResponse {
}

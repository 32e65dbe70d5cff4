package com.alnonia.alletro.model.response.match.club;

import com.alnonia.alletro.model.response.BaseResponse;

/**
 * 战队主页
 */
public class MatchClubDetail extends BaseResponse {
}

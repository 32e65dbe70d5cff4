package com.alnonia.alletro.model.response.match.club;

import com.alnonia.alletro.model.response.BaseResponse;

/**
 * 战队历史
 */
public class MatchClubHistory extends BaseResponse {
}

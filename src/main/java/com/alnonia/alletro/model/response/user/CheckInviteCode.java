/*
 * An empty response type for checking an invite code; all its content comes from BaseResponse.
 */
package com.alnonia.alletro.model.response.user;

import com.alnonia.alletro.model.response.BaseResponse;

public class CheckInviteCode extends BaseResponse {
}

/*
 * Declares no members, so it carries exactly what BaseResponse carries.
 */
package com.alnonia.alletro.event;

import com.alnonia.alletro.model.response.BaseResponse;

public class UpdateAvatarEvent extends BaseResponse {

}

package com.alnonia.alletro.event;

import com.alnonia.alletro.base.BaseResponse;

/**
 * Response type with no fields of its own beyond BaseResponse.
 */
public class UpdateAvatarEvent extends BaseResponse {

}

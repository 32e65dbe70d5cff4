/*
 * Declares a response type that adds no fields or methods to BaseResponse.
 */
package com.alnonia.alletro.model.response.user;

import com.alnonia.alletro.model.response.BaseResponse;

public class ResetPassword extends BaseResponse{
}

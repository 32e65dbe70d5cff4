/*
 * Empty subclass of BaseResponse, adding no fields or methods of its own.
 */
package com.alnonia.alletro.model.response.membercenter;

import com.alnonia.alletro.model.response.BaseResponse;

public class ChangePassword extends BaseResponse {
}

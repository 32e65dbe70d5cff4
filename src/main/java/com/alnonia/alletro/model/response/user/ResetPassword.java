package com.alnonia.alletro.model.response.user;

import com.alnonia.alletro.base.BaseResponse;

public class ResetPassword extends BaseResponse{
}

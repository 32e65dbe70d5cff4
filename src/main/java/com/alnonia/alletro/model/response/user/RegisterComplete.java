package com.alnonia.alletro.model.response.user;

import com.alnonia.alletro.model.response.BaseResponse;

/**
 *  注册完成信息填写
 */
public class RegisterComplete extends BaseResponse {

}

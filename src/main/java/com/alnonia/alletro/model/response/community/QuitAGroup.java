package com.alnonia.alletro.model.response.community;

import com.alnonia.alletro.model.response.BaseResponse;

/**
 * 退出逍遥组
 */
public class QuitAGroup extends BaseResponse {
}

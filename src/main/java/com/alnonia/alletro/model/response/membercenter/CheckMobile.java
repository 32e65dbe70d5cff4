package com.alnonia.alletro.model.response.membercenter;

import com.alnonia.alletro.model.response.BaseResponse;

/**
 * 检查手机号是否可绑定
 */
public class CheckMobile extends BaseResponse {

    private boolean is_valid;

    public boolean is_valid() {
        return is_valid;
    }

    public void setIs_valid(boolean is_valid) {
        this.is_valid = is_valid;
    }
}

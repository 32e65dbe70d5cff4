package com.alnonia.alletro.model.response.membercenter;

import com.alnonia.alletro.model.response.BaseResponse;

/**
 * 检查用户名是否已存在
 */
public class CheckUserName extends BaseResponse {

    private boolean is_existed;

    public boolean isIs_existed() {
        return is_existed;
    }

    public void setIs_existed(boolean is_existed) {
        this.is_existed = is_existed;
    }
}

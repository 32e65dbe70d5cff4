package com.alnonia.alletro.model.response.membercenter;

import com.alnonia.alletro.model.response.BaseResponse;
import java.util.List;

/**
 * 我的邀请码
 */
public class MyInviteCodes extends BaseResponse {

    private int result_code;
    private List<String> invite_codes;
    private String url;

    public int getResult_code() {
        return result_code;
    }

    public List<String> getInvite_codes() {
        return invite_codes;
    }

    public String getUrl() {
        return url;
    }

}

/*
 * Carries sign-in status per group as a map from id string to boolean, for example "1" true and
 * "2" false, exposed through one getter and one setter.
 */
package com.alnonia.alletro.model.response.community;

import com.google.gson.internal.LinkedTreeMap;
import com.alnonia.alletro.model.response.BaseResponse;

/**
 * 判断用户是否已签到
 */
public class IsSignInGroup extends BaseResponse {

    /**is_sign_ins : {"1":true,"2":false,"3":true}*/

    private LinkedTreeMap<String, Boolean> is_sign_ins;

    public LinkedTreeMap<String, Boolean> getIs_sign_ins() {
        return is_sign_ins;
    }

    public void setIs_sign_ins(LinkedTreeMap<String, Boolean> is_sign_ins) {
        this.is_sign_ins = is_sign_ins;
    }
}

/*
 * Carries one validity flag read through is_valid(); the flag has no setter and defaults to false.
 */
package com.alnonia.alletro.model.response.membercenter;

import com.alnonia.alletro.model.response.BaseResponse;

public class CheckVerificationCode extends BaseResponse {
    private boolean is_valid;

    public boolean is_valid() {
        return is_valid;
    }
}

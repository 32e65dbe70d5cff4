package com.alnonia.alletro.model.response.membercenter;

import com.alnonia.alletro.model.response.BaseResponse;

/**
 * Answer of passport_api/gen_a_nonce: the one-time key the login password is hashed with.
 */
public class Nonce extends BaseResponse {

    private String nonce;

    public String getNonce() {
        return nonce;
    }

    public void setNonce(String nonce) {
        this.nonce = nonce;
    }
}

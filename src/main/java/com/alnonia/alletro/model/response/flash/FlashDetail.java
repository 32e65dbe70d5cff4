/*
 * Wraps one Flash object in the data field of the common response, read and written through a
 * getter and setter.
 */
package com.alnonia.alletro.model.response.flash;

import com.alnonia.alletro.model.response.BaseResponse;

public class FlashDetail extends BaseResponse {

    private Flash data;

    public Flash getData() {
        return data;
    }

    public void setData(Flash data) {
        this.data = data;
    }
}

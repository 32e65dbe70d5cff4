/*
 * Carries a single PushData payload in a BaseResponse subclass; it is null until setData assigns
 * it.
 */
package com.alnonia.alletro.newpentaq.bean.index;

import com.alnonia.alletro.model.response.BaseResponse;

public class PushBean extends BaseResponse {
    private PushData data;

    public PushData getData() {
        return data;
    }

    public void setData(PushData data) {
        this.data = data;
    }
}

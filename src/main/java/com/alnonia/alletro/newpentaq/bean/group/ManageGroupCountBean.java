/*
 * Extends BaseResponse, not BaseBean, and carries one GroupCountData in data, null until setData
 * is called.
 */
package com.alnonia.alletro.newpentaq.bean.group;

import com.alnonia.alletro.model.response.BaseResponse;

public class ManageGroupCountBean extends BaseResponse {
    private GroupCountData data;

    public GroupCountData getData() {
        return data;
    }

    public void setData(GroupCountData data) {
        this.data = data;
    }
}

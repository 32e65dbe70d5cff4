/*
 * Extends BaseResponse and carries a list of PendingVerifyGroupDataBean entries in data; getData
 * returns null, not an empty list, until setData runs.
 */
package com.alnonia.alletro.newpentaq.bean.group;

import com.alnonia.alletro.model.response.BaseResponse;

import java.util.List;

/**
 * Description: 待审核圈子列表响应实体
 */
public class PendingVerifyGroupListBean extends BaseResponse {
    private List<PendingVerifyGroupDataBean> data;

    public List<PendingVerifyGroupDataBean> getData() {
        return data;
    }

    public void setData(List<PendingVerifyGroupDataBean> data) {
        this.data = data;
    }
}

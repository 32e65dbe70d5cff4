package com.alnonia.alletro.base;

import com.alnonia.alletro.model.response.BaseResponse;

import java.util.List;

/**
 * 列表响应：data 为一页数据
 */
public class BaseListResponse<T> extends BaseResponse {

    private List<T> data;

    public List<T> getData() {
        return data;
    }

    public void setData(List<T> data) {
        this.data = data;
    }
}

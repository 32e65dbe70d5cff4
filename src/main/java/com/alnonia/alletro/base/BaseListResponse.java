package com.alnonia.alletro.base;

import com.alnonia.alletro.model.response.BaseResponse;

import java.util.List;

/**
 * 列表响应：data 为一页数据
 */
public class BaseListResponse<T> extends BaseResponse {

    private List<T> data;
    private int page;

    public List<T> getData() {
        return data;
    }

    public void setData(List<T> data) {
        this.data = data;
    }

    /**
     * The page the server answered, where it tells it; 0 otherwise.
     */
    public int getPage() {
        return page;
    }
}

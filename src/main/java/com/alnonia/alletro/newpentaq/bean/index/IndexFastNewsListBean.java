/*
 * Carries a list of IndexFastNewsDataBean flashes in a BaseResponse subclass; getFlashes returns
 * the stored list itself, so callers share it.
 */
package com.alnonia.alletro.newpentaq.bean.index;

import com.alnonia.alletro.model.response.BaseResponse;

import java.util.List;

public class IndexFastNewsListBean extends BaseResponse {
    private List<IndexFastNewsDataBean> flashes;

    public List<IndexFastNewsDataBean> getFlashes() {
        return flashes;
    }

    public void setFlashes(List<IndexFastNewsDataBean> flashes) {
        this.flashes = flashes;
    }
}

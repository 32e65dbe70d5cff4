/*
 * Wraps one RecommendData in a BaseBean subclass; that object's own data field holds the
 * RecommendArticle list.
 */
package com.alnonia.alletro.newpentaq.bean.index;

import com.alnonia.alletro.newpentaq.bean.BaseBean;

/**
 * 首页 推荐
 */
public class IndexRecommendBean extends BaseBean {
    private RecommendData data;

    public RecommendData getData() {
        return data;
    }

    public void setData(RecommendData data) {
        this.data = data;
    }
}

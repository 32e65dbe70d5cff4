/*
 * Defines the callbacks for one load-more item: start, finish (with more-items and success flags)
 * and error.
 */
package com.alnonia.alletro.loadmore;

public interface LoadMoreCallback {

    /**
     * 开始加载
     */
    void onLoadMoreStart(LoadMoreItem loadMoreItem);

    /**
     * 加载结束
     *
     * @param hasMore      是否还有更多项
     */
    void onLoadMoreFinish(LoadMoreItem loadMoreItem, boolean hasMore, boolean success);

    /**
     * 加载出错
     */
    void onLoadMoreError(LoadMoreItem loadMoreItem);
}

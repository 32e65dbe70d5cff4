/*
 * Defines the callback that asks for more data for a given item.
 */
package com.alnonia.alletro.loadmore;

public interface LoadMoreListener {
    /**
     * 发起加载更多请求
     */
    void onLoadMore(LoadMoreItem loadMoreItem);

}

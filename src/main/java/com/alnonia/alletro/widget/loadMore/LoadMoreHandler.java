/*
 * Callback that fetches the next page once a load has been triggered.
 */
package com.alnonia.alletro.widget.loadMore;

/**
 * Description 加载更多接口回调
 */
public interface LoadMoreHandler {
    public void onLoadMore(LoadMoreContainer loadMoreContainer);
}

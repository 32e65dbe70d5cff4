/*
 * Single callback that gets the container, which it can answer through loadMoreFinish or
 * loadMoreError.
 */
package com.alnonia.alletro.loadmore;

public interface LoadMoreHandler {
    void onLoadMore(LoadMoreContainer loadMoreContainer);
}

/*
 * Callbacks that let a footer show the load start, the pull ratio, errors, and the finish with its
 * empty and has-more flags.
 */
package com.alnonia.alletro.widget.loadMore;

public interface LoadMoreUIHandler {
    public void onLoadStart(LoadMoreContainer loadMoreContainer);

    public void onPullProgress(LoadMoreContainer loadMoreContainer,float progress);

    public void onLoadError(LoadMoreContainer loadMoreContainer, int errorCode, String errorMessage);

    public void onLoadFinished(LoadMoreContainer loadMoreContainer, boolean empty, boolean hasMore);
}

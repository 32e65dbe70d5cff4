package com.alnonia.alletro.loadmore;

/**
 * Four callbacks through which a container reports its loading, finished, waiting and error
 * states, with flags or error details.
 */
public interface LoadMoreUIHandler {

    void onLoading(LoadMoreContainer frame);

    void onLoadFinish(LoadMoreContainer frame, boolean empty, boolean hasMore);

    void onWaitToLoadMore(LoadMoreContainer frame);

    void onLoadError(LoadMoreContainer frame, int errorCode, String errorMessage);

}

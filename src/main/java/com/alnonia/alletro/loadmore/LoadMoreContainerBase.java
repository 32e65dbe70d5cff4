package com.alnonia.alletro.loadmore;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 包裹一个列表的加载更多容器：列表滚动到底部时通知 LoadMoreHandler / LoadMoreListener，
 * 并在底部视图中显示加载状态。
 */
public abstract class LoadMoreContainerBase extends LinearLayout implements LoadMoreContainer, LoadMoreItem {

    private AbsListView absListView;
    private View footerView;
    private LoadMoreUIHandler uiHandler;
    private LoadMoreHandler loadMoreHandler;
    private LoadMoreListener loadMoreListener;
    private AbsListView.OnScrollListener onScrollListener;

    private boolean autoLoadMore = true;
    private boolean showLoadingForFirstPage = false;
    private boolean loading = false;
    private boolean hasMore = true;
    private boolean listEmpty = true;

    public LoadMoreContainerBase(Context context) {
        super(context);
    }

    public LoadMoreContainerBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 容器中的列表
     */
    protected abstract AbsListView retrieveAbsListView();

    protected abstract void addFooterView(View view);

    protected abstract void removeFooterView(View view);

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        absListView = retrieveAbsListView();
        if (absListView == null) {
            return;
        }
        absListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (onScrollListener != null) {
                    onScrollListener.onScrollStateChanged(view, scrollState);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (onScrollListener != null) {
                    onScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
                }
                // The footer counts among the items: an empty list asks for no further page.
                if (autoLoadMore && totalItemCount > 0 && !view.getAdapter().isEmpty()
                        && firstVisibleItem + visibleItemCount >= totalItemCount) {
                    tryToPerformLoadMore();
                }
            }
        });
    }

    private void tryToPerformLoadMore() {
        if (loading || !hasMore || (listEmpty && !showLoadingForFirstPage)) {
            return;
        }
        loading = true;
        if (uiHandler != null) {
            uiHandler.onLoading(this);
        }
        if (loadMoreHandler != null) {
            loadMoreHandler.onLoadMore(this);
        }
        if (loadMoreListener != null) {
            loadMoreListener.onLoadMore(this);
        }
    }

    /**
     * 使用默认的文字底部视图，点击可手动加载
     */
    public void useDefaultFooter() {
        TextView footer = new TextView(getContext());
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        footer.setPadding(padding, padding, padding, padding);
        footer.setGravity(android.view.Gravity.CENTER);
        footer.setOnClickListener(v -> tryToPerformLoadMore());
        setLoadMoreView(footer);
        setLoadMoreUIHandler(new LoadMoreUIHandler() {
            @Override
            public void onLoading(LoadMoreContainer frame) {
                footer.setVisibility(VISIBLE);
                footer.setText("加载中...");
            }

            @Override
            public void onLoadFinish(LoadMoreContainer frame, boolean empty, boolean hasMore) {
                if (empty) {
                    footer.setVisibility(VISIBLE);
                    footer.setText("暂无数据");
                } else if (hasMore) {
                    footer.setVisibility(INVISIBLE);
                } else {
                    footer.setVisibility(VISIBLE);
                    footer.setText("没有更多了");
                }
            }

            @Override
            public void onWaitToLoadMore(LoadMoreContainer frame) {
                footer.setVisibility(VISIBLE);
                footer.setText("点击加载更多");
            }

            @Override
            public void onLoadError(LoadMoreContainer frame, int errorCode, String errorMessage) {
                footer.setVisibility(VISIBLE);
                footer.setText("加载失败，点击重试");
            }
        });
    }

    @Override
    public void setLoadMoreView(View view) {
        if (absListView == null) {
            footerView = view;
            return;
        }
        if (footerView != null && footerView != view) {
            removeFooterView(footerView);
        }
        footerView = view;
        addFooterView(view);
    }

    @Override
    public void setLoadMoreUIHandler(LoadMoreUIHandler handler) {
        uiHandler = handler;
    }

    @Override
    public void setLoadMoreHandler(LoadMoreHandler handler) {
        loadMoreHandler = handler;
    }

    public void setLoadMoreHandler(LoadMoreListener listener) {
        loadMoreListener = listener;
    }

    @Override
    public void setAutoLoadMore(boolean autoLoad) {
        autoLoadMore = autoLoad;
    }

    @Override
    public void setShowLoadingForFirstPage(boolean showLoading) {
        showLoadingForFirstPage = showLoading;
    }

    @Override
    public void setOnScrollListener(AbsListView.OnScrollListener listener) {
        onScrollListener = listener;
    }

    @Override
    public void loadMoreFinish(boolean emptyResult, boolean hasMore) {
        loading = false;
        listEmpty = emptyResult;
        this.hasMore = hasMore;
        if (uiHandler != null) {
            uiHandler.onLoadFinish(this, emptyResult, hasMore);
            if (hasMore && !autoLoadMore) {
                uiHandler.onWaitToLoadMore(this);
            }
        }
    }

    @Override
    public void loadMoreError(int errorCode, String errorMessage) {
        loading = false;
        if (uiHandler != null) {
            uiHandler.onLoadError(this, errorCode, errorMessage);
        }
    }
}

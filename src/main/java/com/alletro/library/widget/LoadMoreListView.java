/*
 * Extends ListView with a "load more" footer. When a scroll or fling brings the footer row into
 * the last visible position, the footer shows its progress layout and the OnLoadMoreListener is
 * called once. No further call is made until finishLoadMore runs. The list registers itself as its
 * own scroll listener and forwards each event to any outside listener. setCanLoadMore(false)
 * switches the footer to its "no more" text instead of loading.
 */
package com.alletro.library.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class LoadMoreListView extends ListView implements AbsListView.OnScrollListener {

    /**
     * isLoading blocks repeat callbacks between onLoadMore and finishLoadMore. canLoadMore becomes
     * false once paging has reached its end.
     */
    private boolean isLoading = false;
    private boolean canLoadMore = true;

    /**
     * Holds the last state from onScrollStateChanged. It starts at 0, which is SCROLL_STATE_IDLE,
     * so layout passes before any user scroll cannot start a load.
     */
    private int scrollState;

    private TextView footerText;

    private View loadMoreLayout;

    private OnScrollListener scrollListener;
    private OnLoadMoreListener loadMoreListener;

    public LoadMoreListView(Context context) {
        super(context);

        initView(context);
    }

    public LoadMoreListView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initView(context);
    }

    public LoadMoreListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        RelativeLayout footerLayout = (RelativeLayout) inflater.inflate(com.alletro.libray.R.layout.load_more_footer,
                this, false);
        footerText = (TextView) footerLayout.findViewById(com.alletro.libray.R.id.no_more_textView);
        loadMoreLayout = footerLayout.findViewById(com.alletro.libray.R.id.loadMoreLayout);

        this.addFooterView(footerLayout);
        footerLayout.setOnClickListener(null);

        // Registers with super because this class's own setOnScrollListener only stores the
        // outside listener; replacing the registration would stop the load-more checks.
        super.setOnScrollListener(this);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter);
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    @Override
    public void setOnScrollListener(AbsListView.OnScrollListener listener) {
        this.scrollListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        this.loadMoreListener = listener;
    }

    @SuppressLint("ShowToast")
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (scrollListener != null) {
            scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
        if (loadMoreListener != null) {
            // getCount includes the footer, so with 20 adapter rows the count is 21 and this is
            // true when position 20, the footer, is the last one visible.
            boolean loadMore = (view.getLastVisiblePosition() == (view.getCount() - 1));
            // Reacts only while a scroll or fling is under way and no load is pending.
            if (!isLoading && loadMore && scrollState != SCROLL_STATE_IDLE) {
                if (canLoadMore) {
                    loadMoreLayout.setVisibility(View.VISIBLE);
                    footerText.setVisibility(View.GONE);
                    isLoading = true;
                    notifyLoadMore();
                } else {
                    footerText.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        this.scrollState = scrollState;
        if (scrollListener != null) {
            scrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    /**
     * @param canLoadMore 是否还可以加载更多(分页用)
     */
    public void setCanLoadMore(boolean canLoadMore) {
        this.canLoadMore = canLoadMore;
        footerText.setVisibility(canLoadMore ? View.GONE : View.VISIBLE);
    }

    /**
     * Calls the listener directly, without setting isLoading or showing the progress footer.
     */
    public void notifyLoadMore() {
        if (loadMoreListener != null) {
            loadMoreListener.onLoadMore();
        }
    }

    /**
     * Must be called when a load ends, because isLoading stays true until then and no further
     * onLoadMore fires.
     */
    public void finishLoadMore() {
        isLoading = false;
        loadMoreLayout.setVisibility(View.GONE);
    }

    /**
     * Estimates the scroll offset from the first visible child, treating every row as that child's
     * height. For example, first position 3, top -20, child height 100 and list height 800 gives
     * 20 + 300 + 800 = 1120. At position 0 the list height is not added, and with no children the
     * result is 0.
     */
    public int getListViewScrollY() {
        View child = getChildAt(0);
        if (child == null) {
            return 0;
        }

        int firstVisiblePosition = getFirstVisiblePosition();
        int top = child.getTop();
        int height = (firstVisiblePosition >= 1) ? getHeight() : 0;

        return -top + firstVisiblePosition * child.getHeight() + height;
    }
}

/*
 * Wraps a LoadMoreListView in a SwipeRefreshLayout, both inflated from one layout into this
 * LinearLayout. Their events are relayed to a single OnRefreshAndLoadMoreListener: a pull calls
 * onRefresh and reaching the footer calls onLoadMore. Item clicks go to an OnRowClickListener.
 * Callers end a refresh with setRefresh(false) and a page load with setLoadComplete, which
 * re-enables the next load-more callback.
 */
package com.alletro.library.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

import com.alletro.library.util.DimenUtils;
import com.alletro.libray.R;

public class RefreshAndLoadMoreListView extends LinearLayout implements SwipeRefreshLayout.OnRefreshListener,
        AdapterView.OnItemClickListener, LoadMoreListView.OnLoadMoreListener {

    private SwipeRefreshLayout swipeLayout;
    private LoadMoreListView loadMoreListView;

    private OnRefreshAndLoadMoreListener refreshListener;
    private OnRowClickListener itemClickListener;

    public RefreshAndLoadMoreListView(Context context) {
        this(context, null);
    }

    public RefreshAndLoadMoreListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RefreshAndLoadMoreListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Reads android:divider and android:dividerHeight; the height defaults to 1.0 converted by
        // DimenUtils.toPx.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.RefreshAndLoadMoreListView, defStyle, 0);

        int dividerHeight = array.getDimensionPixelSize(R.styleable.RefreshAndLoadMoreListView_android_dividerHeight, DimenUtils.toPx(context, 1.0F));
        Drawable divider = array.getDrawable(R.styleable.RefreshAndLoadMoreListView_android_divider);

        // Inflating with this as root attaches the layout's children to this view and returns
        // this, so the lookups below search those new children.
        View view = View.inflate(context, com.alletro.libray.R.layout.refresh_and_loadmore_listview, this);
        swipeLayout = (SwipeRefreshLayout) view.findViewById(R.id.refreshAndLoadMoreSwipeLayout);
        loadMoreListView = (LoadMoreListView) view.findViewById(R.id.refreshAndLoadMoreListView);

        swipeLayout.setColorSchemeColors(Color.BLUE, Color.RED, Color.GREEN, Color.MAGENTA);

        // The list's divider is replaced only when one is given, and its height only when
        // non-zero.
        if (divider != null) {
            loadMoreListView.setDivider(divider);
        }
        if (dividerHeight != 0) {
            loadMoreListView.setDividerHeight(dividerHeight);
        }

        // This view handles all three callbacks itself and forwards each one only if an outside
        // listener has been set.
        swipeLayout.setOnRefreshListener(this);

        loadMoreListView.setOnLoadMoreListener(this);
        loadMoreListView.setOnItemClickListener(this);

        array.recycle();
    }

    public void setOnRefreshAndLoadMoreListener(OnRefreshAndLoadMoreListener listener) {
        this.refreshListener = listener;
    }

    public interface OnRefreshAndLoadMoreListener {
        void onRefresh();

        void onLoadMore();
    }

    public void setOnItemClickListener(OnRowClickListener listener) {
        this.itemClickListener = listener;
    }

    public interface OnRowClickListener {
        void onRowClick(AdapterView<?> adapterView, View view, int position, long id);
    }

    public SwipeRefreshLayout getSwipeLayout() {
        return swipeLayout;
    }

    public LoadMoreListView getLoadMoreListView() {
        return loadMoreListView;
    }

    public void setAdapter(ListAdapter adapter) {
        loadMoreListView.setAdapter(adapter);
    }

    public void setRefresh(boolean refresh) {
        // Passing false hides the spinner after the caller's refresh finishes.
        swipeLayout.setRefreshing(refresh);
    }

    @Override
    public void onRefresh() {
        if (refreshListener != null) {
            refreshListener.onRefresh();
        }
    }

    @Override
    public void onLoadMore() {
        if (refreshListener != null) {
            refreshListener.onLoadMore();
        }
    }

    public void setCanLoadMore(boolean canLoadMore) {
        loadMoreListView.setCanLoadMore(canLoadMore);
    }

    /**
     * Must follow each onLoadMore, or the list will not request another page.
     */
    public void setLoadComplete() {
        loadMoreListView.finishLoadMore();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        if (itemClickListener != null) {
            itemClickListener.onRowClick(adapterView, view, position, id);
        }
    }

}

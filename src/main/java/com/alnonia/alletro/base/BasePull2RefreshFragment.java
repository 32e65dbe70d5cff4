/*
 * Wraps a subclass's content view in a pull-to-refresh frame with load-more support, nesting
 * multiStateView, then mPtrFrameLayout, then mContainer, then contentView, and returning
 * multiStateView as the fragment root. onCreateView runs the init steps in a fixed order: the base
 * views first, then the refresh frame, then the load-more container, then the header and handler
 * wiring. Pulling down calls refresh(), and completeRefresh stops both the pull header and the
 * load-more footer. responseError calls completeRefresh, so a failed request stops both
 * indicators.
 */
package com.alnonia.alletro.base;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.alnonia.alletro.R;
import com.alnonia.alletro.event.RequestErrorEvent;
import com.alnonia.alletro.loadmore.LoadMoreContainerBase;
import com.alnonia.alletro.loadmore.LoadMoreHandler;
import com.alnonia.alletro.loadmore.LoadMoreListViewContainer;
import com.alnonia.alletro.ui.DensityUtils;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;
import in.srain.cube.views.ptr.header.StoreHouseHeader;

import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.UiThread;

@EFragment
public abstract class BasePull2RefreshFragment extends BaseFragment implements PtrHandler, LoadMoreHandler {
    protected PtrFrameLayout mPtrFrameLayout; //下拉刷新布局
    protected FrameLayout mContainer; // 包含真正内容的容器

    protected LoadMoreContainerBase mLoadMoreContainer;
    private boolean error;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // contentView must be set before initLoadMoreContainer searches it, and mPtrFrameLayout
        // and mLoadMoreContainer must exist before initHeaderAndFooter wires them, so this order
        // matters.
        initMultiStateView(inflater, container);
        initContentView(inflater, container);
        initPtrFrameLayout(inflater, container);
        initLoadMoreContainer();
        initHeaderAndFooter();

        mContainer.addView(contentView);
        multiStateView.addView(mPtrFrameLayout);

        return multiStateView;
    }

    protected void initPtrFrameLayout(LayoutInflater inflater, ViewGroup container) {
        mPtrFrameLayout = (PtrFrameLayout) inflater.inflate(
                R.layout.layout_pulltorefresh,
                container, false);
        mContainer = (FrameLayout) mPtrFrameLayout.findViewById(R.id.fl_container);
    }

    protected void initLoadMoreContainer() {
        // If the content layout has no loadmore_container, a LoadMoreListViewContainer is created
        // here but not added to any view, so the setters in initHeaderAndFooter always get a
        // non-null target.
        mLoadMoreContainer = (LoadMoreContainerBase) contentView.findViewById(R.id.loadmore_container);
        if (mLoadMoreContainer == null) {
            mLoadMoreContainer = new LoadMoreListViewContainer(getActivity());
        }
    }

    protected void initHeaderAndFooter() {
        // The header is padded by 15dp above and below. It is set as the header view and also
        // added as a UI handler so it gets pull progress and animates. This fragment is the
        // PtrHandler, so checkCanDoRefresh and onRefreshBegin arrive here.
        StoreHouseHeader header = new StoreHouseHeader(getContext());
        header.setTextColor(Color.BLACK);
        header.setPadding(0, DensityUtils.dip2px(getContext(), 15), 0, DensityUtils.dip2px(getContext(), 15));
        header.initWithString("ALLETRO");

        mPtrFrameLayout.setHeaderView(header);
        mPtrFrameLayout.setPtrHandler(this);
        mPtrFrameLayout.addPtrUIHandler(header);

        mLoadMoreContainer.setAutoLoadMore(true);
        mLoadMoreContainer.setLoadMoreHandler(this);
        mLoadMoreContainer.useDefaultFooter();
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        refresh();
    }

    @UiThread
    public void completeRefresh() {
        mLoadMoreContainer.loadMoreFinish(false, true);
        mPtrFrameLayout.refreshComplete();
    }

    @UiThread
    public void completeRefresh(boolean hasMore) {
        mLoadMoreContainer.loadMoreFinish(false, hasMore);
        mPtrFrameLayout.refreshComplete();
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // The pull starts only when the content cannot scroll further up, so dragging inside a
        // scrolled list scrolls it instead of refreshing.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }

    @Override
    public void responseError(RequestErrorEvent requestErrorEvent) {
        super.responseError(requestErrorEvent);
        completeRefresh();
    }
}

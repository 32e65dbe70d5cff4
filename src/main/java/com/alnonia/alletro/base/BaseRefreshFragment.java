/*
 * Base fragment that adds pull-to-refresh and load-more around a subclass's content. onCreateView
 * nests the views: the parent's stateView holds the pull-to-refresh rootView, whose
 * contentContainer holds the parent's baseView, and loadMoreContainer is looked up inside
 * baseView. A pull calls onLoad. finishLoading ends both the pull and any load-more, and
 * responseError also calls it after a failed request.
 */
package com.alnonia.alletro.base;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.alnonia.alletro.R;
import com.alnonia.alletro.loadmore.LoadMoreContainerBase;
import com.alnonia.alletro.loadmore.LoadMoreListViewContainer;
import com.alnonia.alletro.loadmore.LoadMoreListener;
import com.alnonia.alletro.response.ResponseError;
import com.alnonia.alletro.ui.DensityUtils;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;
import in.srain.cube.views.ptr.header.StoreHouseHeader;

/**
 * 下拉刷新Fragment基类
 */

public abstract class BaseRefreshFragment extends BaseFragment implements LoadMoreListener, PtrHandler {

    protected FrameLayout headerContainer;    //顶部布局
    protected FrameLayout contentContainer;  //内容布局
    protected PtrFrameLayout ptrLayout;   //顶部下拉刷新
    protected LoadMoreContainerBase loadMoreContainer; //自动加载更多

    /**
     * Root of layout_pulltorefresh, added to stateView in onCreateView.
     */
    private View rootView;  //下拉刷新布局

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Order matters. initLoadMore searches baseView, so it must follow initBaseView.
        // initHeader needs both ptrLayout and loadMoreContainer, so it comes after
        // initPullToRefresh and initLoadMore.
        inflateLayout(inflater, container);
        initBaseView(inflater, container);
        initPullToRefresh(inflater, container);
        initLoadMore();
        initHeader();
        // baseView goes into contentContainer inside the pull layout, and that layout goes into
        // stateView, which becomes the fragment's root view.
        contentContainer.addView(baseView);
        stateView.addView(rootView);
        return stateView;
    }


    /**
     * 使用PullToRefreshLayout 初始化各View
     */
    protected void initPullToRefresh(LayoutInflater inflater, ViewGroup container) {
        // Inflated against container for layout parameters but not attached; onCreateView adds it
        // to stateView itself.
        rootView = inflater.inflate(R.layout.layout_pulltorefresh, container, false);
        headerContainer = (FrameLayout) rootView.findViewById(R.id.rl_header_container);
        ptrLayout = (PtrFrameLayout) rootView.findViewById(R.id.ptrFrameLayout);
        contentContainer = (FrameLayout) rootView.findViewById(R.id.fl_container);

    }


    /**
     * 初始化加载更多功能
     */
    protected void initLoadMore() {
        // Looked up by id inside baseView, so the subclass layout decides which load-more
        // container is used.
        loadMoreContainer = (LoadMoreContainerBase) baseView.findViewById(R.id.loadmore_container);
        if (loadMoreContainer == null) {
            // This fallback keeps loadMoreContainer non-null for initHeader and finishLoading. It
            // is not added to any view here.
            loadMoreContainer = new LoadMoreListViewContainer(getActivity());
        }

    }

    /**
     * 初始化Ptr头
     */
    protected void initHeader() {
        StoreHouseHeader header = new StoreHouseHeader(getContext());
        header.setBackgroundColor(Color.WHITE);
        header.setTextColor(Color.BLACK);
        // 15.0F is passed through DensityUtils.dp2px for both the top and bottom padding, so the
        // two match.
        header.setPadding(0, DensityUtils.dp2px(getContext(), 15.0F), 0, DensityUtils.dp2px(getContext(), 15.0F));
        // StoreHouseHeader draws this string as its pull animation.
        header.initWithString("ALLETRO");
        ptrLayout.setHeaderView(header);
        // This fragment supplies checkCanDoRefresh and onRefreshBegin. Adding the header as a UI
        // handler lets it follow the pull.
        ptrLayout.setPtrHandler(this);
        ptrLayout.addPtrUIHandler(header);
        // Load-more fires automatically, with this fragment as the handler through its
        // LoadMoreListener implementation.
        loadMoreContainer.setAutoLoadMore(true);
        loadMoreContainer.setLoadMoreHandler(this);
        loadMoreContainer.useDefaultFooter();
    }


    /**
     * 下拉刷新开始 重新加载数据
     */
    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        onLoad();
    }

    /***
     * 刷新完成
     */
    public void finishLoading() {
        // Passes true for hasMore, so the footer still offers another page. Call
        // finishLoading(false) on the last page instead.
        loadMoreContainer.loadMoreFinish(false, true);
        ptrLayout.refreshComplete();
    }

    /**
     * 刷新完成
     *
     * @param hasMore 是否有下一页
     */
    public void finishLoading(boolean hasMore) {
        loadMoreContainer.loadMoreFinish(false, hasMore);
        ptrLayout.refreshComplete();
    }

    /**
     * 下拉刷新检测
     */
    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // Allows a pull only when the content view cannot scroll further up, so a pull in the
        // middle of a list scrolls the list instead.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }

    @Override
    public void responseError(ResponseError responseError) {
        // super handles the error first. finishLoading then stops the pull header and the
        // load-more footer so neither keeps spinning after a failure, with hasMore left true.
        super.responseError(responseError);
        finishLoading();
    }
}

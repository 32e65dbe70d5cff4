/*
 * Shows the signed-in user's followed-post feed inside a swipe-refresh list, or a not-logged-in
 * panel with a login button. Loading begins on the first moment the fragment is both visible and
 * has a view, whichever of onViewCreated or setUserVisibleHint sees that state first. Later loads
 * come from pull-to-refresh, the login button's callback, or the "login_success" event. The
 * hasLoaded and viewCreated flags coordinate these paths so that the first automatic fetch happens
 * once. Each fetch asks for page 1, replaces the adapter data, and either closes load-more or
 * shows an empty view.
 */
package com.alnonia.alletro.newpentaq.view.index;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alnonia.alletro.R;
import com.alnonia.alletro.account.AccountManager;
import com.alnonia.alletro.app.article.ArticleListActivity_;
import com.alnonia.alletro.model.leftmenu.LeftMenu_1_5;
import com.alnonia.alletro.newpentaq.api.IndexApi;
import com.alnonia.alletro.newpentaq.base.BaseApi;
import com.alnonia.alletro.newpentaq.base.BaseFragment;
import com.alnonia.alletro.newpentaq.bean.index.IndexAttentionListBean;
import com.alnonia.alletro.newpentaq.view.index.adapter.IndexAttentionListAdapter;
import com.alletro.library.event.EventBus;
import com.alletro.library.event.EventListener;
import com.alletro.library.widget.EmptyView;
import com.alletro.library.widget.SimpleSwipeRefreshLayout;

/**
 * 关注页
 */
public class AttentionFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {

    private View notLoginLayout;

    private SimpleSwipeRefreshLayout refreshLayout;
    private RecyclerView recyclerView;

    private IndexAttentionListAdapter adapter;

    /**
     * Becomes true only after a response with state "SUCCESS"; after a failure, the next
     * visibility change tries the first load again.
     */
    private boolean hasLoaded;

    /**
     * Page number sent to the API; every path that loads resets it to 1, so each request fetches
     * the first page.
     */
    private int pageIndex = 1;

    /**
     * setUserVisibleHint can arrive before the view exists, and this guard keeps it from touching
     * notLoginLayout while that is still null.
     */
    private boolean viewCreated;

    @Override
    protected void initView(View rootView) {
        notLoginLayout = findView(rootView, R.id.indexAttentionNotLoginLayout);
        refreshLayout = (SimpleSwipeRefreshLayout) findView(rootView, R.id.indexAttentionRefreshLayout);
        recyclerView = (RecyclerView) findView(rootView, R.id.indexAttentionRecyclerView);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        refreshLayout.setOnRefreshListener(this);

        setClickListeners(this, findView(rootView, R.id.indexAttentionDoLogin));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewCreated = true;
        // 检查用户是否登录
        notLoginLayout.setVisibility(AccountManager.getInstance().isLoggedIn() ? View.GONE : View.VISIBLE);

        // Registered here and unregistered in onDestroy, so a login made anywhere in the app
        // refreshes this feed while the fragment is alive.
        EventBus.with("login_success").register(loginListener);
        // Covers the case where the tab was already visible when the view was built, since the
        // visibility hint would then have fired too early to load.
        if (getUserVisibleHint() && AccountManager.getInstance().isLoggedIn() && !hasLoaded) {
            refreshLayout.startRefreshing();
            pageIndex = 1;
            loadAttentionList();
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Login state is checked again on each time the tab becomes visible, because the user may
        // have signed in or out on another screen.
        if (isVisibleToUser && viewCreated) {
            // 检查用户是否登录
            notLoginLayout.setVisibility(AccountManager.getInstance().isLoggedIn() ? View.GONE : View.VISIBLE);

            if (AccountManager.getInstance().isLoggedIn()) {
                if (!hasLoaded) {
                    // 还没有加载过
                    refreshLayout.startRefreshing();
                    pageIndex = 1;
                    loadAttentionList();
                }
            }
        }
    }

    @Override
    protected void initAdapters() {
        adapter = new IndexAttentionListAdapter();
        recyclerView.setAdapter(adapter);

        // The lambda parameter shadows the field, so the field is reached through
        // AttentionFragment.this.adapter to read the tapped post's ID and excerpt.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(getContext(), ArticleDetailActivity.class);
            intent.putExtra("articleId", AttentionFragment.this.adapter.getData().get(position).getID());
            intent.putExtra("desc", AttentionFragment.this.adapter.getData().get(position).getPost_excerpt());
            startActivity(intent);
        });
        // A tap on the category child view looks up the post's category by name in the
        // LeftMenu_1_5 category map and opens that category's article list.
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            ArticleListActivity_.intent(getContext())
                    .putCateItem(LeftMenu_1_5.init().getCateMaps().get(AttentionFragment.this.adapter.getData().get(position).getCate().getName()))
                    .start();
        });
    }

    private void loadAttentionList() {
        IndexApi indexApi = new IndexApi(this);
        indexApi.setRefreshLayout(refreshLayout);
        indexApi.loadAttentionPosts(new BaseApi.ApiCallback<IndexAttentionListBean>() {
            @Override
            protected void onSuccess(IndexAttentionListBean indexAttentionListBean) {
                // The base callback receives the response first; it was given refreshLayout on the
                // IndexApi, which it uses to control the refresh spinner.
                super.onSuccess(indexAttentionListBean);
                // 用户是否已登录
                notLoginLayout.setVisibility(View.GONE);
                if ("SUCCESS".equals(indexAttentionListBean.getState())) {
                    // 标记为已加载
                    hasLoaded = true;

                    if (!indexAttentionListBean.getPosts().isEmpty()) {
                        adapter.setNewData(indexAttentionListBean.getPosts());

                        // 20 is the page size the list expects: for example, 15 posts means there
                        // is no further page, so load-more is closed, while exactly 20 leaves it
                        // open.
                        if (indexAttentionListBean.getPosts().size() < 20) {
                            adapter.loadMoreEnd();
                        }
                    } else {
                        // An empty result shows the no-follows image with empty text instead of a
                        // blank list.
                        adapter.setEmptyView(new EmptyView(getContext()).setEmptyContent("", R.mipmap.home_mywatch_nowatch_bg));
                    }
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
                // Marks load-more as failed; the content already shown stays, and nothing else is
                // reset.
                adapter.loadMoreFail();
            }
        }, pageIndex);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_atttention_layout;
    }

    @Override
    public void onRefresh() {
        pageIndex = 1;
        loadAttentionList();
    }

    /**
     * 去登陆
     *
     * @param v {@link View}
     */
    @Override
    public void onClick(View v) {
        // The login flow receives onRefresh as its callback, so a login started from this button
        // reloads page 1.
        AccountManager.getInstance().requireLoginForUserPage(getContext(), false, this::onRefresh);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the same listener instance that onViewCreated registered.
        EventBus.with("login_success").unregister(loginListener);
    }

    private EventListener loginListener = new EventListener() {
        @Override
        public void onEvent(Object event) {
            // Reloads with whatever pageIndex is set to at the time, without resetting it or
            // checking hasLoaded.
            notLoginLayout.setVisibility(View.GONE);
            loadAttentionList();
        }
    };
}

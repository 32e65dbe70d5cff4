/*
 * Shows a paged news-flash feed with pull-to-refresh and load-more, sharing page, hasMore and the
 * accumulated flashes list across the callbacks. loadFlashes requests the current page;
 * showFlashes replaces the list on page 1 and appends on later pages; a page with fewer than 10
 * items ends paging. For a logged-in user, each loaded page also triggers a like-status request
 * for its ids, which later patches the like flags. Liking goes through the server first and
 * changes the item's flag and count only on success, while share builds parameters from the item.
 */
package com.alnonia.alletro.newpentaq.view.index;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alnonia.alletro.R;
import com.alnonia.alletro.account.AccountManager;
import com.alnonia.alletro.model.response.BaseResponse;
import com.alnonia.alletro.newpentaq.api.IndexApi;
import com.alnonia.alletro.newpentaq.base.BaseApi;
import com.alnonia.alletro.newpentaq.base.BaseFragment;
import com.alnonia.alletro.newpentaq.bean.index.FlashLikeListBean;
import com.alnonia.alletro.newpentaq.bean.index.IndexFastNewsDataBean;
import com.alnonia.alletro.newpentaq.bean.index.IndexFastNewsListBean;
import com.alnonia.alletro.newpentaq.bean.index.ShareParamBean;
import com.alnonia.alletro.newpentaq.view.index.adapter.IndexFlashListAdapter;
import com.alnonia.alletro.ui.ShareHelper;
import com.alletro.library.util.ToastUtil;
import com.alletro.library.widget.EmptyView;
import com.alletro.library.widget.SimpleSwipeRefreshLayout;
import com.tendcloud.tenddata.TCAgent;

import java.util.ArrayList;
import java.util.List;

public class NewsFlashFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener {

    //views
    private SimpleSwipeRefreshLayout refreshLayout;
    private RecyclerView newsList;

    //adapters
    private IndexFlashListAdapter flashAdapter;

    /**
     * 1-based page number; onLoadMoreRequested increments it before loading, and a failed or
     * non-success later page steps it back.
     */
    private int page = 1;
    /**
     * Guards load-more: it is cleared when a load-more request is sent, set true again when any
     * response arrives, and set false by showFlashes when a page comes back short.
     */
    private boolean hasMore = true;
    /**
     * Set true in onViewCreated and read by setUserVisibleHint as a condition for loading.
     */
    private boolean needLoad = true;

    /**
     * All pages loaded so far, handed to the adapter as its data list.
     */
    private List<IndexFastNewsDataBean> flashes = new ArrayList<>();

    @Override protected int getLayoutId() {
        return R.layout.fragment_news_layout;
    }

    @Override protected void initView(View view) {
        refreshLayout = findView(view, R.id.indexNewsRefreshLayout);
        newsList = findView(view, R.id.indexNewsRecyclerView);
        newsList.setLayoutManager(new LinearLayoutManager(getContext()));
        ((SimpleItemAnimator) newsList.getItemAnimator()).setSupportsChangeAnimations(false);
        refreshLayout.setOnRefreshListener(this);
    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        needLoad = true;
        // Loads here if the page was already visible before its view existed, because
        // setUserVisibleHint skips loading while refreshLayout is still null.
        if (flashes.isEmpty() && getUserVisibleHint()) {
            refreshLayout.startRefreshing();
            loadFlashes();
        }
    }

    @Override protected void initData(Bundle savedInstanceState) {
    }

    @Override public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // refreshLayout is null until initView runs, so a visibility change that comes earlier
        // loads nothing.
        if (flashes.isEmpty() && isVisibleToUser && needLoad && refreshLayout != null) {
            refreshLayout.startRefreshing();
            loadFlashes();
        }
    }

    @Override protected void initAdapters() {
        flashAdapter = new IndexFlashListAdapter();
        newsList.setAdapter(flashAdapter);
        flashAdapter.setOnLoadMoreListener(this, newsList);
        flashAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(getContext(), FlashDetailActivity.class);
            intent.putExtra("flashId", "" + flashAdapter.getData().get(position).getId());
            startActivity(intent);
        });
        flashAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.news_list_item_love:
                    // Liking requires login; the tracking event is sent with the flash title, then
                    // the like is toggled.
                    AccountManager.getInstance().requireLogin(getContext(), () -> {
                        TCAgent.onEvent(getActivity(), "(快讯点赞)" + flashAdapter.getData().get(position).getTitle());
                        toggleLike(flashAdapter.getData(), position);
                    });
                    break;
                case R.id.news_list_item_share:
                    ShareParamBean paramBean = new ShareParamBean();
                    IndexFastNewsDataBean item = flashAdapter.getData().get(position);
                    String url = item.getShare_url();
                    paramBean.setTitle(item.getTitle());
                    paramBean.setContent(item.getContent());
                    // A fixed default image is used when the item has no share logo.
                    paramBean.setImageUrl(TextUtils.isEmpty(item.getShare_logo()) ? "http://img1.example/default.png" : item.getShare_logo());
                    paramBean.setContentUrl(url);
                    ShareHelper.getInstance().show(getActivity(), paramBean);
                    break;
            }
        });
    }

    protected void loadFlashes() {
        final IndexApi api = new IndexApi(this);
        api.setRefreshLayout(refreshLayout);
        api.loadFastNews(new BaseApi.ApiCallback<IndexFastNewsListBean>() {
            @Override protected void onSuccess(IndexFastNewsListBean response) {
                super.onSuccess(response);
                // Re-arms load-more on every response; showFlashes may set it back to false for a
                // short page.
                hasMore = true;
                flashAdapter.loadMoreComplete();
                if ("SUCCESS".equals(response.getState())) {
                    if (AccountManager.getInstance().isLoggedIn()) {
                        // Runs in parallel with showFlashes; its result later changes the like
                        // flags of this page's items.
                        loadLikeStatus(response);
                    }
                    showFlashes(response);
                } else if (page > 1) {
                    page--;
                }
            }

            @Override public void onFailure(int code, String msg) {
                super.onFailure(code, msg);
                // Page 1 is never decremented, so a failed refresh stays on page 1.
                if (page > 1) {
                    page--;
                    hasMore = true;
                }
                flashAdapter.loadMoreFail();
            }
        }, page);
    }

    private void loadLikeStatus(final IndexFastNewsListBean bean) {
        // Builds a comma-separated id list with no trailing comma, for example ids 11, 12, 13 give
        // "11,12,13".
        StringBuilder ids = new StringBuilder();
        for (int i = 0; i < bean.getFlashes().size(); i++) {
            ids.append(bean.getFlashes().get(i).getId());
            if (i != bean.getFlashes().size() - 1) {
                ids.append(",");
            }
        }
        final IndexApi api = new IndexApi(this);
        api.loadFlashLikes(new BaseApi.ApiCallback<FlashLikeListBean>() {
            @Override protected void onSuccess(FlashLikeListBean response) {
                super.onSuccess(response);
                if ("SUCCESS".equals(response.getState())) {
                    // is_likes is parsed as a JSON object whose keys are flash ids as strings and
                    // whose values are booleans; each key is parsed back to an int.
                    JSONObject status = JSONObject.parseObject(response.getIs_likes());
                    for (String id : status.keySet()) {
                        boolean isLike = status.getBooleanValue(id);
                        updateLikeState(bean, Integer.parseInt(id), isLike);
                    }
                } else {
                    ToastUtil.show(getContext(), response.getState());
                }
            }
        }, ids.toString());
    }

    /**
     * Sets the flag on every item in this page that has the given id, then rebinds the whole list
     * once for each id in the response.
     */
    private void updateLikeState(IndexFastNewsListBean bean, int id, boolean isLike) {
        for (IndexFastNewsDataBean bean1 : bean.getFlashes()) {
            if (id == bean1.getId()) {
                bean1.setLike(isLike);
            }
        }
        flashAdapter.notifyDataSetChanged();
    }

    private void showFlashes(IndexFastNewsListBean bean) {
        // Page 1 means a refresh or first load, so earlier pages are dropped.
        if (page == 1) {
            flashes.clear();
        }
        flashes.addAll(bean.getFlashes());
        if (!flashes.isEmpty()) {
            flashAdapter.setNewData(flashes);
            // A page of fewer than 10 items is taken as the last one. For example, 7 items ends
            // load-more, and an empty later page also ends it while earlier items stay.
            if (bean.getFlashes().size() < 10) {
                flashAdapter.loadMoreEnd();
                hasMore = false;
            }
        } else {
            // When nothing is loaded at all, an empty view with placeholder text is shown.
            flashAdapter.setNewData(flashes);
            flashAdapter.setEmptyView(new EmptyView(getContext()).setEmptyText("暂无内容"));
        }
    }

    /**
     * The current like flag, before the toggle, is sent with the id. On success the flag is
     * flipped and the count moves by one, never below 0: for example, liked with 5 likes becomes
     * unliked with 4, and only that row is rebound.
     */
    private void toggleLike(final List<IndexFastNewsDataBean> bean, final int position) {
        IndexApi api = new IndexApi(this);
        api.setFlashLike(new BaseApi.ApiCallback<BaseResponse>() {
            @Override protected void onSuccess(BaseResponse response) {
                super.onSuccess(response);
                if ("SUCCESS".equals(response.getState())) {
                    bean.get(position).setLike(!bean.get(position).isLike());
                    int likeCount = bean.get(position).getLikes_count();
                    if (!bean.get(position).isLike()) {
                        likeCount--;
                        if (likeCount < 0) {
                            likeCount = 0;
                        }
                    } else {
                        likeCount++;
                    }
                    bean.get(position).setLikes_count(likeCount);
                    flashAdapter.notifyItemChanged(position);
                }
            }
        }, bean.get(position).getId() + "", bean.get(position).isLike());
    }

    @Override public void onLoadMoreRequested() {
        // Ignores repeat requests until the pending page's response re-arms hasMore.
        if (hasMore) {
            hasMore = false;
            page++;
            loadFlashes();
        }
    }

    @Override public void onRefresh() {
        // A refresh restarts paging from page 1; hasMore is re-armed when the response arrives.
        page = 1;
        loadFlashes();
    }
}

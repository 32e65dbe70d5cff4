/*
 * Paged list of topics, fetched by page number and load type. Pull-to-refresh restarts at page 1
 * and scrolling to the end loads the next page. The fields page, loadType, topics and hasMore are
 * shared with subclasses, which set loadType and start the first load themselves. Each reply is
 * added to topics, the list is handed to the adapter, and the reply's size decides whether more
 * pages exist. A failure rolls the page back so the next scroll retries it; tapping a topic opens
 * its detail screen and a child-view tap opens the share sheet.
 */
package com.alnonia.alletro.newpentaq.view.group;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alnonia.alletro.R;
import com.alnonia.alletro.newpentaq.api.GroupManageApi;
import com.alnonia.alletro.newpentaq.base.BaseApi;
import com.alnonia.alletro.newpentaq.base.BaseFragment;
import com.alnonia.alletro.newpentaq.bean.index.ShareParamBean;
import com.alnonia.alletro.newpentaq.bean.index.community.RecommendTopicBean;
import com.alnonia.alletro.newpentaq.bean.index.community.RecommendTopics;
import com.alnonia.alletro.newpentaq.view.index.adapter.CommunityRecommendTopicListAdapter;
import com.alnonia.alletro.newpentaq.view.topic.TopicDetailActivity;
import com.alnonia.alletro.ui.ShareHelper;
import com.alletro.library.widget.EmptyView;
import com.alletro.library.widget.SimpleSwipeRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class TopicListFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    protected SimpleSwipeRefreshLayout refreshLayout;
    protected RecyclerView recyclerView;

    protected CommunityRecommendTopicListAdapter adapter;
    /**
     * One-based number of the last requested page.
     */
    protected int page = 1;
    /**
     * Stays 1 unless a subclass changes it; the recently updated and recently viewed tabs set 2
     * and 3.
     */
    protected int loadType = 1;
    protected List<RecommendTopicBean> topics = new ArrayList<>();
    /**
     * Also works as a guard: onLoadMoreRequested clears it before sending a request, so no second
     * page request starts until a reply sets it again.
     */
    protected boolean hasMore = true;

    @Override
    protected void initView(View view) {
        recyclerView = findView(view, R.id.topicAndUpdateRecyclerView);
        refreshLayout = findView(view, R.id.topicAndUpdateRefreshLayout);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        refreshLayout.setOnRefreshListener(this);
    }

    @Override
    protected void initAdapters() {
        adapter = new CommunityRecommendTopicListAdapter();
        recyclerView.setAdapter(adapter);

        adapter.setOnLoadMoreListener(this, recyclerView);

        adapter.setOnItemClickListener((adapter1, view, position) -> {
            Intent intent = new Intent(getContext(), TopicDetailActivity.class);
            intent.putExtra("topicId", adapter.getData().get(position).getId() + "");
            startActivity(intent);
        });

        adapter.setOnItemChildClickListener((adapter1, view, position) -> {
            RecommendTopicBean bean = adapter.getData().get(position);

            ShareParamBean shareParamBean = new ShareParamBean();
            shareParamBean.setTitle(bean.getTitle());
            shareParamBean.setContentUrl(bean.getShare_url());
            shareParamBean.setContent(bean.getTitle());
            shareParamBean.setImageUrl(bean.getGroup_logo());

            ShareHelper.getInstance().show(getActivity(), shareParamBean);
        });
    }

    protected void loadTopics() {
        GroupManageApi api = new GroupManageApi(this);
        api.setRefreshLayout(refreshLayout);
        api.listTopicsByTab(new BaseApi.ApiCallback<RecommendTopics>() {
            @Override
            protected void onSuccess(RecommendTopics data) {
                super.onSuccess(data);
                // Set back to true first, because the checks below may clear it again when the
                // last page is reached.
                hasMore = true;
                adapter.loadMoreComplete();
                if ("SUCCESS".equals(data.getState())) {
                    // A first-page reply replaces the list, and later pages add to the end of it.
                    if (page == 1) topics.clear();

                    topics.addAll(data.getTopics());

                    if (!topics.isEmpty()) {
                        adapter.setNewData(topics);

                        // Load type 2 never pages, so its first reply always ends load-more.
                        if (loadType == 2) {
                            adapter.loadMoreEnd();
                            hasMore = false;
                        }

                        // A reply with fewer than 10 items counts as the last page; for example,
                        // 10 items keeps paging and 7 ends it.
                        if (data.getTopics().size() < 10) {
                            adapter.loadMoreEnd();
                            hasMore = false;
                        }
                    } else {
                        // Load type 1 gets the "暂无话题" text with its own image, and other types get
                        // blank text with the shared blank image.
                        adapter.setEmptyView(new EmptyView(getContext()).setEmptyContent(loadType == 1 ? "暂无话题" : "",
                                loadType == 1 ? R.mipmap.mytopic_default_bg : R.mipmap.matchinfo_blank_bg));
                    }
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                super.onFailure(code, msg);
                // Example: if page 3 fails, page goes back to 2 and hasMore becomes true, so the
                // next scroll to the end asks for page 3 again. A failed first page stays at 1.
                if (page > 1) {
                    page -= 1;
                    hasMore = true;
                }
                adapter.loadMoreFail();
            }
        }, page, loadType);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_topic_and_update_layout;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    public void onRefresh() {
        // Leaves hasMore and loadType alone, so a refresh reloads page 1 of whatever type the
        // subclass set.
        page = 1;
        loadTopics();
    }

    @Override
    public void onLoadMoreRequested() {
        // Ignores the request while hasMore is false, which happens after the last page or while a
        // page request is in flight.
        if (hasMore) {
            hasMore = false;
            page += 1;
            loadTopics();
        }
    }
}

/*
 * Lists news articles for one match, fetched through MatchApi using the match title. Loading
 * happens the first time the tab becomes visible and again on each pull of a refresh layout
 * supplied from outside. setMatchInfo supplies the title, setRefreshLayout wires up the pull, and
 * setUserVisibleHint starts the first load once onViewCreated has run. Tapping an article opens
 * ArticleDetailActivity with its id and excerpt.
 */
package com.alnonia.alletro.newpentaq.view.match;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alnonia.alletro.R;
import com.alnonia.alletro.newpentaq.api.MatchApi;
import com.alnonia.alletro.newpentaq.base.BaseApi;
import com.alnonia.alletro.newpentaq.base.BaseFragment;
import com.alnonia.alletro.newpentaq.bean.match.info.MatchInfoContent;
import com.alnonia.alletro.newpentaq.bean.match.matchplan.MatchPlanInfoNewsBean;
import com.alnonia.alletro.newpentaq.view.index.ArticleDetailActivity;
import com.alnonia.alletro.newpentaq.view.match.adapter.MatchPlayInfoNewsListAdapter;
import com.alletro.library.widget.EmptyView;
import com.alletro.library.widget.SimpleSwipeRefreshLayout;

/**
 * Desc:比赛快讯
 */

public class MatchPlanInfoNewsFragment extends BaseFragment {

    private RecyclerView recyclerView;

    private MatchPlayInfoNewsListAdapter adapter;

    private SimpleSwipeRefreshLayout refreshLayout;

    /**
     * loaded turns true only in the success callback, so until a response arrives, each switch to
     * visible sends another request. viewCreated blocks requests until the view exists.
     */
    private boolean loaded, viewCreated;

    /**
     * Sent as the query for the article request. It stays empty until setMatchInfo gets a non-null
     * match, whose getMatchInfo() must also be non-null.
     */
    private String matchTitle = "";

    public void setMatchInfo(MatchInfoContent match) {
        if (match != null) matchTitle = match.getMatchInfo().getTitle();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewCreated = true;
    }

    public void setRefreshLayout(SimpleSwipeRefreshLayout refreshLayout) {
        this.refreshLayout = refreshLayout;
        // A pull reloads the articles without the loading indicator.
        this.refreshLayout.setOnRefreshListener(()-> requestNews(false));
    }

    @Override
    protected void initView(View view) {
        recyclerView = findView(view, R.id.matchPlanInfoNewsRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    @Override
    protected void initAdapters() {
        adapter = new MatchPlayInfoNewsListAdapter();
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener((ba, v, p)->{
            Intent it = new Intent(getContext(), ArticleDetailActivity.class);
            it.putExtra("articleId", adapter.getData().get(p).getID());
            it.putExtra("desc", adapter.getData().get(p).getPost_excerpt());
            startActivity(it);
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_match_plan_info_news;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!loaded && isVisibleToUser && viewCreated) requestNews(true);
    }

    /**
     * show decides whether the api's loading indicator appears. The refresh layout is passed to
     * each new api instance.
     */
    protected void requestNews(boolean show) {
        MatchApi api = new MatchApi(this);
        if (show) api.showLoading();
        api.setRefreshLayout(refreshLayout);
        api.loadMatchDetailArticle(new BaseApi.ApiCallback<MatchPlanInfoNewsBean>() {
            @Override
            protected void onSuccess(MatchPlanInfoNewsBean data) {
                super.onSuccess(data);
                loaded = true;
                // Only status 1 changes the list: a non-empty article list replaces the data, and
                // an empty one shows the blank placeholder. Any other status leaves the list as it
                // was but still sets loaded.
                if (1 == data.getStatus()) {
                    if (!data.getData().getArticle().isEmpty()) adapter.setNewData(data.getData().getArticle());
                    else adapter.setEmptyView(new EmptyView(getContext()).setEmptyContent("", R.mipmap.matchinfo_blank_bg));
                }
            }
        }, matchTitle);
    }
}

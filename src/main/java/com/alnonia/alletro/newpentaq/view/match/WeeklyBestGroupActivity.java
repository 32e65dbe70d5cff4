/*
 * Lists the weekly best lineups for one match, whose id arrives in the "matchId" extra.
 * Pull-to-refresh and the first load both go through loadData, which puts the server list into
 * WeeklyBestGroupListAdapter or shows a blank-state view. Tapping a week opens
 * WeeklyBestGroupInfoActivity with the match id, the week label and that week's start and end
 * dates.
 */
package com.alnonia.alletro.newpentaq.view.match;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.alnonia.alletro.R;
import com.alnonia.alletro.newpentaq.api.MatchApi;
import com.alnonia.alletro.newpentaq.base.BaseActivity;
import com.alnonia.alletro.newpentaq.base.BaseApi;
import com.alnonia.alletro.newpentaq.bean.match.WeeklyBestGroup;
import com.alnonia.alletro.newpentaq.bean.match.WeeklyBestGroupListBean;
import com.alnonia.alletro.newpentaq.view.match.adapter.WeeklyBestGroupListAdapter;
import com.alletro.library.util.DateUtil;
import com.alletro.library.widget.EmptyView;
import com.alletro.library.widget.SimpleSwipeRefreshLayout;

public class WeeklyBestGroupActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    private RecyclerView recyclerView;
    private SimpleSwipeRefreshLayout refreshLayout;

    private WeeklyBestGroupListAdapter adapter;

    private String matchId;

    @Override
    protected void initData(Bundle savedInstanceState) {
        // This relies on initView having already assigned refreshLayout.
        refreshLayout.startRefreshing();

        matchId = getIntent().getStringExtra("matchId");
    }

    @Override
    protected void initView() {
        recyclerView = (RecyclerView) findView(R.id.weeklyBestGroupRecyclerView);
        refreshLayout = (SimpleSwipeRefreshLayout) findView(R.id.weeklyBestGroupRefreshLayout);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        refreshLayout.setOnRefreshListener(this);
    }

    @Override
    protected void initAdapters() {
        adapter = new WeeklyBestGroupListAdapter();
        recyclerView.setAdapter(adapter);
        // The lambda's adapter parameter hides the field and returns an untyped list, so each item
        // is cast to WeeklyBestGroup.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            WeeklyBestGroup bean = (WeeklyBestGroup) adapter.getData().get(position);
            // These four extra keys must match the ones WeeklyBestGroupInfoActivity reads; both
            // times are sent as "yyyy-MM-dd" strings.
            Intent intent = new Intent(this, WeeklyBestGroupInfoActivity.class);
            intent.putExtra("matchId", matchId);
            intent.putExtra("title", bean.getWeek());
            intent.putExtra("startTime", DateUtil.formatTime(bean.getBeg_time(), "yyyy-MM-dd"));
            intent.putExtra("endTime", DateUtil.formatTime(bean.getEnd_time(), "yyyy-MM-dd"));
            startActivity(intent);
        });
    }

    @Override
    protected void loadData() {
        MatchApi matchApi = new MatchApi(this);
        // The API object gets the refresh layout so the request is tied to the pull-to-refresh
        // indicator.
        matchApi.setRefreshLayout(refreshLayout);
        matchApi.loadThebestTeamList(new BaseApi.ApiCallback<WeeklyBestGroupListBean>() {
            @Override
            protected void onSuccess(WeeklyBestGroupListBean matchTeamListBean) {
                super.onSuccess(matchTeamListBean);
                // A status other than 1 and an empty list both end in the same blank-state image
                // with no text; setNewData replaces the whole list on each successful refresh.
                if (matchTeamListBean.getStatus() == 1) {
                    if (!matchTeamListBean.getData().isEmpty()) {
                        adapter.setNewData(matchTeamListBean.getData());
                    } else {
                        adapter.setEmptyView(new EmptyView(WeeklyBestGroupActivity.this).setEmptyContent("", R.mipmap.matchinfo_blank_bg));
                    }
                } else {
                    adapter.setEmptyView(new EmptyView(WeeklyBestGroupActivity.this).setEmptyContent("", R.mipmap.matchinfo_blank_bg));
                }
            }
        }, matchId);
    }

    @Override
    public void onRefresh() {
        loadData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_weekly_best_group_layout;
    }
}

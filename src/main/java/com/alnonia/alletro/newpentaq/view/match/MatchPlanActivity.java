/*
 * Schedule list for one match, loaded in pages by date. Each response's days are reversed and put
 * at the front of planItems, and lastDate records the date to send with the next request. A pull
 * refresh clears lastDate, sets page to 1 and replaces the list. Load-more sends the last item's
 * date with page 0, and hasMore keeps two requests from overlapping. The search action opens a
 * match picker, and its result swaps matchId and reloads from scratch.
 */
package com.alnonia.alletro.newpentaq.view.match;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alnonia.alletro.R;
import com.alnonia.alletro.app.match.MatchScheduleSelectActivity_;
import com.alnonia.alletro.newpentaq.api.MatchApi;
import com.alnonia.alletro.newpentaq.base.BaseActivity;
import com.alnonia.alletro.newpentaq.base.BaseApi.ApiCallback;
import com.alnonia.alletro.newpentaq.bean.match.matchplan.MatchPlanBean;
import com.alnonia.alletro.newpentaq.bean.match.matchplan.MatchPlanDay;
import com.alnonia.alletro.newpentaq.view.match.adapter.MatchPlanAdapter;
import com.alnonia.alletro.widget.MyTitleBar;
import com.alletro.library.widget.EmptyView;
import com.alletro.library.widget.SimpleSwipeRefreshLayout;
import com.alletro.library.widget.TitleBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 赛事赛程页面
 */
public class MatchPlanActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, BaseQuickAdapter.RequestLoadMoreListener {

    private MatchPlanAdapter planAdapter;
    private SimpleSwipeRefreshLayout refreshLayout;
    private MyTitleBar titleBar;
    private RecyclerView recyclerView;
    private List<MatchPlanDay> planItems = new ArrayList<>();
    private String matchId;
    private View backToTodayView;
    private String lastDate;
    private int page;
    /**
     * Cleared when a load-more request goes out so requests cannot overlap. Set back to true when
     * a response leaves the list non-empty, or when the request fails.
     */
    private boolean hasMore = true;

    @Override
    protected void initData(Bundle savedInstanceState) {
        matchId = getIntent().getStringExtra("matchId");
        refreshLayout.startRefreshing();
    }

    @Override
    protected void initView() {
        refreshLayout = (SimpleSwipeRefreshLayout) findView(R.id.matchPlanRefreshLayout);
        titleBar = (MyTitleBar) findView(R.id.matchPlanTitleBar);
        recyclerView = (RecyclerView) findView(R.id.matchPlanRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        backToTodayView = findView(R.id.matchPlanBackToToday);

        titleBar.addAction(new TitleBar.ImageAction(R.mipmap.navi_search_btn) {
            @Override
            public void performAction(View view) {
                // Request code 1024 starts the picker. onActivityResult does not check the code
                // and accepts any OK result that carries data.
                MatchScheduleSelectActivity_.createIntentBuilder(MatchPlanActivity.this.getContext()).startForResult(1024);
            }
        });

        setClickListeners(this, backToTodayView);

        refreshLayout.setOnRefreshListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_match_plan_layout;
    }

    @Override
    protected void initAdapters() {
        planAdapter = new MatchPlanAdapter();

        recyclerView.setAdapter(planAdapter);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // At the bottom of the list the back-to-today button is hidden, and anywhere else
                // it is shown. onClick scrolls to that same bottom.
                if (!recyclerView.canScrollVertically(1)) {    // 如果不能滚动
                    backToTodayView.setVisibility(View.GONE);
                } else {
                    backToTodayView.setVisibility(View.VISIBLE);
                }
            }
        });

        // Load-more is tied to this RecyclerView and calls onLoadMoreRequested when the adapter
        // asks for more.
        planAdapter.setOnLoadMoreListener(this, recyclerView);
    }


    @Override
    protected void loadData() {
        final MatchApi api = new MatchApi(this);
        api.setRefreshLayout(refreshLayout);
        // The request carries matchId, lastDate and page. An empty lastDate together with page 1
        // marks a fresh load.
        api.loadMatchSchedule(new ApiCallback<MatchPlanBean>() {

            @Override
            protected void onSuccess(MatchPlanBean response) {
                super.onSuccess(response);
                if (response.getStatus() == 1) {
                    // The load-more state is marked complete before appendPlans, which may then
                    // turn it into load-more-end.
                    planAdapter.loadMoreComplete();
                    appendPlans(response.getData().getSchedule());
                } else {
                    hasMore = true;
                    planAdapter.loadMoreFail();
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                super.onFailure(code, msg);
                hasMore = true;
                planAdapter.loadMoreFail();
            }
        }, matchId, lastDate, page);
    }

    private void appendPlans(List<MatchPlanDay> days) {
        // An empty lastDate means a first load, refresh or new match, so old days are dropped
        // before the response is added.
        if (TextUtils.isEmpty(lastDate)) {
            planItems.clear();
        }

        // lastDate takes the response's first day before the list is reversed. An empty response
        // keeps the previous lastDate.
        if (!days.isEmpty()) lastDate = days.get(0).getTimeYmd() + "";

        // For example, existing [D, E] and a response of [C, B, A] give lastDate C, reversed days
        // [A, B, C], and a list of [A, B, C, D, E].
        Collections.reverse(days);
        planItems.addAll(0, days);

        // A non-empty list opens hasMore again. If the response itself was empty, load-more is
        // ended and hasMore stays false, so no further requests go out.
        if (!planItems.isEmpty()) {
            hasMore = true;
            planAdapter.setNewData(planItems);
            if (days.isEmpty()) {
                planAdapter.loadMoreEnd();
                hasMore = false;
            }
        } else {
            planAdapter.setEmptyView(new EmptyView(this).setEmptyText("暂无赛程"));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && data != null) {
            // The picker returns the id under "matchID", with that capitalisation.
            matchId = data.getStringExtra("matchID");
            refreshLayout.startRefreshing();
            lastDate = "";
            onRefresh();
        }
    }

    @Override
    public void onClick(View v) {
        // Scrolls to the position just past the last day, the end of the list.
        recyclerView.scrollToPosition(planItems.size());
        backToTodayView.setVisibility(View.GONE);
    }

    @Override
    public void onLoadMoreRequested() {
        // Ignores the request while another load-more is still in flight or after the list has
        // ended.
        if (hasMore) {
            if (!planItems.isEmpty())
                lastDate = planItems.get(planItems.size() - 1).getTimeYmd() + "";
            hasMore = false;
            // Page 0 marks a load-more request; onRefresh sends page 1.
            page = 0;
            loadData();
        }

    }

    @Override
    public void onRefresh() {
        // Clearing lastDate makes the response replace the list, so a pull shows each day once.
        page = 1;
        lastDate = "";
        loadData();
    }
}

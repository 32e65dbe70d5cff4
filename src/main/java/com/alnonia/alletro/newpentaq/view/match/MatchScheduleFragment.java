/*
 * Shows a match's schedule as a list of days, paged by date through MatchApi. The first load runs
 * when the tab becomes visible with nothing received yet. Reaching the end of the list pages from
 * the last listed day, and a pull asks relative to the first listed day and puts the result in
 * front. lastDate, loadType, refreshing and hasMore are shared between the refresh listener, the
 * load-more callback and showSchedule, and must be set before each requestSchedule call because
 * the request reads lastDate and loadType.
 */
package com.alnonia.alletro.newpentaq.view.match;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alnonia.alletro.R;
import com.alnonia.alletro.newpentaq.api.MatchApi;
import com.alnonia.alletro.newpentaq.base.BaseApi;
import com.alnonia.alletro.newpentaq.base.BaseFragment;
import com.alnonia.alletro.newpentaq.bean.match.matchplan.MatchPlanBean;
import com.alnonia.alletro.newpentaq.bean.match.matchplan.MatchPlanDay;
import com.alnonia.alletro.newpentaq.view.match.adapter.MatchPlanAdapter;
import com.alletro.library.widget.EmptyView;
import com.alletro.library.widget.SimpleSwipeRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Function:赛程
 */

public class MatchScheduleFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener {

    private RecyclerView recyclerView;

    private MatchPlanAdapter adapter;

    /**
     * lastDate is the timeYmd cursor sent with each request. When it is empty, the request is a
     * first load and showSchedule drops everything listed.
     */
    private String lastDate = "", matchId;

    /**
     * 0 is used for first loads and load-more, 1 for pulls while days are listed. Only type 0 can
     * end paging.
     */
    private int loadType = 0;

    /**
     * hasMore is cleared while a load-more request is pending so the adapter cannot fire another.
     * It is set back on every status-1 response and on a failure.
     */
    private boolean hasMore = true, viewCreated, refreshing;

    private SimpleSwipeRefreshLayout refreshLayout;

    /**
     * Collects every day received and is the list handed to the adapter on each update.
     */
    private List<MatchPlanDay> plans = new ArrayList<>();

    @Override
    protected void initData(Bundle savedInstanceState) {
        // getArguments() must be non-null, and a missing key gives an empty match id.
        matchId = getArguments().getString("matchId", "");
    }

    @Override
    protected void initView(View view) {
        recyclerView = findView(view, R.id.matchInfoMatchRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    public void setRefreshLayout(SimpleSwipeRefreshLayout refreshLayout) {
        this.refreshLayout = refreshLayout;
        // A pull made while nothing is listed starts a fresh load.
        this.refreshLayout.setOnRefreshListener(() -> {
            refreshing = true;
            if (!adapter.getData().isEmpty()) {
                // The first listed day becomes the cursor, and refreshing tells showSchedule to
                // put the result in front.
                lastDate = adapter.getData().get(0).getTimeYmd() + "";
                loadType = 1;
                requestSchedule(false);
            } else {
                refreshing = false;
                lastDate = "";
                loadType = 0;
                requestSchedule(false);
            }
        });
    }

    @Override
    protected void initAdapters() {
        adapter = new MatchPlanAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setOnLoadMoreListener(this, recyclerView);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewCreated = true;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Loads only while nothing has been received, so coming back to the tab does not fetch
        // again.
        if (plans.isEmpty() && isVisibleToUser && viewCreated) requestSchedule(true);
    }

    private void requestSchedule(boolean show) {
        MatchApi api = new MatchApi(this);
        if (show) api.showLoading();
        api.setRefreshLayout(refreshLayout);
        api.loadMatchScheduleTwo(new BaseApi.ApiCallback<MatchPlanBean>() {
            @Override
            protected void onSuccess(MatchPlanBean data) {
                super.onSuccess(data);
                if (1 == data.getStatus()) {
                    hasMore = true;
                    showSchedule(data.getData().getSchedule());
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                super.onFailure(code, msg);
                // After a failed page hasMore is set again, so the footer's retry loads it.
                adapter.loadMoreFail();
                hasMore = true;
            }
        }, matchId, lastDate, loadType);
    }

    private void showSchedule(List<MatchPlanDay> schedule) {
        if (TextUtils.isEmpty(lastDate)) plans.clear();
        // Pull results go before the current days, and all other results go after them.
        if (refreshing) plans.addAll(0, schedule); else plans.addAll(schedule);
        refreshing = false;
        if (!plans.isEmpty()) {
            adapter.setNewData(plans);
            // A type-0 page with fewer than 5 days ends paging: 3 days shows the end footer and
            // clears hasMore, while 5 keeps load-more open.
            if (loadType == 0 && schedule.size() < 5) {
                adapter.loadMoreEnd();
                hasMore = false;
            }
        } else {
            // Only when no day is listed at all does the adapter get an empty view with this text.
            adapter.setEmptyView(new EmptyView(getContext()).setEmptyText("暂无赛程"));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_match_info_schedule_layout;
    }

    @Override
    public void onLoadMoreRequested() {
        // Ignored while a page is pending or the list is empty. Otherwise the last listed day
        // becomes the cursor.
        if (hasMore && !adapter.getData().isEmpty()) {
            lastDate = adapter.getData().get(adapter.getData().size() - 1).getTimeYmd() + "";
            hasMore = false;
            loadType = 0;
            requestSchedule(false);
        }
    }
}

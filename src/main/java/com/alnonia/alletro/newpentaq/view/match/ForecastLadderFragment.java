/*
 * Shows the forecast leaderboard with up to two segment tabs. initData reads type and matchId,
 * starts the refresh indicator and loads the tab list. A successful, non-empty tab list fills the
 * tab titles, resets the selection to the first tab and loads the ranking. Selecting a tab or
 * pulling to refresh loads the ranking again using the shared selectedDid, matchId and type
 * fields. Each ranking result replaces the list and, when present, adds a header row for the
 * current user's own rank.
 */
package com.alnonia.alletro.newpentaq.view.match;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.alnonia.alletro.R;
import com.alnonia.alletro.newpentaq.api.ForecastApi;
import com.alnonia.alletro.newpentaq.base.BaseApi;
import com.alnonia.alletro.newpentaq.base.BaseFragment;
import com.alnonia.alletro.newpentaq.bean.match.forecast.ForecastLadderBean;
import com.alnonia.alletro.newpentaq.bean.match.forecast.ForecastLadderItemBean;
import com.alnonia.alletro.newpentaq.bean.match.forecast.LadderTabBean;
import com.alnonia.alletro.newpentaq.bean.match.forecast.LadderTabItem;
import com.alnonia.alletro.newpentaq.view.match.adapter.ForecastLadderListAdapter;
import com.alletro.library.util.DateUtil;
import com.alletro.library.widget.EmptyView;
import com.alletro.library.widget.SimpleSwipeRefreshLayout;

import java.util.List;
import java.util.Locale;

/**
 * 简单介绍:竞猜排行
 */
public class ForecastLadderFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    private SegmentTabLayout tabLayout;
    private RecyclerView recyclerView;
    private SimpleSwipeRefreshLayout refreshLayout;
    private ForecastLadderListAdapter adapter;
    private TextView rulerView;
    /**
     * Fixed at two slots. loadTabs overwrites at most the first two, so extra tabs from the server
     * get no title, and a one-entry list leaves the second slot as initialised.
     */
    private String[] tabTitles = {"", ""};
    /**
     * Raw tab list from the server. The tab listener indexes into it by position, so its order
     * must line up with tabTitles.
     */
    private List<LadderTabItem> ladderTabs;
    /**
     * Empty means the overall ranking on the first tab. Otherwise it holds the selected tab's did,
     * which also turns off the total column in bindLadder.
     */
    private String selectedDid = "";
    private View indexView;
    private String type;
    private String matchId = "";
    private View pointIndexView;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_match_forecast_ladder_layout;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

        if (getArguments() != null) {
            // Unlike matchId, type falls back to "1" here. When there are no arguments, type stays
            // null and the point index is hidden.
            type = getArguments().getString("type", "1");
            matchId = getArguments().getString("matchId");
        }
        pointIndexView.setVisibility("1".equals(type) ? View.VISIBLE : View.GONE);
        // The indicator is started by hand here. loadTabs stops it itself only on failure or an
        // empty tab list; otherwise it is left running for loadLadder, whose API object is given
        // refreshLayout.
        refreshLayout.startRefreshing();
        loadTabs();
    }

    @Override
    protected void initView(View parentView) {
        tabLayout = (SegmentTabLayout) findView(parentView, R.id.forecastLadderTabLayout);
        refreshLayout = (SimpleSwipeRefreshLayout) findView(parentView, R.id.forecastLadderRefreshLayout);
        recyclerView = (RecyclerView) findView(parentView, R.id.forecastLadderRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        rulerView = (TextView) findView(parentView, R.id.forecastLadderRuler);
        indexView = findView(parentView, R.id.forecastLadderIndex);
        pointIndexView = findView(parentView, R.id.forecastLadderPointIndex);

        refreshLayout.setOnRefreshListener(this);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Guards against taps before the tabs arrive or on a position past the returned
                // list. Position 0 clears selectedDid to get the overall ranking; position 1 sets
                // selectedDid to the second entry's did and matchId to its match_id.
                if (ladderTabs != null && position < ladderTabs.size()) {
                    selectedDid = position == 0 ? "" : ladderTabs.get(position).did;
                    matchId = ladderTabs.get(position).match_id;
                    loadLadder();
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    /**
     * 加载排行榜标题
     */
    private void loadTabs() {
        new ForecastApi(this).getLadderFilter(new BaseApi.ApiCallback<LadderTabBean>() {
            @Override
            protected void onSuccess(LadderTabBean bean) {
                super.onSuccess(bean);
                if (bean.isResponseSuccess()) {
                    ladderTabs = bean.data;
                    if (!bean.data.isEmpty()) {
                        // Capped at two entries: a list of 5 fills indices 0 and 1, while a list
                        // of 1 fills only index 0. Index 0 shows match_title and index 1 shows
                        // process.
                        for (int i = 0; i < (bean.data.size() > 2 ? 2 : bean.data.size()); i++) {
                            tabTitles[i] = i == 0 ? bean.data.get(i).match_title : bean.data.get(i).process;
                        }
                        tabLayout.setTabData(tabTitles);
                        // After new tabs arrive, loading always restarts on the first entry's
                        // match with the overall ranking.
                        matchId = bean.data.get(0).match_id; // 每期对应的赛事ID
                        selectedDid = ""; // 重置Tab状态
                        loadLadder();
                    }
                }
                // The check short-circuits, so bean.data is read only on a successful response.
                // Every path that does not call loadLadder stops the indicator here.
                if (!bean.isResponseSuccess() || bean.data.isEmpty()) {
                    refreshLayout.setRefreshing(false);
                }
            }

            @Override
            public void onFailure(int status, String msg) {
                super.onFailure(status, msg);
                refreshLayout.setRefreshing(false);
            }
        });
    }

    /**
     * 加载排行
     */
    private void loadLadder() {
        // A fresh API object is made for each load and given refreshLayout, which ties the
        // pull-to-refresh indicator to this request.
        ForecastApi forecastApi = new ForecastApi(this);
        forecastApi.setRefreshLayout(refreshLayout);
        forecastApi.getForecastRanking(new BaseApi.ApiCallback<ForecastLadderBean>() {
            @Override
            protected void onSuccess(ForecastLadderBean bean) {
                super.onSuccess(bean);
                // The ruler and index header show only for a successful response, so a failed
                // response leaves just the empty view.
                rulerView.setVisibility(bean.isResponseSuccess() ? View.VISIBLE : View.GONE);
                indexView.setVisibility(bean.isResponseSuccess() ? View.VISIBLE : View.GONE);
                if (bean.isResponseSuccess()) {
                    // Reformats end_time with DateUtil using the two patterns shown, and the
                    // result is placed into the settlement sentence of the ruler text.
                    String endTime = DateUtil.formatDate("MM月dd", "yyyy-MM-dd", bean.end_time);
                    rulerView.setText(String.format("· 本榜单以积分进行排名，将于%s结算 ·", endTime));
                    bindLadder(bean);
                } else {
                    adapter.setNewData(null);
                    adapter.setEmptyView(new EmptyView(getContext()).setEmptyContent("", R.mipmap.yc_ladder_nodata_icon));
                }
            }
        }, selectedDid, matchId, type);
    }

    @Override
    protected void initAdapters() {
        adapter = new ForecastLadderListAdapter();
        recyclerView.setAdapter(adapter);

        // Uses the same navigation as the my-rank header: it opens the user's forecast page with
        // user_id and user_name. The cast assumes every data row is a ForecastLadderItemBean.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            ForecastLadderItemBean item = (ForecastLadderItemBean) adapter.getData().get(position);
            Intent intent = new Intent(getContext(), UserForecastInfoActivity.class);
            intent.putExtra("userId", item.user_id);
            intent.putExtra("name", item.user_name);
            startActivity(intent);
        });
    }

    /**
     * 显示排行数据
     *
     * @param bean 排行数据
     */
    private void bindLadder(ForecastLadderBean bean) {
        // 分值，得分，积分显示
        adapter.setShowTotal(TextUtils.isEmpty(selectedDid));
        adapter.setScoreType(type);
        adapter.setNewData(bean.data);
        // Headers are removed on every bind, so repeated refreshes or tab switches never stack
        // several my-rank rows. Only the first my_rank entry becomes the header.
        adapter.removeAllHeaderView();
        if (bean.my_rank != null && !bean.my_rank.isEmpty()) {
            View headerView = createMyRankHeader(bean.my_rank.get(0));
            adapter.addHeaderView(headerView);
        }
    }

    /**
     * 创建我的排名HeaderView
     *
     * @return 我的排名HeaderView
     */
    private View createMyRankHeader(ForecastLadderItemBean bean) {
        // Reuses the list row layout with its own background, so the header has the same fields as
        // a ranking row.
        View headerView = View.inflate(getContext(), R.layout.item_forecast_ladder_layout, null);
        headerView.setBackgroundResource(R.mipmap.yc_myrank_bg);
        ImageView avatarView = headerView.findViewById(R.id.itemForecastAvatar);
        // This local indexView is the rank label inside the header and shadows the fragment's
        // indexView field for the rest of this method.
        TextView indexView = headerView.findViewById(R.id.itemForecastIndex);
        ImageView statusUpView = headerView.findViewById(R.id.itemForecastStatusUp);
        ImageView statusDownView = headerView.findViewById(R.id.itemForecastStatusDown);
        TextView nameView = headerView.findViewById(R.id.itemForecastName);
        TextView resultView = headerView.findViewById(R.id.itemForecastHistoryRank);
        TextView rightView = headerView.findViewById(R.id.itemForecastRight);
        TextView rightPerView = headerView.findViewById(R.id.itemForecastRightPer);
        TextView scorePerView = headerView.findViewById(R.id.itemForecastScorePer);
        TextView scoreView = headerView.findViewById(R.id.itemForecastScore);

        // Status 0 puts the equal icon and status 2 the down icon in the down slot, and status 1
        // puts the up icon in the up slot. Any other value leaves both slots as inflated.
        switch (bean.status) {
            case 0:
                statusDownView.setImageResource(R.mipmap.yc_ladder_equal_icon);
                break;
            case 1:
                statusUpView.setImageResource(R.mipmap.yc_ladder_up_icon);
                break;
            case 2:
                statusDownView.setImageResource(R.mipmap.yc_ladder_down_icon);
                break;
        }

        indexView.setText(bean.rank);
        indexView.setBackgroundResource(R.mipmap.yc_myrank_icon);
        // 加载头像
        Glide.with(this)
                .load(bean.avatar)
                .apply(new RequestOptions().circleCrop().placeholder(R.mipmap.user_icon_default))
                .transition(new com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions().crossFade())
                .into(avatarView);

        nameView.setText(bean.user_name);
        resultView.setVisibility(TextUtils.isEmpty(bean.txt) ? View.GONE : View.VISIBLE);
        resultView.setText(bean.txt);
        rightView.setText(String.format("%s/%s", bean.win, bean.count));
        // win_per is a fraction: 0.456 becomes Math.round(45.6) = 46 and prints as "准确率46%", with
        // %% giving the literal percent sign.
        rightPerView.setText(String.format(Locale.getDefault(), "准确率%s%%", Math.round(bean.win_per * 100)));
        // ppoints is scaled the same way, so 0.5 prints as "50%".
        scorePerView.setText(String.format(Locale.getDefault(), "%s%%", Math.round(100 * bean.ppoints)));
        scoreView.setText(bean.pvite);

        // All text in the header is switched to white to stand out on the my-rank background.
        nameView.setTextColor(Color.WHITE);
        resultView.setTextColor(Color.WHITE);
        rightView.setTextColor(Color.WHITE);
        rightPerView.setTextColor(Color.WHITE);
        scoreView.setTextColor(Color.WHITE);
        scorePerView.setTextColor(Color.WHITE);
        headerView.setOnClickListener(v -> {
            Intent intent = new Intent(getContext(), UserForecastInfoActivity.class);
            intent.putExtra("userId", bean.user_id);
            intent.putExtra("name", bean.user_name);
            startActivity(intent);
        });
        return headerView;
    }

    @Override
    public void onRefresh() {
        // A refresh reloads only the ranking for the current selectedDid and matchId; the tab list
        // is not fetched again.
        loadLadder();
    }
}

/*
 * Lists the MVP entries of one match in a three-column grid and opens MvpDetailActivity for a
 * tapped entry. The match id comes first from the "matchId" extra. The filter action in the title
 * bar can replace it with a result from MatchScheduleSelectActivity_, after which the list
 * reloads. loadData fetches through MatchApi, which is handed the refresh layout, and showMvpData
 * either fills the adapter and title or swaps in an empty view. The adapter is created in
 * initListeners, so item clicks and showMvpData expect that step to have run before data arrives.
 */
package com.alnonia.alletro.newpentaq.view.match;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alnonia.alletro.R;
import com.alnonia.alletro.app.match.MatchScheduleSelectActivity_;
import com.alnonia.alletro.model.response.match.MainMatchNew;
import com.alnonia.alletro.newpentaq.api.MatchApi;
import com.alnonia.alletro.newpentaq.base.BaseActivity;
import com.alnonia.alletro.newpentaq.base.BaseApi.ApiCallback;
import com.alnonia.alletro.newpentaq.bean.match.MvpBean;
import com.alnonia.alletro.newpentaq.bean.match.MatchMvp;
import com.alnonia.alletro.newpentaq.view.match.adapter.MvpListAdapter;
import com.alnonia.alletro.widget.MyTitleBar;
import com.alnonia.alletro.widget.GridSpacingDecoration;
import com.alletro.library.util.DimenUtils;
import com.alletro.library.widget.EmptyView;
import com.alletro.library.widget.SimpleSwipeRefreshLayout;
import com.alletro.library.widget.TitleBar;

public class MvpListActivity extends BaseActivity {
    private RecyclerView recyclerView;
    private MvpListAdapter adapter;
    private SimpleSwipeRefreshLayout refreshLayout;
    private MyTitleBar titleBar;


    /**
     * Id sent with every list request; it is null until set from the intent or from a filter
     * result.
     */
    private String matchId;

    @Override
    protected void initData(Bundle savedInstanceState) {
        matchId = getIntent().getStringExtra("matchId");
        // Starts the refresh indicator; pull-to-refresh later calls loadData directly through the
        // listener set in initView.
        refreshLayout.startRefreshing();
    }
    @Override
    protected void initView() {
        titleBar= (MyTitleBar) findView(R.id.mvpListTitleBar);
        titleBar.addAction(new TitleBar.ImageAction(R.mipmap.navi_filter_btn) {
            @Override
            public void performAction(View v) {
                // Request code 1024 is not checked in onActivityResult, which accepts any
                // successful result that carries data.
                MatchScheduleSelectActivity_.createIntentBuilder(getContext()).startForResult(1024);
            }
        });

        recyclerView = (RecyclerView) findView(R.id.mvpListRecyclerView);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        // The 10dp spacing is converted to pixels for the current screen density, and its column
        // count of 3 matches the grid layout manager above.
        recyclerView.addItemDecoration(new GridSpacingDecoration(3,
                DimenUtils.dp2px(getContext(), 10), true));
        refreshLayout = (SimpleSwipeRefreshLayout)findView(R.id.mvpListRefreshLayout);
        refreshLayout.setOnRefreshListener(this::loadData);
    }

    @Override
    protected void initListeners() {
        adapter = new MvpListAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((baseQuickAdapter, view, i) -> {
            // Each detail screen gets the player name as its title, the MVP image URL as the page
            // to load, and a share button.
            MainMatchNew.Data.MvpBean mvpBean = adapter.getData().get(i);
            Intent intent = new Intent(MvpListActivity.this, MvpDetailActivity.class);
            intent.putExtra("name", mvpBean.getFigure_name());
            intent.putExtra("imageUrl", mvpBean.getMvp_img());
            intent.putExtra("showShare", true);
            startActivity(intent);
        });
    }

    @Override
    protected void loadData() {
        MatchApi matchApi = new MatchApi(this);
        matchApi.setRefreshLayout(refreshLayout);
        matchApi.loadMvpList(new ApiCallback<MvpBean>() {
            @Override
            protected void onSuccess(MvpBean response) {
                super.onSuccess(response);
                // Only status 1 updates the screen; any other status leaves the current list as it
                // was.
                if (1 == response.getStatus()) {
                    showMvpData(response.getData());
                }
            }
        }, matchId);
    }

    private void showMvpData (MatchMvp matchMvp) {
        // The match title is updated only when there are entries. An empty result clears the list
        // and shows the blank placeholder image with no text, keeping the previous title.
        if (!matchMvp.getMvp().isEmpty()) {
            adapter.setNewData(matchMvp.getMvp());
            titleBar.setTitle(matchMvp.getMatch_title());
        } else {
            adapter.setNewData(null);
            adapter.setEmptyView(new EmptyView(this).setEmptyContent("", R.mipmap.matchinfo_blank_bg));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && data != null) {
            // The selection screen returns its id under "matchID", which replaces the current id
            // before the list reloads.
            matchId = data.getStringExtra("matchID");
            refreshLayout.startRefreshing();
            loadData();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mvp_list_layout;
    }
}

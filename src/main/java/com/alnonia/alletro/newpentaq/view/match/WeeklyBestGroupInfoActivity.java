/*
 * Shows the best lineup for one match week, using the match id, week label and date range passed
 * in the intent by WeeklyBestGroupActivity. loadData shows a loading indicator, asks MatchApi for
 * that range, then sets a title built from the server's name plus the week, and fills
 * WeeklyBestGroupInfoAdapter with the returned rows.
 */
package com.alnonia.alletro.newpentaq.view.match;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.alnonia.alletro.R;
import com.alnonia.alletro.newpentaq.api.MatchApi;
import com.alnonia.alletro.newpentaq.base.BaseActivity;
import com.alnonia.alletro.newpentaq.base.BaseApi;
import com.alnonia.alletro.newpentaq.bean.match.WeeklyBestGroupInfoBean;
import com.alnonia.alletro.newpentaq.view.match.adapter.WeeklyBestGroupInfoAdapter;
import com.alnonia.alletro.widget.MyTitleBar;

public class WeeklyBestGroupInfoActivity extends BaseActivity {

    private MyTitleBar titleBar;
    private RecyclerView recyclerView;

    private WeeklyBestGroupInfoAdapter adapter;

    private String title;
    private String matchId;
    private String startTime;
    private String endTime;

    @Override
    protected void initData(Bundle savedInstanceState) {

        // Any of these may be null when the caller leaves the extra out; only title is checked
        // before use.
        title = getIntent().getStringExtra("title");
        matchId = getIntent().getStringExtra("matchId");
        startTime = getIntent().getStringExtra("startTime");
        endTime = getIntent().getStringExtra("endTime");

    }

    @Override
    protected void initView() {
        titleBar = (MyTitleBar) findView(R.id.weeklyBestGroupInfoTitleBar);
        recyclerView = (RecyclerView) findView(R.id.weeklyBestGroupInfoRecyclerView);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void initAdapters() {
        adapter = new WeeklyBestGroupInfoAdapter();
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void loadData() {

        MatchApi matchApi = new MatchApi(this);
        // Unlike the list screen, this request uses a loading indicator and has no
        // pull-to-refresh.
        matchApi.showLoading();
        matchApi.loadWeeklyBestGroupInfo(new BaseApi.ApiCallback<WeeklyBestGroupInfoBean>() {
            @Override
            protected void onSuccess(WeeklyBestGroupInfoBean bestTeamInfoBean) {
                super.onSuccess(bestTeamInfoBean);
                if (bestTeamInfoBean.getStatus() == 1) {
                    // If the server sends no title object, the title bar keeps whatever the layout
                    // set.
                    if (bestTeamInfoBean.getData().getTitle() != null) {
                        // With a week label the title becomes the server name plus
                        // "第N周最佳阵容start-end", for example label "3" gives "…第3周最佳阵容" followed by
                        // the two dates. Without a label only "最佳阵容" is appended.
                        if (!TextUtils.isEmpty(title))
                            titleBar.setTitle(bestTeamInfoBean.getData().getTitle().getTitle().concat(String.format("第%s周最佳阵容%s-%s", title, startTime, endTime)));
                        else titleBar.setTitle(bestTeamInfoBean.getData().getTitle().getTitle().concat("最佳阵容"));
                    }
                    // An empty list leaves the adapter unchanged, and no blank-state view is set
                    // on this screen.
                    if (!bestTeamInfoBean.getData().getData().isEmpty()) adapter.setNewData(bestTeamInfoBean.getData().getData());
                }
            }
        }, matchId, startTime, endTime);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_weekly_best_group_info_layout;
    }
}

/*
 * Lists the finished games of one match and opens a per-game screen when a button in a row is
 * tapped. setMatchId must be called before initListeners, which shows the loading indicator and
 * requests the list for that id. On status 1 with games, the adapter is filled and gameIds is
 * rebuilt in the same order; otherwise the title is hidden and a placeholder is shown. The click
 * handler and the callback share adapter and gameIds, whose order matches the adapter rows, so a
 * row position also indexes the id list.
 */
package com.alnonia.alletro.newpentaq.view.match;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alnonia.alletro.R;
import com.alnonia.alletro.app.match.MatchPKImageActivity_;
import com.alnonia.alletro.newpentaq.api.MatchApi;
import com.alnonia.alletro.newpentaq.base.BaseApi;
import com.alnonia.alletro.newpentaq.base.BaseFragment;
import com.alnonia.alletro.newpentaq.bean.match.matchplan.MatchPlanGameBean;
import com.alnonia.alletro.newpentaq.bean.match.matchplan.MatchPlanInfoAfterBean;
import com.alnonia.alletro.newpentaq.view.match.adapter.MatchPlanInfoAfterAdapter;
import com.alletro.library.widget.EmptyView;

import java.util.ArrayList;

public class MatchPlanInfoAfterFragment extends BaseFragment {

    private RecyclerView recyclerView;
    private MatchPlanInfoAfterAdapter adapter;
    private String matchId;
    /**
     * Ids are replaced on every successful load that fills the list.
     */
    private ArrayList<String> gameIds = new ArrayList<>();
    private View titleView;

    public void setMatchId(String matchId) {
        this.matchId = matchId;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_match_plan_info_after_layout;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    @Override
    protected void initView(View view) {
        this.titleView = findView(view, R.id.matchPlanInfoAfterTitle);
        this.recyclerView = findView(view, R.id.matchPlanInfoAfterRecyclerView);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    @Override
    protected void initAdapters() {
        this.adapter = new MatchPlanInfoAfterAdapter();
        this.recyclerView.setAdapter(this.adapter);
        this.adapter.setOnItemChildClickListener((adapter1, view, position) -> {
            // Each child view maps to a report id string: the report button to "1", the video
            // button to "-1" and the data button to "3"; any other child falls back to "1".
            String reportId = "1";
            switch (view.getId()) {
                case R.id.match_plan_info_after_item_report:
                    reportId = "1";
                    break;
                case R.id.match_plan_info_after_item_video:
                    reportId = "-1";
                    break;
                case R.id.match_plan_info_after_item_data:
                    reportId = "3";
                    break;
            }

            // The game id and title come from the tapped row. The whole gameIds list is sent along
            // with the position, so the next screen gets the row's place in that list.
            MatchPKImageActivity_.intentBuilder(getContext())
                    .setGameId(this.adapter.getData().get(position).getGame_id())
                    .setIndex(position)
                    .setReportId(reportId)
                    .setTitle(this.adapter.getData().get(position).getTitle())
                    .setListIds(gameIds)
                    .start();
        });
    }

    @Override
    protected void initListeners() {
        MatchApi api = new MatchApi(this);
        api.showLoading();
        api.loadMatchPlanAfter(new BaseApi.ApiCallback<MatchPlanInfoAfterBean>() {
            @Override
            protected void onSuccess(MatchPlanInfoAfterBean response) {
                super.onSuccess(response);
                // Status 1 with an empty list and any other status end the same way: the title is
                // hidden and a placeholder image with no text is shown.
                if (response.getStatus() == 1) {
                    if (!response.getData().getData().isEmpty()) {
                        adapter.setNewData(response.getData().getData());
                        // gameIds is cleared before refilling so that a reload does not duplicate
                        // ids and the indexes stay aligned with the new rows.
                        gameIds.clear();
                        for (MatchPlanGameBean datum : response.getData().getData()) {
                            gameIds.add(datum.getGame_id());
                        }
                    } else {
                        titleView.setVisibility(View.GONE);
                        adapter.setEmptyView(new EmptyView(MatchPlanInfoAfterFragment.this.getContext()).setEmptyContent("", R.mipmap.matchinfo_blank_bg));
                    }
                } else {
                    titleView.setVisibility(View.GONE);
                    adapter.setEmptyView(new EmptyView(MatchPlanInfoAfterFragment.this.getContext()).setEmptyContent("", R.mipmap.matchinfo_blank_bg));
                }
            }
        }, matchId);
    }
}

/*
 * Lists the games of one match and opens the game detail screen for a tapped row. setMatchId
 * supplies the id that initListeners passes to loadMatchInfo after showing the loading indicator.
 * A response with state "SUCCESS" and at least one game records an analytics event named after the
 * tournament title and fills the adapter. A success with no games shows a placeholder, and any
 * other state leaves the list unchanged with no placeholder.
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
import com.alnonia.alletro.newpentaq.bean.match.MatchInfoNewBean;
import com.alnonia.alletro.newpentaq.view.match.adapter.NewMatchInfoAdapter;
import com.alletro.library.widget.EmptyView;
import com.tendcloud.tenddata.TCAgent;

public class NewMatchInfoFragment extends BaseFragment {

    private String matchId;
    private RecyclerView recyclerView;
    private NewMatchInfoAdapter adapter;

    public void setMatchId(String matchId) {
        this.matchId = matchId;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_new_matchplan_info_layout;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initView(View view) {
        this.recyclerView = findView(view, R.id.newMatchInfoAfterRecyclerView);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    @Override
    protected void initAdapters() {
        this.adapter = new NewMatchInfoAdapter();
        this.recyclerView.setAdapter(this.adapter);
        this.adapter.setOnItemChildClickListener((adapter1, view, position) -> {
            Intent intent = new Intent(getContext(), MatchPlanInfoGameInfoActivity.class);
            // The row's game id and a one-based label go to the next screen as extras keyed
            // "gameId" and "index"; position 0 becomes "GAME 1".
            intent.putExtra("gameId", NewMatchInfoFragment.this.adapter.getData().get(position).getId());
            intent.putExtra("index", String.format("GAME %s", position + 1));
            startActivity(intent);
        });
    }

    @Override
    protected void initListeners() {
        MatchApi api = new MatchApi(this);
        api.showLoading();
        api.loadMatchInfo(new BaseApi.ApiCallback<MatchInfoNewBean>() {
            @Override
            protected void onSuccess(MatchInfoNewBean response) {
                super.onSuccess(response);
                if ("SUCCESS".equals(response.getState())) {
                    if (!response.getData().getGames().isEmpty()) {
                        // The event name is a fixed prefix joined with the tournament title, so
                        // getTournament_info() must be non-null on this path.
                        TCAgent.onEvent(NewMatchInfoFragment.this.getContext(), "(赛程浏览)".concat(response.getData().getTournament_info().getTitle()));
                        adapter.setNewData(response.getData().getGames());
                    } else {
                        adapter.setEmptyView(new EmptyView(NewMatchInfoFragment.this.getContext()).setEmptyContent("", R.mipmap.matchinfo_blank_bg));
                    }
                }
            }
        }, matchId);
    }
}

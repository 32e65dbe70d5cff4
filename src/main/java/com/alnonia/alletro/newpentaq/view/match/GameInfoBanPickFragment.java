/*
 * Shows a match's ban and pick actions in four vertical lists, split by round (1 or 2) and by
 * whether the action type is "ban". Callers pass the action list and a scope text through the
 * setters, and these values are read only during setup: the list in initAdapters and the scope in
 * initData. So both must be set before those calls run for anything to appear. initView must run
 * before initAdapters, because the adapters are attached to the recyclers that initView finds.
 */
package com.alnonia.alletro.newpentaq.view.match;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alnonia.alletro.R;
import com.alnonia.alletro.newpentaq.base.BaseFragment;
import com.alnonia.alletro.newpentaq.bean.match.MatchHeroAction;
import com.alnonia.alletro.newpentaq.view.match.adapter.MatchPlanGameInfoBanPickAdapter;

import java.util.ArrayList;
import java.util.List;

public class GameInfoBanPickFragment extends BaseFragment {

    private RecyclerView round1BanRecycler, round1PickRecycler, round2BanRecycler, round2PickRecycler;
    private MatchPlanGameInfoBanPickAdapter round1BanAdapter, round1PickAdapter, round2BanAdapter, round2PickAdapter;
    private List<MatchHeroAction> matchPlans;
    private TextView descText;
    private String banPickScope;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_game_info_ban_pick_layout;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // A null or empty scope leaves the description text as the layout defines it; otherwise
        // the scope is inserted into the fixed note.
        if (!TextUtils.isEmpty(banPickScope)) {
            descText.setText(String.format("*B&P相关数据的筛选范围为%s", banPickScope));
        }
    }

    public void setMatchPlans(List<MatchHeroAction> overhauls) {
        this.matchPlans = overhauls;
    }

    public void setScope(String scope) {
        this.banPickScope = scope;
    }

    @Override
    protected void initView(View v) {
        round1BanRecycler = findView(v, R.id.gameInfoRound1BanRecyclerView);
        round1PickRecycler = findView(v, R.id.gameInfoRound1PickRecyclerView);
        round2BanRecycler = findView(v, R.id.gameInfoRound2BanRecyclerView);
        round2PickRecycler = findView(v, R.id.gameInfoRound2PickRecyclerView);
        descText = findView(v, R.id.gameInfoBanPickDesc);

        setupRecyclerViews(round1BanRecycler,
                round1PickRecycler,
                round2BanRecycler,
                round2PickRecycler);
    }

    private void setupRecyclerViews(RecyclerView... recyclerViews) {
        for (RecyclerView recyclerView : recyclerViews) {
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            // Nested scrolling is off so these lists move with the surrounding scroll container
            // instead of scrolling on their own.
            recyclerView.setNestedScrollingEnabled(false);
        }
    }

    private void setAdapterData(List<MatchHeroAction> matchPlan, MatchPlanGameInfoBanPickAdapter adapter) {
        adapter.setNewData(matchPlan);
    }


    @Override
    protected void initAdapters() {
        round1BanAdapter = new MatchPlanGameInfoBanPickAdapter();
        round1PickAdapter = new MatchPlanGameInfoBanPickAdapter();
        round2BanAdapter = new MatchPlanGameInfoBanPickAdapter();
        round2PickAdapter = new MatchPlanGameInfoBanPickAdapter();
        round1BanRecycler.setAdapter(round1BanAdapter);
        round1PickRecycler.setAdapter(round1PickAdapter);
        round2BanRecycler.setAdapter(round2BanAdapter);
        round2PickRecycler.setAdapter(round2PickAdapter);


        // With no list set, the four adapters stay empty.
        if (matchPlans != null) {
            splitByRound(matchPlans);
        }
    }

    private void splitByRound(List<MatchHeroAction> overhauls) {
        List<MatchHeroAction> round1Ban = new ArrayList<>();
        List<MatchHeroAction> round1Pick = new ArrayList<>();
        List<MatchHeroAction> round2Ban = new ArrayList<>();
        List<MatchHeroAction> round2Pick = new ArrayList<>();
        // Entries keep their input order within each list. Any round other than 1 or 2 is dropped,
        // and within a round every action type that is not exactly "ban" goes to the pick list,
        // including null. For example, round 2 "pick" goes to round2Pick, round 1 "BAN" goes to
        // round1Pick, and round 3 "ban" appears nowhere.
        for (MatchHeroAction overhaul : overhauls) {
            if (overhaul.getRound() == 1) {
                if ("ban".equals(overhaul.getAction_type())) {
                    round1Ban.add(overhaul);
                } else {
                    round1Pick.add(overhaul);
                }
            }
            if (overhaul.getRound() == 2) {
                if ("ban".equals(overhaul.getAction_type())) {
                    round2Ban.add(overhaul);
                } else {
                    round2Pick.add(overhaul);
                }
            }
        }
        // Each adapter receives a freshly built list, replacing whatever it showed before.
        setAdapterData(round1Ban, round1BanAdapter);
        setAdapterData(round1Pick, round1PickAdapter);
        setAdapterData(round2Ban, round2BanAdapter);
        setAdapterData(round2Pick, round2PickAdapter);
    }
}

/*
 * Shows a list of match-plan days in one vertical list. setSolos must be called before
 * initAdapters, the only place the list reaches the adapter; a later call changes nothing on
 * screen.
 */
package com.alnonia.alletro.newpentaq.view.match;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alnonia.alletro.R;
import com.alnonia.alletro.newpentaq.base.BaseFragment;
import com.alnonia.alletro.newpentaq.bean.match.matchplan.MatchPlanDay;
import com.alnonia.alletro.newpentaq.view.match.adapter.MatchPlanAdapter;

import java.util.List;

public class MatchPlanSoloFragment extends BaseFragment {

    private RecyclerView soloRecyclerView;
    private List<MatchPlanDay> solos;
    private MatchPlanAdapter soloAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_match_info_all_star_solo_layout;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initView(View v) {
        soloRecyclerView = findView(v, R.id.matchInfoAllStarSoloRecyclerView);
        soloRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The list scrolls with its container rather than by itself, and LinearLayoutManager
        // stacks the days vertically.
        soloRecyclerView.setNestedScrollingEnabled(false);
    }

    @Override
    protected void initAdapters() {
        soloAdapter = new MatchPlanAdapter();
        soloRecyclerView.setAdapter(soloAdapter);
        // The stored list is handed over as is, with no null check here.
        soloAdapter.setNewData(solos);
    }

    public void setSolos(List<MatchPlanDay> solos) {
        this.solos = solos;
    }
}

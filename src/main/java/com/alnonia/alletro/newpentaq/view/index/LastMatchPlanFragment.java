/*
 * Shows a match schedule in a RecyclerView under a subtitle, with a "more" view that opens
 * MatchPlanActivity for the stored match id. A parent stores the data through setData. initView
 * binds the views, initData fills the subtitle, and initAdapters picks one of two adapters based
 * on useSections: a flat list of days, or a section list built from those days. Every hook reads
 * the fields that setData stores, so setData has to be called first.
 */
package com.alnonia.alletro.newpentaq.view.index;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.View;
import android.widget.TextView;

import com.alnonia.alletro.R;
import com.alnonia.alletro.newpentaq.base.BaseFragment;
import com.alnonia.alletro.newpentaq.bean.match.matchplan.MatchPlanDay;
import com.alnonia.alletro.newpentaq.bean.match.matchplan.MatchScheduleGameBean;
import com.alnonia.alletro.newpentaq.bean.match.matchplan.MatchScheduleSectionBean;
import com.alnonia.alletro.newpentaq.view.match.MatchPlanActivity;
import com.alnonia.alletro.newpentaq.view.match.adapter.MatchPlanAdapter;
import com.alnonia.alletro.newpentaq.view.match.adapter.MatchScheduleSectionAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:赛程fragment
 */

public class LastMatchPlanFragment extends BaseFragment implements View.OnClickListener {
    private List<MatchPlanDay> planList;
    private String subTitle;
    private String matchId;
    private boolean useSections;

    private RecyclerView recyclerView;
    private TextView subTitleView;

    private List<MatchScheduleSectionBean> sections = new ArrayList<>();

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The subtitle is set only when there is at least one day; with a null or empty list the
        // view keeps whatever text the layout gives it.
        if (planList != null && !planList.isEmpty()) {
            subTitleView.setText(subTitle);
        }
    }

    /**
     * Stores the inputs as given; useSections decides in initAdapters between the plain day
     * adapter and the flattened section adapter.
     */
    public void setData(List<MatchPlanDay> planList, String subTitle, String matchId, boolean useSections) {
        this.planList = planList;
        this.useSections = useSections;
        this.subTitle = subTitle;
        this.matchId = matchId;
    }

    @Override
    protected void initView(View rootView) {
        recyclerView = (RecyclerView) findView(rootView, R.id.include_match_schedule_recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        // With nested scrolling off, the list leaves scrolling to the container that encloses it.
        recyclerView.setNestedScrollingEnabled(false);

        subTitleView = (TextView) findView(rootView, R.id.include_match_schedule_subTitle);

        setClickListeners(this,
                findView(rootView, R.id.include_match_schedule_more));
    }

    @Override
    protected void initAdapters() {
        if (useSections) {
            // The adapter is built around the sections field list itself, and buildSections fills
            // that same list before handing it back through setNewData.
            MatchScheduleSectionAdapter sectionAdapter = new MatchScheduleSectionAdapter(sections);
            recyclerView.setAdapter(sectionAdapter);
            buildSections(sectionAdapter);
        } else {
            MatchPlanAdapter scheduleAdapter = new MatchPlanAdapter();
            recyclerView.setAdapter(scheduleAdapter);
            scheduleAdapter.setNewData(planList);
        }
    }

    /**
     * Flattens the days into one list: for each day, a row built from the flag true and
     * day.getWeek(), then one row per game. For example, two days with three games and one game
     * give 1+3+1+1 = 6 rows. A null planList adds nothing, but the list is still handed to the
     * adapter.
     */
    private void buildSections(MatchScheduleSectionAdapter sectionAdapter) {
        if (planList != null) {
            for (MatchPlanDay day : planList) {
                sections.add(new MatchScheduleSectionBean(true, day.getWeek()));
                for (MatchScheduleGameBean game : day.getData()) {
                    sections.add(new MatchScheduleSectionBean(game));
                }
            }
        }
        sectionAdapter.setNewData(sections);
    }

    @Override
    public void onClick(View v) {
        // Only the "more" view is registered, so any click opens the full schedule for matchId,
        // which is null if setData was given null.
        Intent intent = new Intent(getContext(), MatchPlanActivity.class);
        intent.putExtra("matchId", matchId);
        startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.include_match_index_last_match_plan;
    }
}

/*
 * Shows a list of CorpsGroup entries in a vertical RecyclerView backed by
 * MatchInfoScorePointAdapter. The caller passes the list in through setPoints, and initAdapters
 * then pushes it into the adapter. initAdapters needs initView to have already found the
 * RecyclerView.
 */
package com.alnonia.alletro.newpentaq.view.match;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alnonia.alletro.R;
import com.alnonia.alletro.newpentaq.base.BaseFragment;
import com.alnonia.alletro.newpentaq.bean.match.CorpsGroup;
import com.alnonia.alletro.newpentaq.view.match.adapter.MatchInfoScorePointAdapter;

import java.util.List;

public class MatchInfoPointFragment extends BaseFragment {

    private RecyclerView recyclerView;

    private MatchInfoScorePointAdapter adapter;

    /**
     * Read only when the adapter is created, so a list set after initAdapters has run is not
     * pushed to the adapter by this class.
     */
    private List<CorpsGroup> points;

    public void setPoints(List<CorpsGroup> points) {
        this.points = points;
    }

    @Override
    protected void initAdapters() {
        adapter = new MatchInfoScorePointAdapter();
        recyclerView.setAdapter(adapter);
        if (points != null) adapter.setNewData(points);
    }

    @Override
    protected void initView(View view) {
        recyclerView = findView(view, R.id.matchInfoPointChildRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Nested scrolling is off, so the list does not take part in the scrolling of an enclosing
        // scroll container.
        recyclerView.setNestedScrollingEnabled(false);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_match_info_point_child_layout;
    }
}

package com.alnonia.alletro.model.adapter;

import android.support.v7.widget.RecyclerView;

import java.util.Collection;

/**
 * The club-data screen's team grid: one cell of text per team, as a roster's rows.
 */
public class ClubDataTeamAdapter extends RecyclerAdapter {

    public ClubDataTeamAdapter(RecyclerView recyclerView, Collection items, int layoutId) {
        super(recyclerView, items, layoutId);
    }
}

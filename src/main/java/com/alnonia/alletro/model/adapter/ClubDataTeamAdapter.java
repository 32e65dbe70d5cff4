package com.alnonia.alletro.model.adapter;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.alnonia.alletro.R;

import java.util.Collection;

/**
 * The club-data screen's team grid: one cell of text per team.
 */
public class ClubDataTeamAdapter extends ZBaseRecyclerAdapter {

    public ClubDataTeamAdapter(RecyclerView recyclerView, Collection items, int layoutId) {
        super(recyclerView, items, layoutId);
    }

    @Override
    public void bindItemData(ItemViewHolder holder, Object data, int position, boolean selectable) {
        ((TextView) holder.getView(R.id.tv_club_data_team_name)).setText(String.valueOf(data));
    }
}

package com.alnonia.alletro.model.adapter;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.alnonia.alletro.R;

import java.util.Collection;

/**
 * A team's roster (or any list of texts): one row of text per item, in the row's
 * tv_team_member_name.
 */
public class RecyclerAdapter extends ZBaseRecyclerAdapter {

    public RecyclerAdapter(RecyclerView recyclerView, Collection items, int layoutId) {
        super(recyclerView, items, layoutId);
    }

    @Override
    public void bindItemData(ItemViewHolder holder, Object data, int position, boolean selectable) {
        ((TextView) holder.getView(R.id.tv_team_member_name)).setText(String.valueOf(data));
    }
}

package com.alnonia.alletro.model.adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.alnonia.alletro.R;
import com.alnonia.alletro.model.Match;
import com.alnonia.alletro.model.MatchDetail;

import java.util.ArrayList;
import java.util.Collection;

/**
 * FragmentMatchInfo's cards, one Match each: its year over the titles of its matches, and a match
 * opens its page (ContainerItemClickListener). layoutManager is the pager's, which
 * ContainerScrollListener reads.
 */
public class AdapterRecyclerMatchContainer extends ZBaseRecyclerAdapter {
    LinearLayoutManager layoutManager;

    public AdapterRecyclerMatchContainer(RecyclerView recyclerView, Collection items, int layoutId) {
        super(recyclerView, items, layoutId);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        recyclerView.addOnScrollListener(new ContainerScrollListener(this));
    }

    @Override
    public void bindItemData(ItemViewHolder holder, Object data, int position, boolean selectable) {
        Match match = (Match) data;
        ((TextView) holder.getView(R.id.tv_match_container_year)).setText(String.valueOf(match.getYear()));
        ArrayList titles = new ArrayList();
        for (Object detail : match.getMatchList()) {
            titles.add(((MatchDetail) detail).getTitle());
        }
        RecyclerView list = holder.getView(R.id.rv_match_container_list);
        RecyclerAdapter rows = new RecyclerAdapter(list, titles, R.layout.list_team_member);
        rows.setOnItemClickListener(new ContainerItemClickListener(this, holder, match));
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setAdapter(rows);
    }
}

package com.alnonia.alletro.model.adapter;

import android.content.Intent;
import android.view.View;

import com.alnonia.alletro.app.match.MatchDetailActivity_;
import com.alnonia.alletro.model.Match;
import com.alnonia.alletro.model.MatchDetail;

class ContainerItemClickListener
        implements ZBaseRecyclerAdapter.OnItemClickListener {
    final AdapterRecyclerMatchContainer adapter;
    final ItemViewHolder holder;
    final Match match;

    ContainerItemClickListener(AdapterRecyclerMatchContainer adapter,
                               ItemViewHolder holder,
                               Match match) {
        this.adapter = adapter;
        this.holder = holder;
        this.match = match;
    }

    @Override
    public void onItemClick(View view, Object item, int position) {
        // The item argument is ignored. The clicked position indexes match.getMatchList(), whose
        // entries must be MatchDetail, and that entry's id is sent as the "MATCHID" extra.
        Intent intent = new Intent(holder.getContext(), MatchDetailActivity_.class);
        intent.putExtra("MATCHID", ((MatchDetail) match.getMatchList().get(position)).getMatchId());
        holder.getContext().startActivity(intent);
    }
}

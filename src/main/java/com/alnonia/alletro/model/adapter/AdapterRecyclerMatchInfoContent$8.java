/*
 * Item-click callback for the simple score list that opens ActivityMatchInfoSchedule for the
 * match, narrowed to the clicked row's corps.
 */
package com.alnonia.alletro.model.adapter;

import android.content.Intent;
import android.view.View;

import com.alnonia.alletro.activity.ActivityMatchInfoSchedule;

class AdapterRecyclerMatchInfoContent$8 implements AdapterMatchInfoScheduleSimpleScoreContent$OnItemClickListener {
    final AdapterRecyclerMatchInfoContent adapter;
    /**
     * Holder whose listScheduleSimpleScore supplies the corps id at click time.
     */
    final AdapterRecyclerMatchInfoContent$ViewHolderScheduleSimple viewHolder;

    AdapterRecyclerMatchInfoContent$8(AdapterRecyclerMatchInfoContent adapter, AdapterRecyclerMatchInfoContent$ViewHolderScheduleSimple viewHolder) {
        this.adapter = adapter;
        this.viewHolder = viewHolder;
    }

    /**
     * The corps_id argument is not read, and the id is re-read from the list at position.
     */
    @Override
    public void onItemClickListener(View v, int position, int corps_id) {
        Intent intent = new Intent(adapter.context, ActivityMatchInfoSchedule.class);
        intent.putExtra("match_id", adapter.matchId);
        // Integer.parseInt turns the string id into an int, so "12" gives 12, and non-numeric or
        // null text throws NumberFormatException before the activity starts.
        intent.putExtra("corps_id", Integer.parseInt(viewHolder.listScheduleSimpleScore.get(position).getCorpsId()));
        adapter.context.startActivity(intent);
    }
}

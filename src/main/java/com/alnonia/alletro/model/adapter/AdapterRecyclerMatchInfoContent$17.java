/*
 * Click handler that opens ActivityMatchInfoSchedule for adapter.matchId under "match_id",
 * matching $13, $15 and $7.
 */
package com.alnonia.alletro.model.adapter;

import android.content.Intent;
import android.view.View;

import com.alnonia.alletro.activity.ActivityMatchInfoSchedule;

class AdapterRecyclerMatchInfoContent$17 implements View.OnClickListener {
    final AdapterRecyclerMatchInfoContent adapter;

    AdapterRecyclerMatchInfoContent$17(AdapterRecyclerMatchInfoContent adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, ActivityMatchInfoSchedule.class);
        // matchId is taken from the adapter when the click happens.
        intent.putExtra("match_id", adapter.matchId);
        adapter.context.startActivity(intent);
    }
}

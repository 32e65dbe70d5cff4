/*
 * Click handler that opens ActivityMatchInfoSchedule with the adapter's matchId under "match_id",
 * the same target and extra as $13, $7 and $17.
 */
package com.alnonia.alletro.model.adapter;

import android.content.Intent;
import android.view.View;

import com.alnonia.alletro.activity.ActivityMatchInfoSchedule;

class AdapterRecyclerMatchInfoContent$15 implements View.OnClickListener {
    final AdapterRecyclerMatchInfoContent adapter;

    AdapterRecyclerMatchInfoContent$15(AdapterRecyclerMatchInfoContent adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, ActivityMatchInfoSchedule.class);
        // The id comes from the adapter at click time.
        intent.putExtra("match_id", adapter.matchId);
        adapter.context.startActivity(intent);
    }
}

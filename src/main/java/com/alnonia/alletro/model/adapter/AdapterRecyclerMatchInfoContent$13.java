/*
 * Click handler that opens ActivityMatchInfoSchedule for the adapter's match by passing
 * adapter.matchId as "match_id"; $7, $15 and $17 do the same.
 */
package com.alnonia.alletro.model.adapter;

import android.content.Intent;
import android.view.View;

import com.alnonia.alletro.activity.ActivityMatchInfoSchedule;

class AdapterRecyclerMatchInfoContent$13 implements View.OnClickListener {
    final AdapterRecyclerMatchInfoContent adapter;

    AdapterRecyclerMatchInfoContent$13(AdapterRecyclerMatchInfoContent adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(adapter.context, ActivityMatchInfoSchedule.class);
        // matchId is read from the adapter when the click happens, not when the listener is built.
        intent.putExtra("match_id", adapter.matchId);
        adapter.context.startActivity(intent);
    }
}

/*
 * Click handler that opens ActivityMatchInfoProfile for adapter.matchId with a fixed type of 2.
 */
package com.alnonia.alletro.model.adapter;

import android.content.Intent;
import android.view.View;

import com.alnonia.alletro.activity.ActivityMatchInfoProfile;

class AdapterRecyclerMatchInfoContent$6 implements View.OnClickListener {
    final AdapterRecyclerMatchInfoContent adapter;

    AdapterRecyclerMatchInfoContent$6(AdapterRecyclerMatchInfoContent adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, ActivityMatchInfoProfile.class);
        intent.putExtra("match_id", adapter.matchId);
        // type is always 2 from this handler, while $3 passes 1 to the report screen.
        intent.putExtra("type", 2);
        adapter.context.startActivity(intent);
    }
}

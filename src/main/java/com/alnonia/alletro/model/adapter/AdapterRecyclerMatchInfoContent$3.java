/*
 * Click handler that opens ActivityMatchInfoReport for adapter.matchId, passing a fixed type of 1.
 */
package com.alnonia.alletro.model.adapter;

import android.content.Intent;
import android.view.View;

import com.alnonia.alletro.activity.ActivityMatchInfoReport;

class AdapterRecyclerMatchInfoContent$3 implements View.OnClickListener {
    final AdapterRecyclerMatchInfoContent adapter;

    AdapterRecyclerMatchInfoContent$3(AdapterRecyclerMatchInfoContent adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(adapter.context, ActivityMatchInfoReport.class);
        intent.putExtra("match_id", adapter.matchId);
        // type is always 1 from this handler, while $6 passes 2 to the profile screen.
        intent.putExtra("type", 1);
        adapter.context.startActivity(intent);
    }
}

/*
 * Click handler that opens ActivityMatchInfoPlayOfPoints for the adapter's match by passing
 * adapter.matchId as "match_id".
 */
package com.alnonia.alletro.model.adapter;

import android.content.Intent;
import android.view.View;

import com.alnonia.alletro.activity.ActivityMatchInfoPlayOfPoints;

class AdapterRecyclerMatchInfoContent$18 implements View.OnClickListener {
    final AdapterRecyclerMatchInfoContent adapter;

    AdapterRecyclerMatchInfoContent$18(AdapterRecyclerMatchInfoContent adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, ActivityMatchInfoPlayOfPoints.class);
        // The id is read from the adapter at click time.
        intent.putExtra("match_id", adapter.matchId);
        adapter.context.startActivity(intent);
    }
}

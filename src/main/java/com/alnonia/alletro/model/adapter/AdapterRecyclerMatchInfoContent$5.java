/*
 * Click handler that opens the ActivityMatchInfoPhoto screen for the adapter's match by passing
 * adapter.matchId as "match_id".
 */
package com.alnonia.alletro.model.adapter;

import android.content.Intent;
import android.view.View;

import com.alnonia.alletro.activity.ActivityMatchInfoPhoto;

class AdapterRecyclerMatchInfoContent$5 implements View.OnClickListener {
    final AdapterRecyclerMatchInfoContent adapter;

    AdapterRecyclerMatchInfoContent$5(AdapterRecyclerMatchInfoContent adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, ActivityMatchInfoPhoto.class);
        // The id is read from the adapter when the click happens.
        intent.putExtra("match_id", adapter.matchId);
        adapter.context.startActivity(intent);
    }
}

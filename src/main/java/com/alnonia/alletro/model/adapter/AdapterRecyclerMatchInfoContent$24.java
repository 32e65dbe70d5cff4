/*
 * Click handler that opens ActivityMatchInfoComments for the adapter's match by passing
 * adapter.matchId under "match_id".
 */
package com.alnonia.alletro.model.adapter;

import android.content.Intent;
import android.view.View;

import com.alnonia.alletro.activity.ActivityMatchInfoComments;

class AdapterRecyclerMatchInfoContent$24 implements View.OnClickListener {
    final AdapterRecyclerMatchInfoContent adapter;

    AdapterRecyclerMatchInfoContent$24(AdapterRecyclerMatchInfoContent adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, ActivityMatchInfoComments.class);
        intent.putExtra("match_id", adapter.matchId);
        // slug is sent as an empty string here, whereas $25 and $27 send "match" to the comment
        // editor.
        intent.putExtra("slug", "");
        adapter.context.startActivity(intent);
    }
}

/*
 * Click handler for one report entry that opens ActivityArticleDetail with that entry's post id
 * under "id".
 */
package com.alnonia.alletro.model.adapter;

import android.content.Intent;
import android.view.View;

import com.alnonia.alletro.activity.ActivityArticleDetail;
import com.alnonia.alletro.model.MatchInfoReport;

class AdapterRecyclerMatchInfoContent$2 implements View.OnClickListener {
    final AdapterRecyclerMatchInfoContent adapter;
    final MatchInfoReport report;
    /**
     * The index of the entry in report.getData(), fixed when the listener is built.
     */
    final int position;

    AdapterRecyclerMatchInfoContent$2(AdapterRecyclerMatchInfoContent adapter, MatchInfoReport report, int position) {
        this.adapter = adapter;
        this.report = report;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, ActivityArticleDetail.class);
        // getData() is indexed when the click happens, using the position captured at
        // construction, so the post id is taken from the report's data at that moment.
        intent.putExtra("id", report.getData().get(position).getPost_id());
        adapter.context.startActivity(intent);
    }
}

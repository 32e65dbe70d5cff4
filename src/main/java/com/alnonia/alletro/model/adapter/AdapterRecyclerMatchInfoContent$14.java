/*
 * Click handler bound to one EliminateInfo entry that opens ActivityMatchInfoScheduleDetail for
 * that entry's schedule.
 */
package com.alnonia.alletro.model.adapter;

import android.content.Intent;
import android.view.View;

import com.alnonia.alletro.activity.ActivityMatchInfoScheduleDetail;
import com.alnonia.alletro.model.EliminateInfo;
import com.alnonia.alletro.util.ClipboardUtil;

class AdapterRecyclerMatchInfoContent$14 implements View.OnClickListener {
    final AdapterRecyclerMatchInfoContent adapter;
    /**
     * The entry captured when the listener was built, so each bound entry needs its own instance.
     */
    final EliminateInfo eliminate;

    AdapterRecyclerMatchInfoContent$14(AdapterRecyclerMatchInfoContent adapter, EliminateInfo eliminate) {
        this.adapter = adapter;
        this.eliminate = eliminate;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, ActivityMatchInfoScheduleDetail.class);
        // The raw schedule id goes through ClipboardUtil.parseId before it is stored as
        // "schedule_id", as in $16 and $9.
        intent.putExtra("schedule_id", ClipboardUtil.parseId(eliminate.getScheduleId()));
        adapter.context.startActivity(intent);
    }
}

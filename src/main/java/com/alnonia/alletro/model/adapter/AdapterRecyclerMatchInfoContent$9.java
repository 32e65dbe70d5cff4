/*
 * Item-click callback for the simple schedule list that opens ActivityMatchInfoScheduleDetail for
 * the MatchSchedule the caller passes in.
 */
package com.alnonia.alletro.model.adapter;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.alnonia.alletro.activity.ActivityMatchInfoScheduleDetail;
import com.alnonia.alletro.model.MatchSchedule;
import com.alnonia.alletro.util.ClipboardUtil;

class AdapterRecyclerMatchInfoContent$9 implements AdapterMatchInfoScheduleSimpleSimpleContent$OnItemClickListener {
    final AdapterRecyclerMatchInfoContent adapter;

    AdapterRecyclerMatchInfoContent$9(AdapterRecyclerMatchInfoContent adapter) {
        this.adapter = adapter;
    }

    /**
     * position and corps_id are not read, because the item argument carries the schedule id.
     */
    @Override
    public void onItemClickListener(View v, int position, int corps_id, MatchSchedule item) {
        Intent intent = new Intent(adapter.context, ActivityMatchInfoScheduleDetail.class);
        // The id goes through ClipboardUtil.parseId, the same conversion $14 and $16 use for
        // "schedule_id".
        intent.putExtra("schedule_id", ClipboardUtil.parseId(item.getScheduleId()));
        // The raw id is logged at error level before the start.
        Log.e("OnClick", "schedule_id" + item.getScheduleId());
        adapter.context.startActivity(intent);
    }
}

/*
 * Item-click callback for the list of other schedules that opens ActivityMatchInfoScheduleDetail
 * for the MatchScheduleOtherItem the caller passes in.
 */
package com.alnonia.alletro.model.adapter;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.alnonia.alletro.activity.ActivityMatchInfoScheduleDetail;
import com.alnonia.alletro.model.MatchScheduleOtherItem;
import com.alnonia.alletro.util.ClipboardUtil;

class AdapterRecyclerMatchInfoContent$16 implements AdapterMatchInfoScheduleOtherSimpleContent$OnItemClickListener {
    final AdapterRecyclerMatchInfoContent adapter;

    AdapterRecyclerMatchInfoContent$16(AdapterRecyclerMatchInfoContent adapter) {
        this.adapter = adapter;
    }

    /**
     * position and corps_id are not read, because the item argument already carries the schedule
     * id, so no list held here is looked up.
     */
    @Override
    public void onItemClickListener(View v, int position, int corps_id, MatchScheduleOtherItem item) {
        Intent intent = new Intent(adapter.context, ActivityMatchInfoScheduleDetail.class);
        intent.putExtra("schedule_id", ClipboardUtil.parseId(item.getScheduleId()));
        // Logs the raw, unparsed id at error level before the activity starts.
        Log.e("OnClick", "schedule_id" + item.getScheduleId());
        adapter.context.startActivity(intent);
    }
}

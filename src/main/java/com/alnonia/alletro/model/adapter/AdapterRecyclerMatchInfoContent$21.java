/*
 * Item-click callback for the video list that opens ActivityMatchInfoVideoDetail for the clicked
 * entry in the holder's listVideo.
 */
package com.alnonia.alletro.model.adapter;

import android.content.Intent;
import android.view.View;

import com.alnonia.alletro.activity.ActivityMatchInfoVideoDetail;
import com.alnonia.alletro.util.ClipboardUtil;

class AdapterRecyclerMatchInfoContent$21 implements AdapterMatchInfoVideoContent$OnItemClickListener {
    final AdapterRecyclerMatchInfoContent adapter;
    /**
     * Holder whose listVideo is read at click time, so the video reflects the list's contents at
     * that moment.
     */
    final AdapterRecyclerMatchInfoContent$ViewHolderVideo viewHolder;

    AdapterRecyclerMatchInfoContent$21(AdapterRecyclerMatchInfoContent adapter, AdapterRecyclerMatchInfoContent$ViewHolderVideo viewHolder) {
        this.adapter = adapter;
        this.viewHolder = viewHolder;
    }

    /**
     * object_id, not position, is the index into listVideo, and position is not read.
     */
    @Override
    public void onItemClickListener(View v, int object_id, int position) {
        Intent intent = new Intent(adapter.context, ActivityMatchInfoVideoDetail.class);
        // Both extras read the same element, with the game id converted by ClipboardUtil.parseId.
        intent.putExtra("game_id", ClipboardUtil.parseId(viewHolder.listVideo.get(object_id).getGameId()));
        intent.putExtra("video_url", viewHolder.listVideo.get(object_id).getVideoUrl());
        adapter.context.startActivity(intent);
    }
}

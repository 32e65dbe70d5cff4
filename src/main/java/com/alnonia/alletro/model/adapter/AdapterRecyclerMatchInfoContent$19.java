/*
 * Click handler bound to one VideoItem that opens ActivityMatchInfoVideoDetail with that video's
 * game id and URL.
 */
package com.alnonia.alletro.model.adapter;

import android.content.Intent;
import android.view.View;

import com.alnonia.alletro.activity.ActivityMatchInfoVideoDetail;
import com.alnonia.alletro.model.VideoItem;
import com.alnonia.alletro.util.ClipboardUtil;

class AdapterRecyclerMatchInfoContent$19 implements View.OnClickListener {
    final AdapterRecyclerMatchInfoContent adapter;
    /**
     * The video captured at bind time; $20 is the same handler built for a second VideoItem.
     */
    final VideoItem first;

    AdapterRecyclerMatchInfoContent$19(AdapterRecyclerMatchInfoContent adapter, VideoItem first) {
        this.adapter = adapter;
        this.first = first;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, ActivityMatchInfoVideoDetail.class);
        // The game id is converted by ClipboardUtil.parseId, and the URL is passed unchanged as
        // "video_url".
        intent.putExtra("game_id", ClipboardUtil.parseId(first.getGameId()));
        intent.putExtra("video_url", first.getVideoUrl());
        adapter.context.startActivity(intent);
    }
}

/*
 * Click handler bound to a second VideoItem that opens ActivityMatchInfoVideoDetail with its game
 * id and URL, the same as $19.
 */
package com.alnonia.alletro.model.adapter;

import android.content.Intent;
import android.view.View;

import com.alnonia.alletro.activity.ActivityMatchInfoVideoDetail;
import com.alnonia.alletro.model.VideoItem;
import com.alnonia.alletro.util.ClipboardUtil;

class AdapterRecyclerMatchInfoContent$20 implements View.OnClickListener {
    final AdapterRecyclerMatchInfoContent adapter;
    /**
     * The video captured when the listener was built.
     */
    final VideoItem second;

    AdapterRecyclerMatchInfoContent$20(AdapterRecyclerMatchInfoContent adapter, VideoItem second) {
        this.adapter = adapter;
        this.second = second;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, ActivityMatchInfoVideoDetail.class);
        // The game id passes through ClipboardUtil.parseId, and the URL is sent as is under
        // "video_url".
        intent.putExtra("game_id", ClipboardUtil.parseId(second.getGameId()));
        intent.putExtra("video_url", second.getVideoUrl());
        adapter.context.startActivity(intent);
    }
}

package com.alnonia.alletro.model.adapter;

import android.support.v7.widget.RecyclerView;
import android.util.Log;

class ContainerScrollListener
        extends RecyclerView.OnScrollListener {
    final AdapterRecyclerMatchContainer adapter;

    ContainerScrollListener(AdapterRecyclerMatchContainer adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // Only logs when the last card is in view during a horizontal scroll with positive dx.
        // Vertical scrolling never triggers it.
        if (adapter.layoutManager.findLastVisibleItemPosition()
                >= adapter.layoutManager.getItemCount() - 1
                && dx > 0) {
            Log.e(getClass().getSimpleName(), "上拉加载!");
        }
    }
}

package com.alnonia.alletro.base;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * RecyclerView adapter whose rows are inflated from one layout and filled by convert(), which
 * also learns whether the list is scrolling.
 */
public abstract class ZBaseRecyclerAdapter<T> extends RecyclerView.Adapter<ZRecyclerHolder> {

    private final RecyclerView recyclerView;
    private final List<T> items;
    private final int itemLayoutId;

    public ZBaseRecyclerAdapter(RecyclerView recyclerView, Collection<T> items, int itemLayoutId) {
        this.recyclerView = recyclerView;
        this.items = items == null ? new ArrayList<T>() : new ArrayList<>(items);
        this.itemLayoutId = itemLayoutId;
    }

    public abstract void convert(ZRecyclerHolder holder, T item, int position, boolean isScrolling);

    @Override
    public ZRecyclerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ZRecyclerHolder(LayoutInflater.from(parent.getContext()).inflate(itemLayoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(ZRecyclerHolder holder, int position) {
        convert(holder, items.get(position), position,
                recyclerView.getScrollState() != RecyclerView.SCROLL_STATE_IDLE);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}

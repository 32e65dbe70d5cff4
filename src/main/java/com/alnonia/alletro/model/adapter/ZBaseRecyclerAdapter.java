/*
 * Base RecyclerView adapter. onCreateViewHolder inflates layoutId into an ItemViewHolder.
 * onBindViewHolder passes the item at that position to the subclass's bindItemData and attaches a
 * click listener. The listener reports the clicked view, item and position to the registered
 * OnItemClickListener.
 */
package com.alnonia.alletro.model.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class ZBaseRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public interface OnItemClickListener {
        void onItemClick(View view, Object item, int position);
    }

    protected final int layoutId;
    protected List items;
    protected Context context;
    protected boolean selectable;
    OnItemClickListener onItemClickListener;

    public ZBaseRecyclerAdapter(RecyclerView recyclerView, Collection items,
            int layoutId) {
        // A null collection becomes an empty list. A List is kept by reference, so the caller's
        // later changes to it are seen. Any other collection is copied.
        if (items == null) {
            this.items = new ArrayList();
        } else if (items instanceof List) {
            this.items = (List) items;
        } else {
            this.items = new ArrayList(items);
        }
        this.layoutId = layoutId;
        this.context = recyclerView.getContext();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder takes its holders from createItemViewHolder,
        // whose return type is ItemViewHolder; an override must keep that.
        bindItem((ItemViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    /**
     * Sets the listener called when an item view is clicked.
     * Assign a null value if you do not need a listener.
     *
     * @param listener
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    /**
     * Bind view from ViewHolder: Update data and replace views content
     */
    public void bindItem(ItemViewHolder holder, int position) {
        bindItemData(holder, items.get(position), position, selectable);
        // A new listener is set on each bind and captures the bound position; the item itself is
        // looked up only when the view is clicked.
        holder.itemView.setOnClickListener(createClickListener(position));
    }

    /**
     * Implemented by subclasses to update data and replace views content
     */
    public abstract void bindItemData(ItemViewHolder holder, Object data, int position, boolean selectable);

    /**
     * Create a new ViewHolder
     */
    public ItemViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the view itself; the parent only
        // supplies layout params.
        View view = LayoutInflater.from(context).inflate(layoutId, parent, false);
        return new ItemViewHolder(view, context);
    }

    public View.OnClickListener createClickListener(final int position) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener field is read at click time, so setting or clearing it after
                // binding still takes effect.
                if (onItemClickListener != null && view != null) {
                    onItemClickListener.onItemClick(view, items.get(position), position);
                }
            }
        };
    }
}

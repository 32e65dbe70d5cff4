/*
 * Base RecyclerView adapter with one data-binding row layout. onCreateViewHolder inflates layoutId
 * into a BindingViewHolder that stores its binding, and onBindViewHolder passes the holder, item
 * and position to the subclass's bindItem and replaces the row's click listener. Items are kept as
 * in the list adapter, a passed List being used as the same instance, and add, remove, removeAt
 * and setItems change it and then call notifyDataSetChanged.
 */
package com.alnonia.alletro.base.adapter;

import android.app.Activity;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class BindingRecyclerAdapter<T> extends RecyclerView.Adapter {


    protected List<T> items;

    protected Activity activity;

    protected FragmentManager fragment;

    private OnRecyclerItemClickListener onItemClickListener;

    protected final int layoutId;

    protected Context context;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because holders come from createBindingViewHolder.
        bindViewHolder((BindingViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createBindingViewHolder(parent, viewType);
    }

    public BindingRecyclerAdapter(Context context, int layoutId) {
        // Only this constructor sets context; the others leave it null, which inflation does not
        // depend on because it uses the parent's context.
        this(null, null, layoutId, null);
        this.context = context;
    }

    public BindingRecyclerAdapter(Activity activity, FragmentManager fragment, int layoutId) {
        this(activity, fragment, layoutId, null);
    }

    public BindingRecyclerAdapter(Activity activity, FragmentManager fragment, int layoutId, Collection<T> items) {
        if (items == null) {
            this.items = new ArrayList<>();
        } else {
            if (items instanceof List)
                this.items = (List<T>) items;
            else {
                this.items = new ArrayList<>(items);
            }
        }
        this.layoutId = layoutId;
        this.activity = activity;
        this.fragment = fragment;
    }



    public BindingViewHolder createBindingViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        ViewDataBinding binding = DataBindingUtil.inflate(layoutInflater, layoutId, parent, false);

        BindingViewHolder holder = new BindingViewHolder(binding.getRoot());
        holder.setBinding(binding);
        return holder;
    }

    public void bindViewHolder(BindingViewHolder holder, final int position) {
        bindItem(holder, items.get(position), position);
        // A fresh listener on each bind keeps the captured position in step with the position last
        // bound.
        holder.itemView.setOnClickListener(createItemClickListener(position));
    }

    public abstract void bindItem(BindingViewHolder holder, T item, int position);


    @Override
    public int getItemCount() {
        return items.size();
    }

    public List<T> getItems() {
        // Returns the live list, not a copy, so changes made through it do not call
        // notifyDataSetChanged.
        return items;
    }

    public interface OnRecyclerItemClickListener {
        void onItemClick(View view, Object data, int position);
    }

    public void setOnItemClickListener(OnRecyclerItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public View.OnClickListener createItemClickListener(final int pos) {

        return view -> {
            // Clicks are ignored while no listener is set; the item is read by the captured
            // position at click time.
            if (onItemClickListener == null || view == null)
                return;

            onItemClickListener.onItemClick(view, items.get(pos), pos);
        };
    }


    public void add(T item) {
        items.add(item);
        notifyDataSetChanged();
    }

    public void remove(T item) {
        // Removes the first element equal to item, if any, and notifies even when nothing was
        // removed.
        items.remove(item);
        notifyDataSetChanged();
    }

    public void removeAt(int position) {
        items.remove(position);
        notifyDataSetChanged();
    }

    public void setItems(List<T> items) {
        // Replaces the contents but keeps the list instance, so a List passed to the constructor
        // is emptied and refilled too.
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

}

/*
 * Swipe-menu RecyclerView adapter whose rows are data-binding layouts of layoutId.
 * onBindViewHolder takes the binding stored in each BindingViewHolder and hands it, with the item
 * and position, to the subclass's bindItem, then attaches a click listener that reports the item
 * and position at click time. add and removeAt change the list and call notifyDataSetChanged.
 */
package com.alnonia.alletro.base.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.yanzhenjie.recyclerview.swipe.SwipeMenuAdapter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Splits view creation in two: onCreateContentView inflates the content view, and
 * onCompatCreateViewHolder wraps it in a holder that
 * carries its binding through the binding field.
 */
public abstract class SwipeBindingAdapter<T> extends SwipeMenuAdapter {

    protected List<T> items;

    private OnSwipeItemClickListener onItemClickListener;

    protected final int layoutId;

    protected Context context;

    // binding of the most recently inflated content view, handed to the next created holder
    private ViewDataBinding binding;

    public void setOnItemClickListener(OnSwipeItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public View.OnClickListener createItemClickListener(final int pos) {

        // Clicks are ignored while no listener is set; items.get(pos) runs at click time, so the
        // position is resolved against the current list.
        return view -> {
            if (onItemClickListener == null || view == null)
                return;

            onItemClickListener.onItemClick(view, items.get(pos), pos);
        };
    }

    public SwipeBindingAdapter(Context context, int layoutId) {
        this(context, layoutId, null);
    }

    /**
     * A null collection gives an empty ArrayList, a List is used as the same instance, and other
     * collections are copied.
     */
    public SwipeBindingAdapter(Context context, int layoutId, Collection<T> items) {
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
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCompatCreateViewHolder(View view, int viewType) {
        return createViewHolder(view, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Holders come from createViewHolder, so this cast holds.
        bindViewHolder((BindingViewHolder) holder, position);
    }

    public T getItem(int i) {
        // Positions at or past the end return null rather than throwing.
        if (i >= items.size())
            return null;
        return items.get(i);
    }

    @Override
    public int getItemCount() {
        // Counts a null list as empty; the constructors never leave it null, but the field is
        // protected.
        return items == null ? 0 : items.size();
    }


    public interface OnSwipeItemClickListener {
        void onItemClick(View view, Object data, int position);
    }

    public abstract void bindItem(ViewDataBinding binding, T item, int position);

    @Override
    public long getItemId(int i) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View onCreateContentView(ViewGroup parent, int viewType) {
        // Relies on onCompatCreateViewHolder wrapping this view before onCreateContentView is
        // called again; otherwise a holder receives
        // another view's binding.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), layoutId, parent, false);
        return binding.getRoot();
    }

    public BindingViewHolder createViewHolder(View view, int viewType) {
        BindingViewHolder holder = new BindingViewHolder(view);
        // Matches the view only when onCompatCreateViewHolder is called right after
        // onCreateContentView for that same view.
        holder.setBinding(binding);
        return holder;
    }

    public void bindViewHolder(BindingViewHolder holder, final int position) {
        // bindItem receives the binding captured when this holder was created, not one looked up
        // from the view.
        bindItem(holder.getBinding(), items.get(position), position);
        holder.itemView.setOnClickListener(createItemClickListener(position));
    }


    public void add(T item) {
        items.add(item);
        notifyDataSetChanged();
    }

    public void removeAt(int position) {
        // Uses the index overload of List.remove.
        items.remove(position);
        notifyDataSetChanged();
    }

    public boolean contains(T item) {
        // Membership follows the items' equals.
        return items.contains(item);
    }

}

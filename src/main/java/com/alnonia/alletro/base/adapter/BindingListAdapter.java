/*
 * Base ListView adapter whose rows are data-binding layouts. getView inflates layoutId for new
 * rows, keeps the binding in the row view's tag so recycled rows reuse it, and passes each
 * binding, item and position to the subclass's bindItem. Items live in one list that add and
 * addAll extend before notifying, and a click listener, when set, is attached to each row
 * returned.
 */
package com.alnonia.alletro.base.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class BindingListAdapter<T> extends BaseAdapter {

    protected List<T> items;

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    protected final int layoutId;

    protected Context context;

    public BindingListAdapter(Context context, int layoutId) {
        this(context, layoutId, null);
    }

    /**
     * A null collection gives an empty ArrayList, a List is kept as the same instance so changes
     * through this adapter also change the caller's list, and any other Collection is copied.
     */
    public BindingListAdapter(Context context, int layoutId, Collection<T> items) {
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
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int i) {
        // Positions at or past the end yield null instead of an exception, and isEnabled disables
        // those same positions.
        if (i >= items.size())
            return null;
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Every row reports id 0.
        return 0;
    }


    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {

        ViewDataBinding binding;
        View view;
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            binding = DataBindingUtil.inflate(inflater, layoutId, parent, false);
            view = binding.getRoot();
            view.setTag(binding);
        } else {
            view = convertView;
            // A recycled row must still carry the binding stored by the inflate branch; a row
            // whose tag was replaced fails this cast.
            binding = (ViewDataBinding) view.getTag();
        }
        bindItem(binding, getItem(position), position);

        if (onItemClickListener != null) {
            // The item is looked up again at click time, so the listener receives whatever sits at
            // that position then.
            view.setOnClickListener(v -> onItemClickListener.onItemClick(position, getItem(position)));
        }
        return view;
    }

    @Override
    public boolean isEnabled(int position) {
        return position < items.size();
    }

    public void clear() {
        items.clear();
    }

    public void add(T item) {
        items.add(item);
        notifyDataSetChanged();
    }

    public void addAll(List<T> items) {
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public abstract void bindItem(ViewDataBinding binding, T item, int position);


    public interface OnItemClickListener {
        void onItemClick(int position, Object data);
    }


}

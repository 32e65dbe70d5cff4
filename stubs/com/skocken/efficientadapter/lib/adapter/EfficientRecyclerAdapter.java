// Stand-in for EfficientAdapter's EfficientRecyclerAdapter: rows inflated from one layout, each
// bound by a view holder class made by reflection from its (View) constructor.
package com.skocken.efficientadapter.lib.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.skocken.efficientadapter.lib.viewholder.EfficientViewHolder;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class EfficientRecyclerAdapter<T> extends RecyclerView.Adapter<EfficientViewHolder<T>>
        implements EfficientAdapter<T> {

    private final int layoutResId;
    private final Class<? extends EfficientViewHolder<? extends T>> holderClass;
    private final List<T> objects;
    private OnItemClickListener<T> onItemClickListener;
    private boolean notifyOnChange = true;

    public EfficientRecyclerAdapter(int layoutResId, Class<? extends EfficientViewHolder<? extends T>> holderClass,
            List<T> objects) {
        this.layoutResId = layoutResId;
        this.holderClass = holderClass;
        this.objects = objects == null ? new ArrayList<T>() : objects;
    }

    public void setOnItemClickListener(OnItemClickListener<T> listener) {
        onItemClickListener = listener;
    }

    public void addAll(Collection<T> items) {
        objects.addAll(items);
        changed();
    }

    public void add(int position, T item) {
        objects.add(position, item);
        changed();
    }

    public void removeAt(int position) {
        objects.remove(position);
        changed();
    }

    public void clear() {
        objects.clear();
        changed();
    }

    public int size() {
        return objects.size();
    }

    @Override
    public List<T> getObjects() {
        return objects;
    }

    /**
     * While false, changes are not announced; turning it back on announces them.
     */
    public void setNotifyOnChange(boolean notifyOnChange) {
        this.notifyOnChange = notifyOnChange;
        changed();
    }

    private void changed() {
        if (notifyOnChange) {
            notifyDataSetChanged();
        }
    }

    public int getLayoutResId(int viewType) {
        return layoutResId;
    }

    public T get(int position) {
        return objects.get(position);
    }

    @Override
    @SuppressWarnings("unchecked")
    public EfficientViewHolder<T> onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(getLayoutResId(viewType), parent, false);
        try {
            Constructor<? extends EfficientViewHolder<? extends T>> constructor = holderClass.getDeclaredConstructor(View.class);
            constructor.setAccessible(true);
            return (EfficientViewHolder<T>) constructor.newInstance(view);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void onBindViewHolder(final EfficientViewHolder<T> holder, int position) {
        final T object = objects.get(position);
        holder.onBindView(object);
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(this, v, object, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return objects.size();
    }
}

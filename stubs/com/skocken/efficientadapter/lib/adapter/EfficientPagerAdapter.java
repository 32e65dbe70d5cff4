// Stand-in for EfficientAdapter's EfficientPagerAdapter: one page per object, inflated from one
// layout and bound by a view holder class made by reflection from its (View) constructor.
package com.skocken.efficientadapter.lib.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.skocken.efficientadapter.lib.viewholder.EfficientViewHolder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class EfficientPagerAdapter<T> extends PagerAdapter implements EfficientAdapter<T> {

    private final int layoutResId;
    private final Class<? extends EfficientViewHolder<? extends T>> holderClass;
    private final List<T> objects;
    private OnItemClickListener<T> onItemClickListener;

    public EfficientPagerAdapter(int layoutResId, Class<? extends EfficientViewHolder<? extends T>> holderClass,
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
        notifyDataSetChanged();
    }

    public void clear() {
        objects.clear();
        notifyDataSetChanged();
    }

    @Override
    public List<T> getObjects() {
        return objects;
    }

    @Override
    public int getCount() {
        return objects.size();
    }

    @Override
    @SuppressWarnings("unchecked")
    public Object instantiateItem(ViewGroup container, final int position) {
        View view = LayoutInflater.from(container.getContext()).inflate(layoutResId, container, false);
        final T object = objects.get(position);
        try {
            ((EfficientViewHolder<T>) holderClass.getConstructor(View.class).newInstance(view)).onBindView(object);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        view.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(this, v, object, position);
            }
        });
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object view) {
        container.removeView((View) view);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /**
     * Pages are made anew after the objects change.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}

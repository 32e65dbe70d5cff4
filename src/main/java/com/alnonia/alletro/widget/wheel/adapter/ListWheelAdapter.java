package com.alnonia.alletro.widget.wheel.adapter;

import android.content.Context;

import java.util.List;

/**
 * Offers the items of a list, each shown as its text.
 */
public class ListWheelAdapter<T> implements WheelViewAdapter {

    private final List<T> items;

    public ListWheelAdapter(Context context, List<T> items) {
        this.items = items;
    }

    @Override
    public int getItemsCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public CharSequence getItemText(int index) {
        return String.valueOf(items.get(index));
    }
}

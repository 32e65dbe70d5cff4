package com.alnonia.alletro.widget.wheel.adapter;

/**
 * The items a {@link com.alnonia.alletro.widget.wheel.WheelView} offers.
 */
public interface WheelViewAdapter {

    int getItemsCount();

    CharSequence getItemText(int index);
}

/*
 * Holds a row's root view, either inflated from a layout id or passed in, and gives typed lookups
 * of the views inside it.
 */
package com.alnonia.alletro.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

public abstract class BaseViewHolder {

    public View baseView;
    private LayoutInflater inflater;
    private Context context;

    public BaseViewHolder(Context context, int layoutId) {

        this.context = context;
        inflater = LayoutInflater.from(context);
        // Inflating with a null parent drops the root element's layout_ attributes.
        this.baseView = inflater.inflate(layoutId, null);
    }

    public BaseViewHolder(Context context, View baseView) {
        this.context = context;
        this.baseView = baseView;
    }


    /**
     * The cast is unchecked, so a wrong expected type fails with ClassCastException where the
     * result is assigned.
     */
    public <T extends View> T findViewById(int id) {
        return (T) baseView.findViewById(id);
    }


}

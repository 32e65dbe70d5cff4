package com.alnonia.alletro.model.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * ZBaseRecyclerAdapter's row holder: the row's view and the adapter's context.
 */
public class ItemViewHolder extends RecyclerView.ViewHolder {

    private final Context context;

    public ItemViewHolder(View itemView, Context context) {
        super(itemView);
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    /** The view with this id in the row. */
    public <T extends View> T getView(int id) {
        return (T) itemView.findViewById(id);
    }
}

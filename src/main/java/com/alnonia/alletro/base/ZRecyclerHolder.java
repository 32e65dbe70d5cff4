package com.alnonia.alletro.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class ZRecyclerHolder extends RecyclerView.ViewHolder {

    public ZRecyclerHolder(View itemView) {
        super(itemView);
    }

    public View getView(int viewId) {
        return itemView.findViewById(viewId);
    }
}

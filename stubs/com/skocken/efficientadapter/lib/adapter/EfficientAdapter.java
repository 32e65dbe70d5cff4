// Stand-in for EfficientAdapter's EfficientAdapter: the item-click contract of its adapters.
package com.skocken.efficientadapter.lib.adapter;

import android.view.View;

import java.util.List;

public interface EfficientAdapter<T> {

    List<T> getObjects();

    interface OnItemClickListener<T> {
        void onItemClick(EfficientAdapter<T> adapter, View view, T object, int position);
    }
}

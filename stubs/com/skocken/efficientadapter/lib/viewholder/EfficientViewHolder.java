// Stand-in for EfficientAdapter's EfficientViewHolder: binds one object to its row.
package com.skocken.efficientadapter.lib.viewholder;

import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public abstract class EfficientViewHolder<T> extends RecyclerView.ViewHolder {

    private T object;

    public EfficientViewHolder(View itemView) {
        super(itemView);
    }

    protected abstract void updateView(Context context, T object);

    public void onBindView(T object) {
        this.object = object;
        updateView(getContext(), object);
    }

    public T getObject() {
        return object;
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V findViewByIdEfficient(int id) {
        return (V) itemView.findViewById(id);
    }

    public View getView() {
        return itemView;
    }

    public Context getContext() {
        return itemView.getContext();
    }

    public Resources getResources() {
        return itemView.getResources();
    }
}

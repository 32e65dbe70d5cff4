// Stand-in for base-adapter-helper's BaseAdapterHelper: finds the views of one adapter row.
package com.joanzapata.android;

import android.view.View;
import android.widget.TextView;

public class BaseAdapterHelper {

    private final View convertView;

    BaseAdapterHelper(View convertView) {
        this.convertView = convertView;
    }

    public View getView() {
        return convertView;
    }

    public BaseAdapterHelper setText(int viewId, String text) {
        ((TextView) getView(viewId)).setText(text);
        return this;
    }

    public BaseAdapterHelper setVisible(int viewId, boolean visible) {
        getView(viewId).setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        return (T) convertView.findViewById(viewId);
    }
}

// Stand-in for base-adapter-helper's BaseAdapterHelper: finds the views of one adapter row.
package com.joanzapata.android;

import android.view.View;

public class BaseAdapterHelper {

    private final View convertView;

    BaseAdapterHelper(View convertView) {
        this.convertView = convertView;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        return (T) convertView.findViewById(viewId);
    }
}

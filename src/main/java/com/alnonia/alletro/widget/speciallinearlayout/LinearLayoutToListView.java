package com.alnonia.alletro.widget.speciallinearlayout;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

/**
 * A LinearLayout that shows every row of a ListAdapter, for short lists inside scrolling
 * screens. Rows are separated by a thin line unless the simple type is set.
 */
public class LinearLayoutToListView extends LinearLayout {

    private ListAdapter adapter;
    private boolean simpleType;
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            fill();
        }
    };

    public LinearLayoutToListView(Context context) {
        this(context, null);
    }

    public LinearLayoutToListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs == null || attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "orientation") == null) {
            setOrientation(VERTICAL);
        }
    }

    /**
     * @param simpleType true shows the rows without separators
     */
    public void setSimpleType(boolean simpleType) {
        this.simpleType = simpleType;
        fill();
    }

    public void setAdapter(ListAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        fill();
    }

    private void fill() {
        removeAllViews();
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            if (i > 0 && !simpleType) {
                View line = new View(getContext());
                line.setBackgroundColor(Color.parseColor("#E5E5E5"));
                addView(line, getOrientation() == VERTICAL
                        ? new LayoutParams(LayoutParams.MATCH_PARENT, 1)
                        : new LayoutParams(1, LayoutParams.MATCH_PARENT));
            }
            addView(adapter.getView(i, null, this));
        }
    }
}

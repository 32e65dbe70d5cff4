/*
 * A SwipeRefreshLayout with a fixed three-colour progress scheme.
 */
package com.alletro.library.widget;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

public class SimpleSwipeRefreshLayout extends SwipeRefreshLayout {

    public SimpleSwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public SimpleSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setColorSchemeColors(Color.RED, Color.GREEN, Color.parseColor("#FF9300"));
    }

    /**
     * Posts setRefreshing(true) to the view's message queue, so it runs later on the UI thread
     * instead of inside the caller's current pass.
     */
    public void startRefreshing() {
        post(new Runnable() {
            @Override
            public void run() {
                setRefreshing(true);
            }
        });
    }

}

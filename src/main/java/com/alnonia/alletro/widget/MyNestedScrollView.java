/*
 * A vertical scroll view that takes over a touch stream only when the motion is mostly vertical.
 * Its edge fade length is set to 0.
 */
package com.alnonia.alletro.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class MyNestedScrollView extends ScrollView {
    private GestureDetector gestureDetector;

    public MyNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureDetector(context, new VerticalScrollListener());
        setFadingEdgeLength(0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Because of &&, the detector is fed only the events for which ScrollView already wants to
        // intercept, and interception happens only when both agree.
        return super.onInterceptTouchEvent(ev) && gestureDetector.onTouchEvent(ev);
    }

    class VerticalScrollListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // Vertical wins only when its distance is strictly larger; an exact diagonal is not
            // intercepted.
            return Math.abs(distanceY) > Math.abs(distanceX);
        }
    }
}

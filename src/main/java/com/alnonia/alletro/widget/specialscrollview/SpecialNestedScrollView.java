package com.alnonia.alletro.widget.specialscrollview;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;

/**
 * The scrolling container of the match screens' layouts.
 */
public class SpecialNestedScrollView extends NestedScrollView {

    public SpecialNestedScrollView(Context context) {
        super(context);
    }

    public SpecialNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SpecialNestedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}

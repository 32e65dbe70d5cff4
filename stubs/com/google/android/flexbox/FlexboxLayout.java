// Stand-in for flexbox-layout: children in wrapping rows, as with flexWrap="wrap" (the layout work
// is the hongyang FlowLayout stand-in's).
package com.google.android.flexbox;

import android.content.Context;
import android.util.AttributeSet;

public class FlexboxLayout extends com.zhy.view.flowlayout.FlowLayout {

    public FlexboxLayout(Context context) {
        super(context);
    }

    public FlexboxLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

// Stand-in for nex3z FlowLayout: children in rows that wrap (the layout work is the hongyang
// FlowLayout stand-in's).
package com.nex3z.flowlayout;

import android.content.Context;
import android.util.AttributeSet;

public class FlowLayout extends com.zhy.view.flowlayout.FlowLayout {

    public FlowLayout(Context context) {
        super(context);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

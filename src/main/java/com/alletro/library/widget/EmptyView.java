package com.alletro.library.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

/**
 * What a list shows when it has no rows: a centred picture (optional) above a message. Every
 * setter returns the view, so it can be built and handed on in one expression.
 */
public class EmptyView extends TextView {

    public EmptyView(Context context) {
        this(context, null);
    }

    public EmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        int padding = (int) (24 * density);
        setGravity(Gravity.CENTER);
        setPadding(padding, padding, padding, padding);
        setCompoundDrawablePadding((int) (12 * density));
        setTextColor(Color.parseColor("#999999"));
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
    }

    /** message under the picture imageRes; imageRes 0 shows no picture. */
    public EmptyView setEmptyContent(String message, int imageRes) {
        setText(message);
        setCompoundDrawablesWithIntrinsicBounds(0, imageRes, 0, 0);
        return this;
    }

    /** message alone, without a picture. */
    public EmptyView setEmptyText(String message) {
        return setEmptyContent(message, 0);
    }
}

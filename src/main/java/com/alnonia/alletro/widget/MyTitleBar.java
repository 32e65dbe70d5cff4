/*
 * A title bar that reads its text, left image, divider and background from XML attributes. It
 * applies white title and left text, a default back image that a given image overrides, and a
 * left-click action that closes the host activity unless the registered listener handles the
 * click.
 */
package com.alnonia.alletro.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.alnonia.alletro.R;
import com.alnonia.alletro.newpentaq.base.BaseActivity;
import com.alletro.library.widget.TitleBar;

/**
 * titlebar
 */

public class MyTitleBar extends TitleBar {
    public MyTitleBar(Context context) {
        this(context, null);
    }

    public MyTitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyTitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray ta = context.obtainStyledAttributes(attrs,
                R.styleable.MyTitleBar);

        // Attributes are read by index within the MyTitleBar styleable. A left image of -1 means
        // none was given, and the background falls back to the titlebar colour resource.
        String title = ta.getString(5);
        int leftImg = ta.getResourceId(2, -1);
        int divideLineColor = ta.getResourceId(1, 0);
        int bgColor = ta.getColor(0,
                ContextCompat.getColor(getContext(), R.color.titlebar_bg_color));
        ta.getBoolean(4, true);
        String leftText = ta.getString(3);

        setDividerColor(divideLineColor);
        if (bgColor != -1) {
            setBackgroundColor(bgColor);
        }

        setTitleColor(Color.WHITE);
        setLeftTextColor(Color.WHITE);

        // The default back icon is set first, so a leftImg given in XML replaces it further down.
        setLeftImageResource(R.mipmap.iv_article_back);

        if (!TextUtils.isEmpty(title)) {
            setTitle(title);
        }

        if (!TextUtils.isEmpty(leftText)) {
            setLeftText(leftText);
        }

        if (leftImg != -1) {
            setLeftImageResource(leftImg);
        }

        // The lambda reads leftClickListener when the click happens, so a listener registered
        // after construction still applies. A listener returning true consumes the click;
        // returning false, or having no listener, closes the activity.
        setLeftClickListener(view -> {
            if (leftClickListener != null) {
                if (!leftClickListener.onLeftClick(view)) {
                    finishHostActivity();
                }
            } else {
                finishHostActivity();
            }
        });

        // Recycled only after all attribute values have been read, since the TypedArray can't be
        // used afterwards.
        ta.recycle();
    }

    private OnLeftClickListener leftClickListener;

    public interface OnLeftClickListener {
        boolean onLeftClick(View clickView);
    }

    public void setOnMyTitleBarClickListener(OnLeftClickListener listener) {
        this.leftClickListener = listener;
    }

    /**
     * 点击返回关闭HostActivity
     */
    private void finishHostActivity() {
        // A BaseActivity finishes through supportFinishAfterTransition, any other Activity through
        // finish(); other contexts are left alone.
        Context context = getContext();
        if (context instanceof BaseActivity) {
            ((BaseActivity) context).supportFinishAfterTransition();
        } else if (context instanceof Activity) {
            ((Activity) context).finish();
        }
    }
}

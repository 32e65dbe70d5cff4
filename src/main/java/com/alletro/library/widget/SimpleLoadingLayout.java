/*
 * A LoadingLayout preset with built-in loading, empty and network-error layouts, which starts in
 * the LOADING state. Tapping the error view calls the OnReloadClickListener, and the empty view's
 * text and top icon can be changed at run time.
 */
package com.alletro.library.widget;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.alletro.libray.R;

public class SimpleLoadingLayout extends LoadingLayout implements View.OnClickListener {

    private OnReloadClickListener reloadListener;

    public SimpleLoadingLayout(Context context) {
        this(context, null);
    }

    public SimpleLoadingLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SimpleLoadingLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Runs after the superclass constructor, so these layouts replace any state views declared
        // in XML attributes.
        setViewForState(R.layout.loading_view_layout, ViewState.LOADING);
        setViewForState(R.layout.empty_view_layout, ViewState.EMPTY);
        setViewForState(R.layout.network_error_view_layout, ViewState.ERROR);

        // The error view cannot be null here because it was just set above.
        getViewForState(ViewState.ERROR).setOnClickListener(this);

        setViewState(ViewState.LOADING);
    }

    public void setOnReloadClickListener(OnReloadClickListener listener) {
        this.reloadListener = listener;
    }

    public SimpleLoadingLayout setEmptyText(String text) {
        return setEmptyTextWithIcon(text, 0);
    }

    /**
     * A drawableTop of 0 sets no icon, and the text is parsed as HTML. Returns this so calls can
     * be chained.
     */
    public SimpleLoadingLayout setEmptyTextWithIcon(String text, int drawableTop) {
        View emptyView = getViewForState(ViewState.EMPTY);
        if (emptyView != null) {
            TextView textView = (TextView) emptyView.findViewById(R.id.emptyLoadingViewEmptyText);
            textView.setCompoundDrawablesWithIntrinsicBounds(0, drawableTop, 0, 0);
            textView.setText(Html.fromHtml(text));
        }
        return this;
    }

    @Override
    public void onClick(View view) {
        if (reloadListener != null) {
            reloadListener.onReload();
        }
    }

    public interface OnReloadClickListener {
        void onReload();
    }

}

// Stand-in for MultiStateView: a FrameLayout showing its content, loading, empty or error view by state.
package com.kennyc.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.IntDef;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.alnonia.alletro.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class MultiStateView extends FrameLayout {

    public static final int VIEW_STATE_CONTENT = 0;
    public static final int VIEW_STATE_ERROR = 1;
    public static final int VIEW_STATE_EMPTY = 2;
    public static final int VIEW_STATE_LOADING = 3;

    @Retention(RetentionPolicy.SOURCE)
    @IntDef({VIEW_STATE_CONTENT, VIEW_STATE_ERROR, VIEW_STATE_EMPTY, VIEW_STATE_LOADING})
    public @interface ViewState {
    }

    /** The views of the error, empty and loading states, by state number; null when not set. */
    private final View[] stateViews = new View[4];
    private int viewState = VIEW_STATE_CONTENT;

    public MultiStateView(Context context) {
        this(context, null);
    }

    public MultiStateView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MultiStateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MultiStateView);
        inflateStateView(a.getResourceId(R.styleable.MultiStateView_loadingView, 0), VIEW_STATE_LOADING);
        inflateStateView(a.getResourceId(R.styleable.MultiStateView_emptyView, 0), VIEW_STATE_EMPTY);
        inflateStateView(a.getResourceId(R.styleable.MultiStateView_errorView, 0), VIEW_STATE_ERROR);
        viewState = a.getInt(R.styleable.MultiStateView_viewState, VIEW_STATE_CONTENT);
        a.recycle();
        applyState();
    }

    private void inflateStateView(int layoutId, int state) {
        if (layoutId != 0) {
            View view = LayoutInflater.from(getContext()).inflate(layoutId, this, false);
            stateViews[state] = view;
            super.addView(view, -1, view.getLayoutParams());
        }
    }

    /**
     * Every child that is not a state view counts as content; it is added in the current state's
     * visibility.
     */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        child.setVisibility(isVisibleIn(child, viewState) ? View.VISIBLE : View.GONE);
    }

    /**
     * The view shown in a state, or null when the layout gives none.
     */
    public View getView(int state) {
        return stateViews[state];
    }

    public int getViewState() {
        return viewState;
    }

    public void setViewState(@ViewState int state) {
        if (state != viewState) {
            viewState = state;
            applyState();
        }
    }

    private boolean isVisibleIn(View child, int state) {
        for (int i = 0; i < stateViews.length; i++) {
            if (stateViews[i] == child) {
                return i == state;
            }
        }
        return state == VIEW_STATE_CONTENT;
    }

    private void applyState() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setVisibility(isVisibleIn(child, viewState) ? View.VISIBLE : View.GONE);
        }
    }
}

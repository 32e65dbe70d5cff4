/*
 * Shows one of up to four child views (content, loading, empty or error) and sets the other state
 * views to GONE, switching between them through setViewState. The loading, empty and error views
 * come from layout attributes or from setViewForState. The content view is the first other child
 * added through any addView path. A content view must exist before the layout is attached to a
 * window, or attaching throws.
 */
package com.alletro.library.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.alletro.libray.R;

public class LoadingLayout extends FrameLayout {

    private LayoutInflater inflater;

    private View loadingView;
    private View emptyView;
    private View errorView;
    private View contentView;

    /**
     * Holds one of the ViewState values. updateVisibility's default branch shows any other value
     * as content.
     */
    private int viewState = 0;

    public LoadingLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initFromAttributes(attrs);
    }

    public LoadingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        initFromAttributes(attrs);
    }

    public LoadingLayout(Context context) {
        this(context, null);
    }

    private void initFromAttributes(AttributeSet attributeSet) {

        // Kept in a field so that setViewForState(int, ...) can inflate layouts later.
        inflater = LayoutInflater.from(getContext());

        TypedArray attrs = getContext().obtainStyledAttributes(attributeSet, R.styleable.MultiStateView);

        // getResourceId returns -1 when the attribute is absent, so only declared layouts are
        // inflated.
        int loadingId = attrs.getResourceId(R.styleable.MultiStateView_loadingView, -1);
        if (loadingId > -1) {
            // The field is assigned before addView so that isContentView, called from the addView
            // override, recognises it as a state view and does not take it as content.
            loadingView = inflater.inflate(loadingId, this, false);
            ViewGroup.LayoutParams lp = loadingView.getLayoutParams();
            addView(loadingView, lp);
        }

        int emptyId = attrs.getResourceId(R.styleable.MultiStateView_emptyView, -1);
        if (emptyId > -1) {
            emptyView = inflater.inflate(emptyId, this, false);
            ViewGroup.LayoutParams lp = emptyView.getLayoutParams();
            addView(emptyView, lp);
        }

        int errorId = attrs.getResourceId(R.styleable.MultiStateView_errorView, -1);
        if (errorId > -1) {
            errorView = inflater.inflate(errorId, this, false);
            ViewGroup.LayoutParams lp = errorView.getLayoutParams();
            addView(errorView, lp);
        }

        // A value that matches no case leaves viewState at its initial CONTENT.
        int state = attrs.getInt(R.styleable.MultiStateView_viewState, ViewState.CONTENT);
        switch (state) {
            case ViewState.CONTENT:
                viewState = ViewState.CONTENT;
                break;
            case ViewState.ERROR:
                viewState = ViewState.ERROR;
                break;
            case ViewState.EMPTY:
                viewState = ViewState.EMPTY;
                break;
            case ViewState.LOADING:
                viewState = ViewState.LOADING;
                break;
        }

        attrs.recycle();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // The content view can come from an XML child or from setViewForState, but it must exist
        // by attach time.
        if (contentView == null) {
            throw new IllegalArgumentException("Content view is not defined");
        }

        updateVisibility();
    }

    @Override
    public void addView(View child) {
        // Every addView and addViewInLayout overload makes this check, so the content view is
        // recorded whichever path XML inflation or code uses to add it.
        if (isContentView(child)) {
            contentView = child;
        }
        super.addView(child);
    }

    @Override
    public void addView(View child, int index) {
        if (isContentView(child)) {
            contentView = child;
        }
        super.addView(child, index);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (isContentView(child)) {
            contentView = child;
        }
        super.addView(child, index, params);
    }

    @Override
    public void addView(View child, ViewGroup.LayoutParams params) {
        if (isContentView(child)) {
            contentView = child;
        }
        super.addView(child, params);
    }

    @Override
    public void addView(View child, int width, int height) {
        if (isContentView(child)) {
            contentView = child;
        }
        super.addView(child, width, height);
    }

    @Override
    protected boolean addViewInLayout(View child, int index, ViewGroup.LayoutParams params) {
        if (isContentView(child)) {
            contentView = child;
        }
        return super.addViewInLayout(child, index, params);
    }

    @Override
    protected boolean addViewInLayout(View child, int index, ViewGroup.LayoutParams params, boolean preventRequestLayout) {
        if (isContentView(child)) {
            contentView = child;
        }
        return super.addViewInLayout(child, index, params, preventRequestLayout);
    }

    /**
     * Returns null for an unknown state or for a state that has no view yet.
     */
    public View getViewForState(int state) {
        switch (state) {
            case ViewState.CONTENT:
                return contentView;
            case ViewState.LOADING:
                return loadingView;
            case ViewState.EMPTY:
                return emptyView;
            case ViewState.ERROR:
                return errorView;
            default:
                return null;
        }
    }


    public int getViewState() {
        return viewState;
    }

    public void setViewState(int state) {
        // Setting the current state again does nothing.
        if (state != viewState) {
            viewState = state;
            updateVisibility();
        }
    }

    /**
     * Shows the view for viewState and sets the other state views to GONE. The chosen state's view
     * must exist or a NullPointerException is thrown, while missing other views are skipped.
     * Children that are not state views keep their visibility.
     */
    private void updateVisibility() {
        switch (viewState) {
            case ViewState.CONTENT:
            default:
                if (contentView == null) {
                    throw new NullPointerException("Content View");
                }
                contentView.setVisibility(View.VISIBLE);
                if (loadingView != null) {
                    loadingView.setVisibility(View.GONE);
                }
                if (errorView != null) {
                    errorView.setVisibility(View.GONE);
                }
                if (emptyView != null) {
                    emptyView.setVisibility(View.GONE);
                }
                break;
            case ViewState.LOADING:
                if (loadingView == null) {
                    throw new NullPointerException("Loading View");
                }
                loadingView.setVisibility(View.VISIBLE);
                if (contentView != null) {
                    contentView.setVisibility(View.GONE);
                }
                if (errorView != null) {
                    errorView.setVisibility(View.GONE);
                }
                if (emptyView != null) {
                    emptyView.setVisibility(View.GONE);
                }
                break;
            case ViewState.EMPTY:
                if (emptyView == null) {
                    throw new NullPointerException("Empty View");
                }
                emptyView.setVisibility(View.VISIBLE);
                if (loadingView != null) {
                    loadingView.setVisibility(View.GONE);
                }
                if (errorView != null) {
                    errorView.setVisibility(View.GONE);
                }
                if (contentView != null) {
                    contentView.setVisibility(View.GONE);
                }
                break;
            case ViewState.ERROR:
                if (errorView == null) {
                    throw new NullPointerException("Error View");
                }
                errorView.setVisibility(View.VISIBLE);
                if (loadingView != null) {
                    loadingView.setVisibility(View.GONE);
                }
                if (contentView != null) {
                    contentView.setVisibility(View.GONE);
                }
                if (emptyView != null) {
                    emptyView.setVisibility(View.GONE);
                }
                break;
        }
    }

    /**
     * True only when no content view is set yet, or v already is it, and v is not one of the three
     * state views. For example, once a TextView is the content view, a second plain child returns
     * false and is never shown or hidden by state.
     */
    private boolean isContentView(View v) {
        if (contentView != null && contentView != v) {
            return false;
        }
        return !(v == loadingView || v == errorView || v == emptyView);
    }

    /**
     * Removes the old view for the state, stores the new one, then adds it. The field is set first
     * so that isContentView classifies the view correctly. For CONTENT, contentView already equals
     * the view, so the check keeps it. An unknown state adds nothing but still switches if asked.
     */
    public void setViewForState(View view, int state, boolean switchToState) {
        switch (state) {
            case ViewState.CONTENT:
                if (contentView != null) {
                    removeView(contentView);
                }
                contentView = view;
                addView(contentView);
                break;
            case ViewState.LOADING:
                if (loadingView != null) {
                    removeView(loadingView);
                }
                loadingView = view;
                addView(loadingView);
                break;
            case ViewState.EMPTY:
                if (emptyView != null) {
                    removeView(emptyView);
                }
                emptyView = view;
                addView(emptyView);
                break;
            case ViewState.ERROR:
                if (errorView != null) {
                    removeView(errorView);
                }
                errorView = view;
                addView(errorView);
                break;
        }

        if (switchToState) {
            setViewState(state);
        }
    }

    public void setViewForState(View view, int state) {
        setViewForState(view, state, false);
    }

    /**
     * Inflates with this as parent but not attached, so the layout's root parameters are kept,
     * then passes the view to the View overload.
     */
    public void setViewForState(int layoutRes, int state, boolean switchToState) {
        if (inflater == null) {
            inflater = LayoutInflater.from(getContext());
        }
        View view = inflater.inflate(layoutRes, this, false);
        setViewForState(view, state, switchToState);
    }

    public void setViewForState(int layoutRes, int state) {
        setViewForState(layoutRes, state, false);
    }

    /**
     * initFromAttributes compares the viewState attribute against these values.
     */
    public static class ViewState {
        public static final int CONTENT = 0;
        public static final int ERROR = 1;
        public static final int EMPTY = 2;
        public static final int LOADING = 3;
    }

}

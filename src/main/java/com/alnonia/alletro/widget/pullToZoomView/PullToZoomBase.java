package com.alnonia.alletro.widget.pullToZoomView;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

import com.alnonia.alletro.R;

/**
 * A container around one scrolling root view with a header that stretches when the root is
 * pulled down at its top. Subclasses build the root and the header, resize the header in
 * onPull and spring it back in onRelease. The attribute ptzA_contentView names the layout of
 * the scrolling content.
 */
public abstract class PullToZoomBase<T extends View> extends LinearLayout implements ViewConfigurer<T> {

    private static final float FRICTION = 2.0F;

    protected T rootView;
    protected View headerView;
    protected View zoomView;

    private boolean zoomEnabled = true;
    private boolean parallax = true;
    private boolean headerHidden;
    private boolean zooming;
    private boolean beingDragged;
    private float lastY;
    private float initialY;
    private final int touchSlop;

    public PullToZoomBase(Context context) {
        this(context, null);
    }

    @SuppressWarnings("unchecked")
    public PullToZoomBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        rootView = (T) createView(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PullToZoomView);
        configure(a);
        a.recycle();
        addView(rootView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    protected abstract View createView(Context context, AttributeSet attrs);

    /**
     * @param scrollValue how far the header is pulled, as a negative number of pixels
     */
    protected abstract void onPull(int scrollValue);

    protected abstract void onRelease();

    protected abstract boolean isAtTop();

    public abstract void setHeaderView(View headerView);

    public abstract void setZoomView(View zoomView);

    public View getHeaderView() {
        return headerView;
    }

    public View getZoomView() {
        return zoomView;
    }

    public void setZoomEnabled(boolean zoomEnabled) {
        this.zoomEnabled = zoomEnabled;
    }

    public void setParallax(boolean parallax) {
        this.parallax = parallax;
    }

    protected boolean canZoom() {
        return zoomEnabled;
    }

    /**
     * Whether the header scrolls slower than the content (parallax).
     */
    protected boolean isOverscrolled() {
        return parallax;
    }

    public boolean isHeaderHidden() {
        return headerHidden;
    }

    public void setHideHeader(boolean hideHeader) {
        this.headerHidden = hideHeader;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (!canZoom() || headerHidden) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (isAtTop()) {
                    initialY = lastY = event.getY();
                    beingDragged = false;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (isAtTop() && event.getY() - lastY > touchSlop) {
                    lastY = event.getY();
                    beingDragged = true;
                }
                break;
            default:
                beingDragged = false;
                break;
        }
        return beingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!canZoom() || headerHidden) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                return isAtTop();
            case MotionEvent.ACTION_MOVE:
                if (beingDragged) {
                    lastY = event.getY();
                    int scrollValue = Math.round(Math.min(initialY - lastY, 0) / FRICTION);
                    zooming = scrollValue != 0;
                    onPull(scrollValue);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (beingDragged) {
                    beingDragged = false;
                    if (zooming) {
                        zooming = false;
                        onRelease();
                    }
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }
}

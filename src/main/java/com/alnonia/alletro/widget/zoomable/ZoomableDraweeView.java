package com.alnonia.alletro.widget.zoomable;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.facebook.drawee.view.GenericDraweeView;

/**
 * A Fresco picture that its DefaultZoomableController zooms and pans; a single tap is a click.
 */
public class ZoomableDraweeView extends GenericDraweeView {

    private DefaultZoomableController zoomableController;
    private final GestureDetector tapDetector;

    public ZoomableDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        tapDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return performClick();
            }
        });
    }

    public void setZoomableController(DefaultZoomableController zoomableController) {
        this.zoomableController = zoomableController;
        zoomableController.setListener(this::invalidate);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int saveCount = canvas.save();
        if (zoomableController != null) {
            canvas.concat(zoomableController.getTransform());
        }
        super.onDraw(canvas);
        canvas.restoreToCount(saveCount);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        tapDetector.onTouchEvent(event);
        if (zoomableController != null && zoomableController.onTouchEvent(event)) {
            getParent().requestDisallowInterceptTouchEvent(zoomableController.isZoomed());
        }
        return true;
    }
}

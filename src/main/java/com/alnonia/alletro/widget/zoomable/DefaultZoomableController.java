package com.alnonia.alletro.widget.zoomable;

import android.graphics.Matrix;
import android.view.MotionEvent;

import com.alnonia.alletro.widget.gesture.TransformGestureDetector;

/**
 * Pinch to zoom and drag to pan: turns the gestures of a TransformGestureDetector into the
 * transform that ZoomableDraweeView draws its picture with. The scale stays between 1 and 3.
 */
public class DefaultZoomableController implements TransformGestureDetector.TransformListener {

    private static final float MAX_SCALE = 3f;

    private final TransformGestureDetector gestureDetector;
    private final Matrix transform = new Matrix();
    private final Matrix previousTransform = new Matrix();
    private final float[] values = new float[9];
    private Runnable listener;

    public DefaultZoomableController(TransformGestureDetector gestureDetector) {
        this.gestureDetector = gestureDetector;
        gestureDetector.setTransformListener(this);
    }

    public static DefaultZoomableController newInstance() {
        return new DefaultZoomableController(TransformGestureDetector.create());
    }

    /**
     * Told after each change of the transform.
     */
    void setListener(Runnable listener) {
        this.listener = listener;
    }

    Matrix getTransform() {
        return transform;
    }

    /**
     * True while the picture is zoomed in, so a pan moves it rather than the pager around it.
     */
    boolean isZoomed() {
        transform.getValues(values);
        return values[Matrix.MSCALE_X] > 1f;
    }

    boolean onTouchEvent(MotionEvent event) {
        return gestureDetector.onTouchEvent(event);
    }

    @Override
    public void onTransformBegin(TransformGestureDetector detector) {
        previousTransform.set(transform);
    }

    @Override
    public void onTransformUpdate(TransformGestureDetector detector) {
        transform.set(previousTransform);
        float scale = detector.getScale();
        transform.getValues(values);
        scale = Math.max(1f, Math.min(MAX_SCALE, values[Matrix.MSCALE_X] * scale)) / values[Matrix.MSCALE_X];
        transform.postScale(scale, scale, detector.getPreviousFocusX(), detector.getPreviousFocusY());
        transform.postTranslate(detector.getFocusDeltaX(), detector.getFocusDeltaY());
        if (!isZoomed()) {
            transform.reset();
        }
        if (listener != null) {
            listener.run();
        }
    }

    @Override
    public void onTransformEnd(TransformGestureDetector detector) {
    }
}

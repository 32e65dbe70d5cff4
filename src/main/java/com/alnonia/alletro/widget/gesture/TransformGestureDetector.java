/*
 * Converts the two-pointer state of a MultiTouchGestureDetector into a transform: the movement of
 * the pointers' mean point, the scale, and the rotation between the baseline and current
 * positions. The constructor registers this object as the detector's listener and forwards each
 * begin, update and end to its own TransformListener. All values are relative to the gesture start
 * or the last restart(), so a caller applying small steps calls restart() after each update.
 */
package com.alnonia.alletro.widget.gesture;

import android.view.MotionEvent;

public class TransformGestureDetector implements MultiTouchGestureDetector.Listener {
    public interface TransformListener {
        void onTransformBegin(TransformGestureDetector detector);
        void onTransformUpdate(TransformGestureDetector detector);
        void onTransformEnd(TransformGestureDetector detector);
    }

    private final MultiTouchGestureDetector detector;

    private TransformListener listener = null;

    public TransformGestureDetector(MultiTouchGestureDetector detector) {
        this.detector = detector;
        // Replaces any listener already set on the detector, because the detector holds only one.
        this.detector.setListener(this);
    }

    public static TransformGestureDetector create() {
        return new TransformGestureDetector(MultiTouchGestureDetector.create());
    }

    public void setTransformListener(TransformListener listener) {
        this.listener = listener;
    }

    public void reset() {
        detector.reset();
    }

    public boolean onTouchEvent(MotionEvent event) {
        return detector.onTouchEvent(event);
    }

    @Override
    public void onGestureBegin(MultiTouchGestureDetector detector) {
        if(listener != null) {
            listener.onTransformBegin(this);
        }
    }

    @Override
    public void onGestureUpdate(MultiTouchGestureDetector detector) {
        if(listener != null) {
            listener.onTransformUpdate(this);
        }
    }

    @Override
    public void onGestureEnd(MultiTouchGestureDetector detector) {
        if(listener != null) {
            listener.onTransformEnd(this);
        }
    }

    private float average(float[] data, int count) {
        float result = 0.0f;
        for (int i = 0; i < count; ++i) {
            result += data[i];
        }
        // A count of 0 returns 0 instead of dividing by zero.
        return (count > 0) ? result / count : 0.0f;
    }

    public void restart() {
        detector.restartGesture();
    }

    public float getPreviousFocusX() {
        return average(detector.getPreviousXs(), detector.getPointerCount());
    }

    public float getPreviousFocusY() {
        return average(detector.getPreviousYs(), detector.getPointerCount());
    }

    /**
     * The mean of current x minus the mean of baseline x. Baselines 100 and 200 with current
     * values 110 and 230 give 170 - 150 = 20.
     */
    public float getFocusDeltaX() {
        return average(detector.getCurrentXs(), detector.getPointerCount())
                - average(detector.getPreviousXs(), detector.getPointerCount());
    }

    public float getFocusDeltaY() {
        return average(detector.getCurrentYs(), detector.getPointerCount())
                - average(detector.getPreviousYs(), detector.getPointerCount());
    }

    /**
     * The ratio of the current distance between the two pointers to the baseline distance. From
     * (0,0) and (30,40), a distance of 50, to (0,0) and (60,80), a distance of 100, gives 2.
     * Baseline points that coincide give a float division by 0, which yields Infinity or NaN.
     */
    public float getScale() {
        if(detector.getPointerCount() < 2) {
            return 1.0f;
        }
        float px0 = detector.getPreviousXs()[1] - detector.getPreviousXs()[0];
        float py0 = detector.getPreviousYs()[1] - detector.getPreviousYs()[0];
        float cx0 = detector.getCurrentXs()[1] - detector.getCurrentXs()[0];
        float cy0 = detector.getCurrentYs()[1] - detector.getCurrentYs()[0];

        float dp = (float) Math.hypot(px0, py0);
        float dc = (float) Math.hypot(cx0, cy0);

        return dc / dp;
    }

    /**
     * The change in angle, in radians, of the vector from pointer 0 to pointer 1, not wrapped into
     * a range. Vector (1,0) turning to (0,1) gives π/2; with y pointing down on screen, positive
     * values mean clockwise.
     */
    public float getRotation() {
        if(detector.getPointerCount() < 2) {
            return 0.0f;
        }
        float px0 = detector.getPreviousXs()[1] - detector.getPreviousXs()[0];
        float py0 = detector.getPreviousYs()[1] - detector.getPreviousYs()[0];
        float cx0 = detector.getCurrentXs()[1] - detector.getCurrentXs()[0];
        float cy0 = detector.getCurrentYs()[1] - detector.getCurrentYs()[0];

        float ap = (float) Math.atan2(py0, px0);
        float ac = (float) Math.atan2(cy0, cx0);

        return ac - ap;
    }
}

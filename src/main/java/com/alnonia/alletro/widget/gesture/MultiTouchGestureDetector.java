/*
 * Follows up to two touch pointers and reports a begin, update and end lifecycle to a single
 * listener. Each down or up event ends any running gesture, clears the state and captures the
 * first two remaining pointers with previous positions equal to current ones. If a gesture was
 * running, it begins again right away, so the listener gets a fresh baseline whenever the set of
 * fingers changes. Move events update only the current positions, looked up by pointer id.
 * Previous positions stay at the baseline until restartGesture copies the current ones over.
 */
package com.alnonia.alletro.widget.gesture;

import android.view.MotionEvent;

public class MultiTouchGestureDetector {
    public interface Listener {
        void onGestureBegin(MultiTouchGestureDetector detector);
        void onGestureUpdate(MultiTouchGestureDetector detector);
        void onGestureEnd(MultiTouchGestureDetector detector);
    }

    private boolean inProgress;
    private int activePointers;
    /**
     * Slot i holds a pointer id, or -1 when empty. previousX/Y are the gesture's baseline and
     * currentX/Y are the latest positions.
     */
    private final int[] pointerIds = new int[2];
    private final float[] previousX = new float[2];
    private final float[] previousY = new float[2];
    private final float[] currentX = new float[2];
    private final float[] currentY = new float[2];
    private Listener listener = null;

    public MultiTouchGestureDetector() {
        reset();
    }

    public static MultiTouchGestureDetector create() {
        return new MultiTouchGestureDetector();
    }


    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void reset() {
        inProgress = false;
        // Only ids and the count are cleared; stale coordinates stay but are ignored because
        // readers use activePointers.
        activePointers = 0;

        for (int i = 0; i < 2; ++i) {
            pointerIds[i] = -1;
        }
    }

    private void notifyGestureBegin() {
        if (!inProgress) {
            inProgress = true;
            if (listener != null) {
                listener.onGestureBegin(this);
            }
        }
    }

    private void notifyGestureEnd() {
        if (inProgress) {
            inProgress = false;
            if (listener != null) {
                listener.onGestureEnd(this);
            }
        }
    }

    // Skips the pointer that is going up in this event.
    private int findValidPointerIndex(MotionEvent event, int expectedIndex) {
        int pointerCount=event.getPointerCount();
        int action=event.getActionMasked();
        int actionIndex=event.getActionIndex();
        // On an up event the rising pointer is skipped. With three pointers and the one at index 0
        // rising, slots 0 and 1 map to indices 1 and 2. With a single pointer on ACTION_UP, slot 0
        // becomes 1, which is out of range, so -1 is returned and nothing is captured.
        if ((action==MotionEvent.ACTION_UP
                || action==MotionEvent.ACTION_POINTER_UP) && expectedIndex >= actionIndex) {
            expectedIndex++;
        }
        return expectedIndex >= pointerCount?-1:expectedIndex;
    }

    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN: {
                // Read before notifyGestureEnd clears it. On a first ACTION_DOWN nothing was in
                // progress, so the gesture begins on the first move instead.
                boolean restart = inProgress;
                notifyGestureEnd();
                reset();

                for (int i = 0; i < 2; ++i) {
                    int index = findValidPointerIndex(event, i);

                    if (index == -1) {
                        break;
                    }

                    pointerIds[i] = event.getPointerId(index);
                    currentX[i] = previousX[i] = event.getX(index);
                    currentY[i] = previousY[i] = event.getY(index);
                    ++activePointers;
                }

                // Restart only if there was a gesture and fingers remain; lifting the last finger
                // simply ends it.
                if (restart && activePointers > 0) {
                    notifyGestureBegin();
                }
                break;
            }
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_UP: {
                boolean restart = inProgress;
                notifyGestureEnd();
                reset();

                for (int i = 0; i < 2; ++i) {
                    int index = findValidPointerIndex(event, i);

                    if (index == -1) {
                        break;
                    }

                    pointerIds[i] = event.getPointerId(index);
                    currentX[i] = previousX[i] = event.getX(index);
                    currentY[i] = previousY[i] = event.getY(index);
                    ++activePointers;
                }

                if (restart && activePointers > 0) {
                    notifyGestureBegin();
                }
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                for (int i = 0; i < 2; ++i) {
                    // Pointers are matched by id because indices shift between events; a slot
                    // whose pointer isn't found keeps its last position.
                    int index = event.findPointerIndex(pointerIds[i]);

                    if (index == -1) {
                        continue;
                    }

                    currentX[i] = event.getX(index);
                    currentY[i] = event.getY(index);
                }

                // shouldStartGesture returns true here, so the first move starts a gesture; a
                // subclass can override it to delay the start.
                if (!inProgress && shouldStartGesture()) {
                    notifyGestureBegin();
                }

                if(inProgress) {
                    if(listener != null) {
                        listener.onGestureUpdate(this);
                    }
                }
                break;
            }
            case MotionEvent.ACTION_CANCEL:
                notifyGestureEnd();
                reset();
                break;
            default:
                break;
        }

        // Always true, so the caller keeps receiving the rest of the event stream.
        return true;
    }

    /**
     * Does nothing outside a gesture. Otherwise it ends the gesture, makes the current positions
     * the new baseline and begins again, so later deltas are measured from now.
     */
    public void restartGesture() {
        if(!inProgress) {
            return;
        }

        notifyGestureEnd();

        for (int i = 0; i < 2; ++i) {
            previousX[i] = currentX[i];
            previousY[i] = currentY[i];
        }

        notifyGestureBegin();
    }

    public int getPointerCount() {
        return activePointers;
    }

    /**
     * These return the internal arrays, so callers see live values. Only the first
     * getPointerCount() entries are valid.
     */
    public float[] getPreviousXs() {
        return previousX;
    }

    public float[] getPreviousYs() {
        return previousY;
    }

    public float[] getCurrentXs() {
        return currentX;
    }

    public float[] getCurrentYs() {
        return currentY;
    }

    protected boolean shouldStartGesture() {
        return true;
    }
}

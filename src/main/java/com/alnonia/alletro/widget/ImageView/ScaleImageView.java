/*
 * Lets the user drag and pinch-zoom the view by moving and resizing its own layout bounds inside
 * the parent, not by using a drawing matrix. onTouchEvent drags with one finger. After a second
 * finger goes down, it grows or shrinks the frame one zoom step at a time around the pinch centre
 * via applyZoom. On release, setRect refits the frame to the image's aspect ratio; then
 * checkScaleBounds corrects an out-of-range size, or adjustToBounds aligns the position. onLayout
 * records the fitted width as baseWidth after construction or setImageBitmap.
 */
package com.alnonia.alletro.widget.ImageView;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

public class ScaleImageView extends ImageView {
    private float previousDistance, currentDistance; // finger spacing before and during a pinch
    /**
     * Raw screen position of the previous event, plus the finger's offset inside the view at the
     * down event; drags keep these offsets so the view stays under the finger.
     */
    private int lastRawX, lastRawY, downX, touchOffsetY;
    // touchMode: 0 idle, 1 dragging, 2 pinching; animateFlags: 1 animate scale, 2 animate translate
    private int touchMode, baseWidth, imageWidth, imageHeight, animateFlags;
    /**
     * Area that adjustToBounds centres a smaller frame in, or makes a larger frame cover.
     */
    private int frameWidth, frameHeight;
    // zoom: the share of the width that one pinch step adds or takes; a release shrinks a view
    // wider than maxScaleRatio times its fitted width back to that width
    private float pivotX, pivotY, zoom = 0.1f, minScaleRatio, maxScaleRatio = 3f;
    /**
     * Pinch centre as a fraction of the view's size, multiplied by zoom; it splits each zoom step
     * between opposite edges.
     */
    private float[] centerRatio;
    private Bitmap bitmap;
    private TranslateAnimation translateAnimation;

    public ScaleImageView(Context context) {
        super(context);
    }

    public ScaleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private float spacing(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    // touchMode 3 enlarges the frame around the pinch centre, 4 shrinks it
    private void applyZoom(float zoom, int touchMode) {
        // Example: a pinch centred in a 600×400 view gives centerRatio (0.05, 0.05). Mode 3 moves
        // left out by 30 and right by about (0.1 - 0.05) * 600 = 30, giving about 660×440. Mode 4
        // shrinks by the same amounts.
        int left = 0, top = 0, right = 0, bottom = 0;
        if (touchMode == 3) {
            left = getLeft() - (int) (centerRatio[0] * getWidth());
            top = getTop() - (int) (centerRatio[1] * getHeight());
            right = getRight() + (int) ((zoom - centerRatio[0]) * getWidth());
            bottom = getBottom() + (int) ((zoom - centerRatio[1]) * getHeight());
        } else if (touchMode == 4) {
            left = getLeft() + (int) (centerRatio[0] * getWidth());
            top = getTop() + (int) (centerRatio[1] * getHeight());
            right = getRight() - (int) ((zoom - centerRatio[0]) * getWidth());
            bottom = getBottom() - (int) ((zoom - centerRatio[1]) * getHeight());
        }
        setFrame(left, top, right, bottom);
    }

    private void layoutAt(int left, int top, int right, int bottom) {
        layout(left, top, right, bottom);
    }

    /**
     * Per axis, a frame smaller than the area is centred, and a larger one is moved to leave no
     * gap. If both edge checks fire, the bottom or right one wins because it runs second. Example:
     * area width 1080, width 900 and left 50 give deltaX = 90 - 50 = 40.
     */
    final void adjustToBounds() {
        int deltaX = 0, deltaY = 0;

        if (getHeight() < frameHeight) {
            deltaY = ((frameHeight - getHeight()) / 2) - getTop();
        }
        if (getWidth() < frameWidth) {
            deltaX = ((frameWidth - getWidth()) / 2) - getLeft();
        }
        if (getHeight() >= frameHeight) {
            if (getTop() > 0) {
                deltaY = -getTop();
            }
            if (getBottom() < frameHeight) {
                deltaY = frameHeight - getBottom();
            }
        }
        if (getWidth() >= frameWidth) {
            if (getLeft() > 0) {
                deltaX = -getLeft();
            }
            if (getRight() < frameWidth) {
                deltaX = frameWidth - getRight();
            }
        }
        translate(deltaX, deltaY);
    }

    private float[] midPoint(MotionEvent event) {
        float[] fArr = new float[2];
        float x1 = event.getX(0);
        float y1 = event.getY(0);
        float x2 = event.getX(1);
        float y2 = event.getY(1);
        fArr[0] = Math.abs((x2 - x1) / 2);
        fArr[1] = Math.abs((y2 - y1) / 2);
        fArr[0] = Math.max(x1, x2) - fArr[0];
        fArr[1] = Math.max(y1, y2) - fArr[1];
        return fArr;
    }

    public void translate(int deltaX, int deltaY) {
        layout(getLeft() + deltaX, getTop() + deltaY, getLeft() + deltaX + getWidth(),
                getTop() + deltaY + getHeight());
        // With bit 2 set, the content animates from its old position back to the new one over 300
        // ms, so the jump looks like a slide.
        if ((animateFlags & 2) != 0) {
            translateAnimation = new TranslateAnimation(-deltaX, 0, -deltaY, 0);
            translateAnimation.setInterpolator(new AccelerateInterpolator());
            translateAnimation.setDuration(300);
            startAnimation(translateAnimation);
        }
    }

    /**
     * Returns false before any pinch or when the width is in range. Otherwise it changes the size
     * by whole zoom steps until it is in range and returns true. Example: baseWidth 500 and
     * maxScaleRatio 3 cap the width at 1500. A 1600-wide frame with centerRatio[0] 0.05 loses
     * about 80 per side once, reaching about 1440, so scaleX ≈ 1600/1440 ≈ 1.11.
     */
    public boolean checkScaleBounds() {
        int width = getWidth(), height = getHeight(), left, top, right, bottom;
        float scaleX = 1.0f, scaleY = 1.0f;

        if (centerRatio == null) {
            return false;
        }
        if (getWidth() > baseWidth * maxScaleRatio) {
            while (getWidth() > baseWidth * maxScaleRatio) { // max scale constraint
                left = getLeft() + (int) (centerRatio[0] * getWidth());
                top = getTop() + (int) (centerRatio[1] * getHeight());
                right = getRight() - (int) ((zoom - centerRatio[0]) * getWidth());
                bottom = getBottom() - (int) ((zoom - centerRatio[1]) * getHeight());
                setFrame(left, top, right, bottom);
            }
            scaleX = (float) width / getWidth();
            scaleY = (float) height / getHeight();
        }
        if (getWidth() < baseWidth * minScaleRatio) {
            while (getWidth() < baseWidth * minScaleRatio) { // min scale constraint
                left = getLeft() - (int) (centerRatio[0] * getWidth());
                top = getTop() - (int) (centerRatio[1] * getHeight());
                right = getRight() + (int) ((zoom - centerRatio[0]) * getWidth());
                bottom = getBottom() + (int) ((zoom - centerRatio[1]) * getHeight());
                setFrame(left, top, right, bottom);
            }
            scaleX = (float) width / getWidth();
            scaleY = (float) height / getHeight();
        }
        // The factors are old size over new size, so the animation starts at the old look and
        // settles at the new size around pivotX/pivotY. Without bit 1, the frame is refitted and
        // aligned at once.
        if (scaleX != 1.0f || scaleY != 1.0f) {
            if ((animateFlags & 1) == 0) {
                setRect();
                adjustToBounds();
            } else {
                ScaleAnimation scaleAnimation;
                scaleAnimation = new ScaleAnimation(scaleX, 1, scaleY, 1, Animation.RELATIVE_TO_SELF,
                        pivotX, Animation.RELATIVE_TO_SELF, pivotY);
                scaleAnimation.setDuration(300);
                scaleAnimation.setInterpolator(new AccelerateInterpolator());
                scaleAnimation.setAnimationListener(new ScaleAnimationListener(this));
                startAnimation(scaleAnimation);
            }
            return true;
        }
        return false;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // baseWidth is set before setRect, so the layout calls made by setRect and adjustToBounds
        // skip this branch. The first alignment runs without animation, and then both flag bits
        // are set.
        if (baseWidth == 0) { // lazy loaded measurements
            baseWidth = right - left;
            setRect();
            animateFlags = 0x00;
            adjustToBounds();
            animateFlags = 3;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int x, y;

        // The mask drops the pointer index, so ACTION_POINTER_1_DOWN matches every extra finger
        // down.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                touchMode = 1;
                x = (int) event.getRawX(); // 相对于屏幕左上角 x 坐标
                y = (int) event.getRawY(); // 相对于屏幕左上角 y 坐标
                lastRawX = x;
                lastRawY = y;
                downX = (int) event.getX(); // 相对于Icon左上角 x 坐标
                touchOffsetY = y - getTop();
                if (event.getPointerCount() == 2) {
                    previousDistance = spacing(event);
                }
                break;
            case MotionEvent.ACTION_UP:
                // A release always refits to the image aspect first, and aligns the position only
                // when no scale correction was made.
                touchMode = 0;
                setRect();
                if (!checkScaleBounds()) {
                    adjustToBounds();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Moving Constraints
                if (touchMode == 1) {
                    // Uses the raw position stored by the previous event and then stores the
                    // current one, so each move applies the previous event's position.
                    layoutAt(lastRawX - downX, lastRawY - touchOffsetY,
                            lastRawX + getWidth() - downX, lastRawY - touchOffsetY + getHeight());
                    lastRawX = (int) event.getRawX();
                    lastRawY = (int) event.getRawY();
                } else if (touchMode == 2 && spacing(event) > 10.0f) {
                    currentDistance = spacing(event);
                    float f = currentDistance - previousDistance;
                    if (f != 0.0f && Math.abs(f) > 5.0f) {
                        if (f > 0.0f) {
                            applyZoom(zoom, 3);
                        } else {
                            applyZoom(zoom, 4);
                        }
                        previousDistance = currentDistance;
                    }
                }
                break;
            case MotionEvent.ACTION_POINTER_1_DOWN:
                centerRatio = midPoint(event);
                pivotX = centerRatio[0] / getWidth();
                pivotY = centerRatio[1] / getHeight();
                centerRatio[0] = (centerRatio[0] / getWidth()) * zoom;
                centerRatio[1] = (centerRatio[1] / getHeight()) * zoom;
                // Fingers 10 px apart or closer leave touchMode unchanged, so a drag continues.
                if (spacing(event) > 10.0f) {
                    touchMode = 2;
                    previousDistance = spacing(event);
                }
                break;
            case MotionEvent.ACTION_POINTER_1_UP:
                // Dragging stops too; movement resumes only after a new ACTION_DOWN.
                touchMode = 0;
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        super.setImageBitmap(bitmap);
        // Resetting baseWidth makes the next onLayout measure and fit the new image.
        baseWidth = 0;
        imageWidth = bitmap.getWidth();
        imageHeight = bitmap.getHeight();
        if (this.bitmap != null && !this.bitmap.isRecycled()) {
            this.bitmap.recycle();
        }
        this.bitmap = bitmap;
    }

    public void setRect() {
        // Fits the image's aspect ratio into the current size, keeping the top-left corner and
        // adding 1 px each way. Example: a 1080×1920 frame and an 800×600 image give ratio
        // min(1.35, 3.2) = 1.35, so the frame becomes 1081×811.
        float ratio = Math.min((float) getWidth() / imageWidth, (float) getHeight() / imageHeight);
        int w, h;
        w = (int) (imageWidth * ratio);
        h = (int) (imageHeight * ratio);
        w += 1;
        h += 1;
        int l = getLeft();
        int t = getTop();
        layout(l, t, l + w, t + h);
    }

}

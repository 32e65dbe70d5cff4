/*
 * Plays a frame animation as the view's background and hands the listener to an AnimationEndTask.
 * The task is posted on a Handler once the summed frame durations have elapsed.
 */
package com.alnonia.alletro.widget.ImageView;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.ImageView;

public class AnimationImageView extends ImageView {

    private AnimationDrawable animationDrawable;
    /**
     * Guards playFrames, so a call made while this is true is ignored.
     */
    boolean isRunning = false;
    public AnimationListener animationListener;

    public AnimationImageView(Context context) {
        super(context);
    }

    public AnimationImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AnimationImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public AnimationImageView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * @param animationDrawable   An animation
     * @param animationListener 动画播放完毕后的回调
     */
    public void playFrames(AnimationDrawable animationDrawable, AnimationListener animationListener) {
        if (!isRunning) {
            this.animationDrawable = animationDrawable;
            AnimationImageView.this.animationListener = animationListener;
            // The animation goes in as the background, not the image content, so any image set on
            // the view is drawn over it.
            setBackground(animationDrawable);
            animationDrawable.start();
            if (animationListener != null) {
                animationListener.onStart();
                isRunning = true;
            }
            // Sum of the frame durations in milliseconds; three frames of 100 ms post the end task
            // 300 ms after start. The Handler binds to the calling thread's looper, so call this
            // from the UI thread.
            int totalDuration = 0;
            for (int i = 0; i < animationDrawable.getNumberOfFrames(); i++) {
                totalDuration += animationDrawable.getDuration(i);
            }
            (new Handler()).postDelayed(new AnimationEndTask(this, animationListener), totalDuration);
        }
    }
}

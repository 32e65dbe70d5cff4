/*
 * When the callback animation finishes, dismisses callBackDialog and, if it exists, shareDialog,
 * so both popups close together at the end of the animation.
 */
package com.alnonia.alletro.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * 经验回调动画监听器
 * 
 */
class CallBackAnimatorListener extends AnimatorListenerAdapter {
    final ActivityArticleDetail activity;

    CallBackAnimatorListener(ActivityArticleDetail activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator a) {
        activity.callBackDialog.dismiss();
        if (activity.shareDialog != null) {
            activity.shareDialog.dismiss();
        }
    }
}

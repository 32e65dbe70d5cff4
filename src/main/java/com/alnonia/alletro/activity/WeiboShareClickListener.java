/*
 * Forwards each click to the activity's shareToWeibo; the listener keeps nothing but the activity
 * reference.
 */
package com.alnonia.alletro.activity;

import android.view.View;

/**
 * 点击分享到微博上的响应
 * 
 */
class WeiboShareClickListener implements View.OnClickListener {
    final ActivityArticleDetail activity;

    WeiboShareClickListener(ActivityArticleDetail activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.shareToWeibo();
    }
}

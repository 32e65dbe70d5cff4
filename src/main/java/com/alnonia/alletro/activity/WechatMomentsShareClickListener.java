/*
 * Forwards each click to the activity's shareToWechatMoments; the listener holds only the activity
 * reference and no state of its own.
 */
package com.alnonia.alletro.activity;

import android.view.View;

class WechatMomentsShareClickListener implements View.OnClickListener {
    final ActivityArticleDetail activity;

    WechatMomentsShareClickListener(ActivityArticleDetail activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.shareToWechatMoments();
    }
}

/*
 * Behaves the same as WechatMomentsShareClickListener: every click calls the activity's
 * shareToWechatMoments, so the two are interchangeable.
 */
package com.alnonia.alletro.activity;

import android.view.View;

class WechatMomentsShareClickListenerTwo implements View.OnClickListener {
    final ActivityArticleDetail activity;

    WechatMomentsShareClickListenerTwo(ActivityArticleDetail activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.shareToWechatMoments();
    }
}

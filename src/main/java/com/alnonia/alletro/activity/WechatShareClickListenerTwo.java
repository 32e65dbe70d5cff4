/*
 * Identical to WechatShareClickListener: each click calls the activity's shareToWechat, so the two
 * listeners are interchangeable.
 */
package com.alnonia.alletro.activity;

import android.view.View;

class WechatShareClickListenerTwo implements View.OnClickListener {
    final ActivityArticleDetail activity;

    WechatShareClickListenerTwo(ActivityArticleDetail activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.shareToWechat();
    }
}

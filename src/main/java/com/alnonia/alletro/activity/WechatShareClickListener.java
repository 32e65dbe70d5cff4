/*
 * Forwards each click to the activity's shareToWechat; its only state is the activity reference.
 */
package com.alnonia.alletro.activity;

import android.view.View;

class WechatShareClickListener implements View.OnClickListener {
    final ActivityArticleDetail activity;

    WechatShareClickListener(ActivityArticleDetail activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.shareToWechat();
    }
}

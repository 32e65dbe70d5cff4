/*
 * Reacts to share-result messages: code 2336 always shows a plain success popup with its
 * animation, while code 2335 also raises articlePoint by one.
 */
package com.alnonia.alletro.activity;

import android.os.Handler;
import android.os.Message;

/**
 * 分享完成后的回调的处理
 * 
 */
class ShareResultHandler extends Handler {
    final ActivityArticleDetail activity;

    ShareResultHandler(ActivityArticleDetail activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
        case 2336:
            activity.showCallBackDialog("分享成功！");
            activity.callBackAnimator.start();
            break;
        case 2335:
            // With no loaded article, or an isShare value other than 1, code 2335 shows nothing at
            // all.
            if (activity.article != null && activity.article.get__article_isShare() == 1) {
                activity.articlePoint++;
                activity.showCallBackDialog("分享成功！社区经验UP~");
                activity.callBackAnimator.start();
            }
            break;
        default:
            break;
        }
    }
}

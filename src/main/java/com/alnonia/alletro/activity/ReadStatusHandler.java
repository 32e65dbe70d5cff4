/*
 * Handles read-state messages on the handler's thread: code 2335 may reward a finished read, and
 * code 2336 shows msg.obj as a short toast.
 */
package com.alnonia.alletro.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

/**
 * 显示阅读状态
 * 
 */
class ReadStatusHandler extends Handler {
    final ActivityArticleDetail activity;

    ReadStatusHandler(ActivityArticleDetail activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
        case 2335:
            // The reward (one more articlePoint, the callback dialog and its animation) is given
            // only when the article is loaded and reports isRead as 1.
            if (activity.article != null && activity.article.get__article_isRead() == 1) {
                activity.articlePoint++;
                activity.showCallBackDialog("阅读完成！社区经验UP~");
                activity.callBackAnimator.start();
            }
            break;
        case 2336:
            // msg.obj must be a String, or the cast throws.
            Toast.makeText(activity.getApplicationContext(), (String) msg.obj, Toast.LENGTH_SHORT).show();
            break;
        default:
            break;
        }
    }
}

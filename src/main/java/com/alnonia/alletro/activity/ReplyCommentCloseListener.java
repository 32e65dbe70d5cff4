/*
 * Closes the reply-comment dialog on click; the null and isShowing checks turn a click with no
 * open dialog into a no-op.
 */
package com.alnonia.alletro.activity;

import android.view.View;

class ReplyCommentCloseListener implements View.OnClickListener {
    final ActivityArticleDetail activity;

    ReplyCommentCloseListener(ActivityArticleDetail activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.replyCommentDialog != null) {
            if (activity.replyCommentDialog.isShowing()) {
                activity.replyCommentDialog.dismiss();
            }
        }
    }
}

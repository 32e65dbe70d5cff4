/*
 * Copies the content of the comment at commentIndex to the clipboard, shows a confirmation, and
 * then closes the reply dialog if it is showing.
 */
package com.alnonia.alletro.activity;

import android.view.View;

import com.toast.util.MessageUtil;
import com.alnonia.alletro.util.ClipboardUtil;

class CopyCommentListener implements View.OnClickListener {
    final ActivityArticleDetail activity;

    CopyCommentListener(ActivityArticleDetail activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // commentIndex has to be a valid index into displayedComments, or get throws before
        // anything is copied.
        ClipboardUtil.copy(activity.displayedComments.get(activity.commentIndex).getContent(), activity);
        MessageUtil.show("复制成功");
        if (activity.replyCommentDialog != null) {
            if (activity.replyCommentDialog.isShowing()) {
                activity.replyCommentDialog.dismiss();
            }
        }
    }
}

/*
 * Dismisses replyCommentDialog on click with no checks, so the dialog must exist whenever this
 * listener can fire.
 */
package com.alnonia.alletro.activity;

import android.view.View;

class ReplyCommentDismissListener implements View.OnClickListener {
    final ActivityArticleDetail activity;

    ReplyCommentDismissListener(ActivityArticleDetail activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.replyCommentDialog.dismiss();
    }
}

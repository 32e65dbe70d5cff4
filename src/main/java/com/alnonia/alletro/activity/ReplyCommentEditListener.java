package com.alnonia.alletro.activity;

import android.content.Intent;
import android.view.View;

class ReplyCommentEditListener implements View.OnClickListener {
    final ActivityArticleDetail activity;

    ReplyCommentEditListener(ActivityArticleDetail activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A null user, a userId of -1 or a logged-out session each go to login with request code
        // 2344 instead of the editor.
        if (activity.app.getUser() == null || activity.app.getUser().getUserId() == -1 || !activity.app.getUser().isLogin()) {
            Intent loginIntent = new Intent(activity, com.alnonia.alletro.activity.ActivityLoginIndex.class);
            loginIntent.putExtra("isMainLogin", true);
            activity.startActivityForResult(loginIntent, 2344);
        } else {
            Intent intent = new Intent(activity, com.alnonia.alletro.activity.ActivityEditComments.class);
            intent.putExtra("post_id", activity.articleId);
            // commentIndex must be a valid index into displayedComments, or get() throws.
            intent.putExtra("title", activity.displayedComments.get(activity.commentIndex).getComment_user());
            intent.putExtra("comment_id", activity.displayedComments.get(activity.commentIndex).getComment_id());
            activity.startActivity(intent);
            // Set only on the editor path, never when redirecting to login.
            activity.returnFromComments = true;
        }
    }
}

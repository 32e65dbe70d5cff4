/*
 * Starts a reply to the comment at commentIndex, sending the user to login first when there is no
 * usable session.
 */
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
        // The null check runs first, so getSession is never dereferenced when null; a user id of
        // -1 or a logged-out session also counts as not logged in.
        if (activity.app.getSession() == null || activity.app.getSession().getUserId() == -1 || !activity.app.getSession().isLoggedIn()) {
            Intent loginIntent = new Intent(activity, com.alnonia.alletro.app.LoginIndexActivity_.class);
            loginIntent.putExtra("isMainLogin", true);
            // Request code 2344 delivers the login result back to the activity's onActivityResult.
            activity.startActivityForResult(loginIntent, 2344);
        } else {
            Intent intent = new Intent(activity, com.alnonia.alletro.app.CommentActivity_.class);
            intent.putExtra("ARTICLEID", String.valueOf(activity.articleId));
            intent.putExtra("USERNAME", activity.displayedComments.get(activity.commentIndex).getComment_user());
            intent.putExtra("COMMENTID", String.valueOf(activity.displayedComments.get(activity.commentIndex).getComment_id()));
            activity.startActivity(intent);
            // returnFromComments is set only on this branch, after the comment screen has been
            // started.
            activity.returnFromComments = true;
        }
    }
}

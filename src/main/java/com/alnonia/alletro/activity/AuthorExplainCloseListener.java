/*
 * Dismisses the activity's authorExplainDialog on click; the null and isShowing checks make a
 * click do nothing before the dialog exists or once it is already closed.
 */
package com.alnonia.alletro.activity;

import android.view.View;

/**
 * 关闭讲解的监听器
 * 
 */
class AuthorExplainCloseListener implements View.OnClickListener {
    final ActivityArticleDetail activity;

    AuthorExplainCloseListener(ActivityArticleDetail activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.authorExplainDialog != null) {
            if (activity.authorExplainDialog.isShowing()) {
                activity.authorExplainDialog.dismiss();
            }
        }
    }
}

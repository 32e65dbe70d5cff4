/*
 * Shows the activity's authorExplainDialog on click; the dialog must already be created when the
 * listener fires.
 */
package com.alnonia.alletro.activity;

import android.view.View;

/**
 * 点击显示展开详情的按钮
 * 
 */
class AuthorExplainShowListener implements View.OnClickListener {
    final ActivityArticleDetail activity;

    AuthorExplainShowListener(ActivityArticleDetail activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.authorExplainDialog.show();

    }
}

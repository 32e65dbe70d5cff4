/*
 * Shows the activity's expExplainDialog on click; the dialog must be created before any click
 * arrives.
 */
package com.alnonia.alletro.activity;

import android.view.View;

class ExpExplainShowListener implements View.OnClickListener {
    final ActivityArticleDetail activity;

    ExpExplainShowListener(ActivityArticleDetail activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.expExplainDialog.show();

    }
}

/*
 * Closes the activity's expExplainDialog on click, doing nothing when it has not been created or
 * is not showing.
 */
package com.alnonia.alletro.activity;

import android.view.View;

class ExpExplainCloseListener implements View.OnClickListener {
    final ActivityArticleDetail activity;

    ExpExplainCloseListener(ActivityArticleDetail activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.expExplainDialog != null) {
            if (activity.expExplainDialog.isShowing()) {
                activity.expExplainDialog.dismiss();
            }
        }
    }
}

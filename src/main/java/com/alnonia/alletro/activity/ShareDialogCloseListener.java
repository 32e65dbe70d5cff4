/*
 * Closes the activity's shareDialog on click without a null check, so the dialog must be created
 * first.
 */
package com.alnonia.alletro.activity;

import android.view.View;

/**
 * 分享Dialog关闭的监听器
 * 
 */
class ShareDialogCloseListener implements View.OnClickListener {
    final ActivityArticleDetail activity;

    ShareDialogCloseListener(ActivityArticleDetail activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.shareDialog.dismiss();
    }
}

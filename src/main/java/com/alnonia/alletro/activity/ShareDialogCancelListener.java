/*
 * Dismisses the activity's shareDialog on click; the dialog must already exist when this fires.
 */
package com.alnonia.alletro.activity;

import android.view.View;

/**
 * 取消分享
 * 
 */
class ShareDialogCancelListener implements View.OnClickListener {
    final ActivityArticleDetail activity;

    ShareDialogCancelListener(ActivityArticleDetail activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.shareDialog.dismiss();
    }
}

/*
 * On click, clears the activity's web cache and then reloads its comments, in that order.
 */
package com.alnonia.alletro.activity;

import android.view.View;

/**
 * 刷新的监听器
 * 
 */
class RefreshClickListener implements View.OnClickListener {
    final ActivityArticleDetail activity;

    RefreshClickListener(ActivityArticleDetail activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.clearWebCache();
        activity.reloadComments();
    }
}

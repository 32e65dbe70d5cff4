/*
 * Wraps an activity in an Rx Action0 whose call finishes it, so a Messenger registration can close
 * that screen when its message arrives.
 */
package com.alnonia.alletro.viewmodel.membercenter;

import android.app.Activity;

final class FinishActivityAction implements rx.functions.Action0 {
    private final Activity activity;

    private FinishActivityAction(Activity activity) {

        this.activity = activity;
    }

    static rx.functions.Action0 create(Activity activity) {
        return new FinishActivityAction(activity);
    }

    @Override public void call() {
        activity.finish();
    }
}

package com.alnonia.alletro.viewmodel.membercenter;

import android.app.Activity;

/**
 * Zero-argument action that finishes the activity given at creation. It keeps a strong reference
 * to that activity.
 */
final class FinishActivityAction implements rx.a.a {
    private final Activity activity;

    private FinishActivityAction(Activity activity) {

        this.activity = activity;
    }

    static rx.a.a create(Activity activity) {
        return new FinishActivityAction(activity);
    }

    @Override public void call() {
        activity.finish();
    }
}

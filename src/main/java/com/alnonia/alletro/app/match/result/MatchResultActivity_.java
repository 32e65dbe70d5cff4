/*
 * Hooks MatchResultActivity into an OnViewChangedNotifier so that registerEvents runs only once
 * the layout is in place. During onCreate the activity makes its own notifier current while it
 * registers itself as listener, then restores the previous notifier and sets the match-result
 * layout. Each setContentView overload notifies that notifier, which calls onViewChanged and so
 * registerEvents. setViewState is handed to UiThreadExecutor so the base state change is run
 * through the UI thread.
 */
package com.alnonia.alletro.app.match.result;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.alnonia.alletro.R;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MatchResultActivity_
    extends MatchResultActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // With this notifier current, the registration done in injectViewHooks_ goes to it and not
        // to whichever notifier was active before.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        injectViewHooks_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set after the previous notifier is restored. The notification still goes
        // to viewChangedNotifier_, because setContentView notifies that field directly.
        setContentView(R.layout.activity_match_result);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        //noinspection unchecked
        return ((T)(findViewById(id)));
    }

    private void injectViewHooks_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(((OnViewChangedListener) this));
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewChangedNotifier_.notifyViewChanged(((HasViews) this));
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewChangedNotifier_.notifyViewChanged(((HasViews) this));
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewChangedNotifier_.notifyViewChanged(((HasViews) this));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        registerEvents();
    }

    @Override
    public void setViewState(final int stateCode) {
        // The task id is empty and the delay is zero, so the state change is not grouped with
        // other tasks and no wait is asked for.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                MatchResultActivity_.super.setViewState(stateCode);
            }
        }, ((long)(0)));
    }

}

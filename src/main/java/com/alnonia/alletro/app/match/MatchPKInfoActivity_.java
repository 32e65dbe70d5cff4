/*
 * Lets MatchPKInfoActivity load reportId from its launch extras and call registerEvents once the
 * layout is set. onCreate makes this instance's notifier current while it reads the extras and
 * registers as a listener. It restores the previous notifier after super.onCreate, then sets
 * activity_match_pk_info. Every setContentView overload notifies, which leads to onViewChanged and
 * then registerEvents.
 */
package com.alnonia.alletro.app.match;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.alnonia.alletro.R;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MatchPKInfoActivity_
    extends MatchPKInfoActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousEventsDispatcherSnapshot = OnViewChangedNotifier.replaceNotifier(injector);
        // The extras are read before super.onCreate and before registerEvents, which needs
        // reportId to choose its title.
        initInjection(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousEventsDispatcherSnapshot);
        setContentView(R.layout.activity_match_pk_info);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((findViewById(id)));
    }

    private void initInjection(Bundle savedInstanceState) {
        loadExtras();
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notification follows the superclass call, so the new views exist when listeners run.
        injector.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        injector.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        injector.notifyViewChanged(this);
    }

    /**
     * Only REPORTID is read; when it is absent, reportId keeps whatever value it already had.
     */
    private void loadExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("REPORTID")) {
                reportId = extras_.getString("REPORTID");
            }
        }
    }

    /**
     * Keeps reportId in step with a replacement intent.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        loadExtras();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        registerEvents();
    }

    /**
     * Sends the superclass call through UiThreadExecutor with zero delay, so it runs on the main
     * thread.
     */
    @Override
    public void setViewState(final int viewState) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                MatchPKInfoActivity_.super.setViewState(viewState);
            }
        }
        , 0L);
    }


}

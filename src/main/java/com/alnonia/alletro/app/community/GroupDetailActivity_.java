/*
 * Adds androidannotations wiring to GroupDetailActivity: before super.onCreate it copies the int
 * GROUP_ID extra into groupId. It then sets the group detail layout, whose setContentView fires
 * the view hooks and, through onViewChanged, runs registerEvents. The nested builder creates
 * intents for this class under the same key, and setViewState is routed to the UI thread.
 */
package com.alnonia.alletro.app.community;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;

import com.alnonia.alletro.R;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class GroupDetailActivity_ extends GroupDetailActivity implements HasViews, OnViewChangedListener {
    private final OnViewChangedNotifier viewHooks = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The replacement lasts only through injection and super.onCreate. Registrations made in
        // that window land on viewHooks, and then the earlier notifier is restored.
        OnViewChangedNotifier previousViewHooks = OnViewChangedNotifier.replaceNotifier(this.viewHooks);
        this.initInjections(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousViewHooks);
        // Because the layout is set after super.onCreate returns, the hook calls registerEvents at
        // this point.
        this.setContentView(R.layout.activity_group_detail);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // A direct findViewById; view lookups through HasViews use it.
        return this.findViewById(id);
    }

    private void initInjections(Bundle savedInstanceState) {
        this.readIntentExtras();
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        this.viewHooks.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        this.viewHooks.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        this.viewHooks.notifyViewChanged(this);
    }

    public static GroupDetailActivity_.GroupDetailActivityBuilder builder(Context context) {
        return new GroupDetailActivity_.GroupDetailActivityBuilder(context);
    }

    private void readIntentExtras() {
        Bundle extras_ = this.getIntent().getExtras();
        // The value must be stored as an int, as withGroupId does. Bundle.getInt gives 0 for a
        // value of another type.
        if(extras_ != null && extras_.containsKey("GROUP_ID")) {
            this.groupId = extras_.getInt("GROUP_ID");
        }

    }

    /**
     * Keeps groupId in line with any new intent that carries the key; otherwise the old value
     * stays.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        this.readIntentExtras();
    }

    /**
     * Every setContentView overload leads here, so registerEvents runs once per content change.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        this.registerEvents();
    }

    @Override
    public void setViewState(final int viewState) {
        // The base setViewState is posted through UiThreadExecutor with zero delay, so the
        // MultiStateView change requested in registerEvents is applied on the main thread.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                GroupDetailActivity_.super.setViewState(viewState);
            }
        }, 0L);
    }

    public static class GroupDetailActivityBuilder extends ActivityIntentBuilder<GroupDetailActivity_.GroupDetailActivityBuilder> {
        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public GroupDetailActivityBuilder(Context context) {
            super(context, GroupDetailActivity_.class);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Dispatches to the support fragment, then the framework fragment, then an Activity
            // context. The support fragment path does not pass lastOptions. A non-Activity context
            // falls back to startActivity without the request code.
            if(this.supportFragment != null) {
                this.supportFragment.startActivityForResult(this.intent, requestCode);
            } else if(this.fragment != null) {
                this.fragment.startActivityForResult(this.intent, requestCode, this.lastOptions);
            } else if(this.context instanceof Activity) {
                ActivityCompat.startActivityForResult((Activity)this.context, this.intent, requestCode, this.lastOptions);
            } else {
                this.context.startActivity(this.intent, this.lastOptions);
            }

            return new PostActivityStarter(this.context);
        }

        /**
         * Stores an int, matching the getInt read in readIntentExtras.
         */
        public GroupDetailActivity_.GroupDetailActivityBuilder withGroupId(int groupId) {
            return super.extra("GROUP_ID", groupId);
        }
    }
}

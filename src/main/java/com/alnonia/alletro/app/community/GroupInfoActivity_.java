/*
 * Wraps GroupInfoActivity with androidannotations plumbing. The GROUP_INFO and EDITABLE intent
 * extras are copied into groupInfo and editable before super.onCreate, and the layout is set
 * afterward. The resulting view-changed notification calls registerEvents. builder() returns an
 * intent builder whose withGroupInfo and withEditable write those same keys, and setViewState is
 * posted to the UI thread.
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

public final class GroupInfoActivity_ extends GroupInfoActivity implements HasViews, OnViewChangedListener {
    private final OnViewChangedNotifier viewHooks = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // While injection and super.onCreate run, viewHooks is the current notifier, so this
        // activity's listener registration goes to it; the saved notifier is restored right after.
        OnViewChangedNotifier previousViewHooks = OnViewChangedNotifier.replaceNotifier(this.viewHooks);
        this.initInjections(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousViewHooks);
        // This setContentView fires viewHooks, which triggers registerEvents and with it the
        // toolbar click listener.
        this.setContentView(R.layout.activity_group_info);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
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

    public static GroupInfoActivity_.GroupInfoActivityBuilder builder(Context context) {
        return new GroupInfoActivity_.GroupInfoActivityBuilder(context);
    }

    private void readIntentExtras() {
        Bundle extras_ = this.getIntent().getExtras();
        // Each key is read on its own, so an intent may carry either one. A missing EDITABLE
        // leaves editable false, which hides the menu and its complete action.
        if(extras_ != null) {
            if(extras_.containsKey("GROUP_INFO")) {
                this.groupInfo = extras_.getString("GROUP_INFO");
            }
            if(extras_.containsKey("EDITABLE")) {
                // Bundle.getBoolean yields false for a value stored as another type.
                this.editable = extras_.getBoolean("EDITABLE");
            }
        }

    }

    @Override
    public void setIntent(Intent newIntent) {
        // Refreshes both fields from a replacing intent; keys absent from it keep their current
        // values.
        super.setIntent(newIntent);
        this.readIntentExtras();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Runs once per setContentView call, because every overload notifies viewHooks.
        this.registerEvents();
    }

    @Override
    public void setViewState(final int viewState) {
        // The base setViewState is scheduled on the main thread via UiThreadExecutor with an empty
        // id and no delay.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                GroupInfoActivity_.super.setViewState(viewState);
            }
        }, 0L);
    }

    public static class GroupInfoActivityBuilder extends ActivityIntentBuilder<GroupInfoActivity_.GroupInfoActivityBuilder> {
        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public GroupInfoActivityBuilder(Context context) {
            super(context, GroupInfoActivity_.class);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Picks the launcher in this order: support fragment, framework fragment, Activity. A
            // non-Activity context falls back to startActivity, where requestCode is not used and
            // no result returns.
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
         * Stored under GROUP_INFO and read back with getString.
         */
        public GroupInfoActivity_.GroupInfoActivityBuilder withGroupInfo(String groupInfo) {
            return super.extra("GROUP_INFO", groupInfo);
        }

        public GroupInfoActivity_.GroupInfoActivityBuilder withEditable(boolean editable) {
            // Stored as a boolean under EDITABLE, matching the getBoolean read.
            return super.extra("EDITABLE", editable);
        }
    }
}

/*
 * Adds androidannotations wiring to GroupApplyActivity: onCreate copies the GROUP_ID extra into
 * groupId and then sets the layout. Each setContentView call fires the view hooks, with this
 * activity registered as a listener, so registerEvents runs once the content view exists.
 * builder() returns a typed intent builder that writes the same GROUP_ID key, and setViewState is
 * moved onto the UI thread.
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

public final class GroupApplyActivity_ extends GroupApplyActivity implements HasViews, OnViewChangedListener {
    private final OnViewChangedNotifier viewHooks = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this activity's notifier only for injection and super.onCreate, so listeners
        // registered in that window attach to viewHooks; the previous notifier is put back right
        // after.
        OnViewChangedNotifier previousViewHooks = OnViewChangedNotifier.replaceNotifier(this.viewHooks);
        this.initInjections(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousViewHooks);
        // Setting the layout last means the hook, and with it registerEvents, fires after
        // super.onCreate has returned.
        this.setContentView(R.layout.activity_group_apply);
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

    public static GroupApplyActivity_.GroupApplyActivityBuilder builder(Context context) {
        return new GroupApplyActivity_.GroupApplyActivityBuilder(context);
    }

    /**
     * Reads GROUP_ID as a String. With no extras or no such key, the current groupId is kept,
     * which is null on first creation.
     */
    private void readIntentExtras() {
        Bundle extras_ = this.getIntent().getExtras();
        if(extras_ != null && extras_.containsKey("GROUP_ID")) {
            this.groupId = extras_.getString("GROUP_ID");
        }

    }

    /**
     * Re-reads the extras whenever the intent is replaced, so groupId follows the latest intent
     * that has the key.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        this.readIntentExtras();
    }

    /**
     * viewHooks calls this after every setContentView, so registerEvents runs again if the content
     * view is set again.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        this.registerEvents();
    }

    /**
     * The base call is posted through UiThreadExecutor with an empty id and zero delay, so it runs
     * on the main thread whichever thread calls it.
     */
    @Override
    public void setViewState(final int viewState) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                GroupApplyActivity_.super.setViewState(viewState);
            }
        }, 0L);
    }

    public static class GroupApplyActivityBuilder extends ActivityIntentBuilder<GroupApplyActivity_.GroupApplyActivityBuilder> {
        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public GroupApplyActivityBuilder(Context context) {
            super(context, GroupApplyActivity_.class);
        }

        /**
         * Starts from the support fragment, else from the framework fragment, else from the
         * context when it is an Activity. Any other context gets a plain startActivity, which
         * drops requestCode, so no result comes back.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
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
         * Writes the key that readIntentExtras reads, so the value reaches groupId.
         */
        public GroupApplyActivity_.GroupApplyActivityBuilder withGroupId(String groupId) {
            return super.extra("GROUP_ID", groupId);
        }
    }
}

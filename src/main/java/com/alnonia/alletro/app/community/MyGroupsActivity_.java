/*
 * Connects the group-list screen to its launch data and view setup. IntentBuilder stores a user id
 * under "USER_ID", and loadExtras copies it into userId before the base onCreate. Setting the
 * layout fires this instance's notifier, and that calls registerEvents, which reads userId for the
 * title. setIntent reloads the id, and setViewState is moved onto the UI thread.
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

public final class MyGroupsActivity_
    extends MyGroupsActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this instance's notifier current so init_ registers into it, and puts the previous
        // notifier back once super.onCreate returns.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Runs after the extras are loaded, so registerEvents, reached through the notifier, sees
        // the final userId when it chooses the title.
        setContentView(R.layout.activity_my_groups);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        // Must run before super.onCreate so userId is set for whatever the base creation calls.
        loadExtras();
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every overload runs registerEvents, so the title is chosen again on each layout change.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static MyGroupsActivity_.IntentBuilder getIntentBuilder(Context context) {
        return new MyGroupsActivity_.IntentBuilder(context);
    }

    private void loadExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            // Without the key, userId stays null and the first title is shown. For example,
            // setUserId("42") makes userId "42" and picks the second title.
            if (extras_.containsKey("USER_ID")) {
                this.userId = extras_.getString("USER_ID");
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Loads the id from the intent that super.setIntent just stored.
        loadExtras();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        registerEvents();
    }

    @Override
    public void setViewState(final int viewState) {
        // Posts the base setViewState to the UI thread with zero delay.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                MyGroupsActivity_.super.setViewState(viewState);
            }

        }
        , 0L);
    }

    public static class IntentBuilder
        extends ActivityIntentBuilder<MyGroupsActivity_.IntentBuilder> {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public IntentBuilder(Context context) {
            super(context, MyGroupsActivity_.class);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Start order: support fragment, then platform fragment, then an Activity context for
            // a result. A plain context starts the intent without a request code.
            if (supportFragment!= null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (fragment!= null) {
                    fragment.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

    public MyGroupsActivity_.IntentBuilder setUserId(String userId) {
        // The key here must match the one loadExtras reads.
        return super.extra("USER_ID", userId);
    }

    }

}

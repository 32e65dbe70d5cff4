/*
 * Feeds UserInfoActivity its user and its layout. The serialized User under the "USER" extra is
 * copied into the user field before super.onCreate, and again whenever setIntent replaces the
 * intent. onCreate also registers this activity with its own view notifier, so setting the layout
 * triggers registerEvents. UserInfoActivityIntentBuilder puts the user into that extra and decides
 * how to start the screen for a result.
 */
package com.alnonia.alletro.app.membercenter;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;

import com.alnonia.alletro.R;
import com.alnonia.alletro.model.response.membercenter.User;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class UserInfoActivity_ extends UserInfoActivity implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping in viewNotifier around injectAnnotations and super.onCreate makes the listener
        // registration attach to this instance's notifier. The previous static notifier is
        // restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        injectAnnotations(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_user_info);
    }

    @Override
    public <T extends View>T internalFindViewById(int id) {
        return findViewById(id);
    }

    private void injectAnnotations(Bundle savedInstanceState) {
        // Extras are read first, so user is already set when super.onCreate is entered.
        injectExtras();
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener)this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewNotifier.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewNotifier.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewNotifier.notifyViewChanged((HasViews) this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        registerEvents();
    }

    @Override
    public void setViewState(final int state) {
        // Queues the base setViewState on the UI thread through UiThreadExecutor with no delay.
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                UserInfoActivity_.super.setViewState(state);
            }
        }, 0);
    }

    public static UserInfoActivity_.UserInfoActivityIntentBuilder intentBuilder(Context context) {
        return new UserInfoActivity_.UserInfoActivityIntentBuilder(context);
    }

    private void injectExtras() {
        Bundle extras_ = this.getIntent().getExtras();
        // With no extras bundle, or no "USER" key, user keeps whatever value it had before.
        if (extras_!= null) {
            if (extras_.containsKey("USER")) {
                this.user = ((User) extras_.getSerializable("USER"));
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Re-reads the extras so user follows the newly stored intent.
        super.setIntent(newIntent);
        injectExtras();
    }

    public static class UserInfoActivityIntentBuilder extends ActivityIntentBuilder<UserInfoActivity_.UserInfoActivityIntentBuilder> {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public UserInfoActivityIntentBuilder(Context context) {
            super(context, UserInfoActivity_.class);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (supportFragment!= null) {
                supportFragment.startActivityForResult(this.intent, requestCode);
            } else
            if (fragment!= null) {
                fragment.startActivityForResult(this.intent, requestCode, this.lastOptions);
            } else
            if (context instanceof Activity) {
                ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
            } else
            {
                context.startActivity(intent, lastOptions);
            }
            return new PostActivityStarter(context);
        }

        public UserInfoActivity_.UserInfoActivityIntentBuilder setUser(User user) {
            // Stores the user under the same "USER" key that injectExtras reads, so the two keys
            // must stay in step.
            return super.extra("USER", user);
        }
    }
}

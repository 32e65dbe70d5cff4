/*
 * Binds UserResponseActivity to its layout and provides an intent builder to open it. onCreate
 * registers the activity with an instance-owned view notifier, and every setContentView variant
 * notifies it, so onViewChanged ends in registerEvents after the layout is set. setViewState is
 * redirected to the UI thread, and UserResponseActivityIntentBuilder picks the launcher used by
 * startForResult.
 */
package com.alnonia.alletro.app.membercenter;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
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

public final class UserResponseActivity_ extends UserResponseActivity implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // For the duration of injectAnnotations and super.onCreate, viewNotifier is installed as
        // the static notifier, so the registration made there is recorded on this activity's
        // notifier. The prior notifier returns once super.onCreate completes.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        injectAnnotations(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // This layout call comes after super.onCreate and is the step that fires onViewChanged and
        // so registerEvents.
        setContentView(R.layout.activity_user_response);
    }

    @Override
    public <T extends View>T internalFindViewById(int id) {
        return findViewById(id);
    }

    private void injectAnnotations(Bundle savedInstanceState) {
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
        // Runs the base setViewState through UiThreadExecutor at zero delay, so the view state
        // always changes on the UI thread.
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                UserResponseActivity_.super.setViewState(state);
            }
        }, 0);
    }

    public static UserResponseActivity_.UserResponseActivityIntentBuilder intentBuilder(Context context) {
        return new UserResponseActivity_.UserResponseActivityIntentBuilder(context);
    }

    public static class UserResponseActivityIntentBuilder extends ActivityIntentBuilder<UserResponseActivity_.UserResponseActivityIntentBuilder> {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public UserResponseActivityIntentBuilder(Context context) {
            super(context, UserResponseActivity_.class);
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
    }
}

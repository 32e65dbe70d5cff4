/*
 * Wires DoingsDetailActivity into the AndroidAnnotations view lifecycle and gives callers an
 * intent builder for launching it. onCreate reads the URL extra, registers this activity on its
 * own notifier, runs the base onCreate, and then sets the web-view layout. Every setContentView
 * overload fires the notifier, which calls onViewChanged and so registerEvents. setIntent re-reads
 * the extra, and setViewState is pushed onto the UI thread.
 */
package com.alnonia.alletro.app.doings;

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
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DoingsDetailActivity_ extends DoingsDetailActivity implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this instance's notifier the current one so the registration inside
        // injectAnnotations lands on it; the previous notifier is restored right after
        // super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate, so url is already set for whatever the base onCreate does.
        injectAnnotations(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Runs after the notifier is restored, but the override below still fires this instance's
        // notifier, so registerEvents runs once the layout is in place.
        setContentView(R.layout.layout_web_view);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    private void injectAnnotations(Bundle savedInstanceState) {
        readExtras();
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged((HasViews) this);
    }

    public static DoingsDetailActivity_.DoingsDetailIntentBuilder intentBuilder(Context context) {
        return new DoingsDetailActivity_.DoingsDetailIntentBuilder(context);
    }

    /**
     * Overwrites url only when the key is present, so an intent without URL, or with no extras at
     * all, keeps the earlier value.
     */
    private void readExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey("URL")) {
                url = extras_.getString("URL");
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        readExtras();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        registerEvents();
    }

    @Override
    public void setViewState(final int viewState) {
        // Runs the base setViewState on the UI thread with no delay, whatever thread calls this.
        UiThreadExecutor.runTask(
                "",
                new Runnable() {

                    @Override
                    public void run() {
                        DoingsDetailActivity_.super.setViewState(viewState);
                    }
                },
                0);
    }

    public static class DoingsDetailIntentBuilder
            extends org.androidannotations.api.builder.ActivityIntentBuilder<DoingsDetailActivity_.DoingsDetailIntentBuilder> {

        private android.support.v4.app.Fragment supportFragment;
        private Fragment fragment;

        public DoingsDetailIntentBuilder(Context context) {
            super(context, DoingsDetailActivity_.class);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Picks the launcher in order: support fragment, framework fragment, an Activity
            // context, and last a plain startActivity, which takes no request code, so no result
            // comes back.
            if (supportFragment!= null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (fragment != null) {
                    fragment.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

        /**
         * Stores the value under the same URL key that readExtras looks for.
         */
        public DoingsDetailActivity_.DoingsDetailIntentBuilder setUrl(String url) {
            return super.extra("URL", url);
        }

    }

}

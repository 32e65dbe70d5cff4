/*
 * Wires FlashListActivity into the AndroidAnnotations view lifecycle and offers a builder to
 * launch it. onCreate registers this activity on its own notifier while the base onCreate runs,
 * restores the prior notifier, and then sets the flash-list layout. Each setContentView overload
 * notifies, which reaches onViewChanged and then registerEvents. This class reads no extras.
 */
package com.alnonia.alletro.app.flash;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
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

public final class FlashListActivity_ extends FlashListActivity implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap makes the registration in injectAnnotations land on this instance's notifier
        // rather than whichever one was current.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        injectAnnotations(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout here, after the notifier is restored, still fires this instance's
        // notifier through the override below.
        setContentView(R.layout.activity_flash_list);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    private void injectAnnotations(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifies after the base call so listeners can find the new views.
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

    /**
     * Entry point for callers; start or startForResult on the returned builder launches
     * FlashListActivity_.
     */
    public static FlashListActivity_.FlashListIntentBuilder intentBuilder(Context context) {
        return new FlashListActivity_.FlashListIntentBuilder(context);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        registerEvents();
    }

    @Override
    public void setViewState(final int viewState) {
        // Runs the base setViewState on the UI thread with no delay, whatever thread calls it.
        UiThreadExecutor.runTask(
                "",
                new Runnable() {

                    @Override
                    public void run() {
                        FlashListActivity_.super.setViewState(viewState);
                    }
                },
                0);
    }

    public static class FlashListIntentBuilder extends org.androidannotations.api.builder.ActivityIntentBuilder<FlashListActivity_.FlashListIntentBuilder> {

        private android.support.v4.app.Fragment supportFragment;
        private Fragment fragment;

        public FlashListIntentBuilder(Context context) {
            super(context, FlashListActivity_.class);
        }

        /**
         * Launch order is support fragment first, then framework fragment, then an Activity
         * context through ActivityCompat. Any other context gets a plain startActivity with no
         * request code, so no result returns.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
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

    }

}

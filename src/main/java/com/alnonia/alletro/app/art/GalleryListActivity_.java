/*
 * Extends GalleryListActivity with launch plumbing that reads no extras. onCreate registers this
 * activity as a view-changed listener on its own notifier, calls super.onCreate, restores the old
 * notifier and then sets the layout. Each setContentView variant notifies, so onViewChanged runs
 * registerEvents after the content is set. setViewState is moved to the UI thread, and the nested
 * builder starts the page.
 */
package com.alnonia.alletro.app.art;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.alnonia.alletro.R;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class GalleryListActivity_ extends GalleryListActivity implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapped in so that the registration in injectExtras_ goes to this activity's notifier
        // rather than to whichever notifier was current.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
        injectExtras_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Called after the notifier is restored; its override triggers onViewChanged and so
        // registerEvents, which sets the title.
        setContentView(R.layout.activity_gallery_list);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    /**
     * Only registers the listener; the page takes no extras, so the bundle argument is ignored.
     */
    private void injectExtras_(Bundle extras_) {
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

    /**
     * The intent targets GalleryListActivity_, so this subclass, not the parent, is the one
     * started.
     */
    public static GalleryListActivity_.GalleryListActivityBuilder builder(Context context) {
        return new GalleryListActivity_.GalleryListActivityBuilder(context);
    }

    @Override
    public void onViewChanged(HasViews provider) {
        // Runs again whenever any setContentView variant is called, not only on the first layout.
        registerEvents();
    }

    @Override
    public void setViewState(final int state) {
        // Hands the change to the UI thread through UiThreadExecutor, so it can be called from
        // background work.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                GalleryListActivity_.super.setViewState(state);
            }
        }, 0);
    }

    public static class GalleryListActivityBuilder extends ActivityIntentBuilder<GalleryListActivityBuilder> {

        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public GalleryListActivityBuilder(Context context) {
            super(context, GalleryListActivity_.class);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Launch order is support fragment, then framework fragment, then an Activity context;
            // any other context gets a plain startActivity, which ignores requestCode.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        android.support.v4.app.ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

    }

}

/*
 * Extends GalleryGridActivity with launch plumbing. onCreate copies the GALLERYID extra into
 * galleryId, and setting the content view then fires this activity's notifier, whose onViewChanged
 * callback runs registerEvents. Every setContentView variant notifies, so registerEvents runs
 * again whenever the content is replaced. setIntent reloads the extra, setViewState is handed to
 * the UI thread, and the nested builder puts GALLERYID into a launch intent.
 */
package com.alnonia.alletro.app.art;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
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

public final class GalleryGridActivity_ extends GalleryGridActivity implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this activity's notifier current so that the listener registered in injectExtras_
        // attaches to it; the previous notifier is put back once super.onCreate returns.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
        // Extras are read before super.onCreate, so galleryId is already set for anything the
        // parent runs during creation.
        injectExtras_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Runs after the notifier swap; the override below notifies, which calls onViewChanged and
        // so registerEvents.
        setContentView(R.layout.activity_gallery_grid);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    private void injectExtras_(Bundle extras_) {
        // The savedInstanceState argument is not used; galleryId comes only from the current
        // intent's extras.
        loadExtras_(getIntent().getExtras());
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
    }

    private void loadExtras_(Bundle extras_) {
        // With no extras or no GALLERYID key, galleryId keeps its current value, which is null on
        // first creation.
        if (extras_ != null && extras_.containsKey("GALLERYID")) {
            galleryId = extras_.getString("GALLERYID");
        }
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

    public static GalleryGridActivity_.GalleryGridActivityBuilder builder(Context context) {
        return new GalleryGridActivity_.GalleryGridActivityBuilder(context);
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        loadExtras_(getIntent().getExtras());
    }

    @Override
    public void onViewChanged(HasViews provider) {
        registerEvents();
    }

    @Override
    public void setViewState(final int state) {
        // Posts the state change through UiThreadExecutor, so callers off the main thread still
        // change views on the UI thread.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                GalleryGridActivity_.super.setViewState(state);
            }
        }, 0);
    }

    public static class GalleryGridActivityBuilder extends ActivityIntentBuilder<GalleryGridActivityBuilder> {

        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public GalleryGridActivityBuilder(Context context) {
            super(context, GalleryGridActivity_.class);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Picks the launcher in this order: support fragment, then framework fragment, then
            // the context. A non-Activity context falls back to startActivity with no request
            // code, so no result comes back.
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

        public GalleryGridActivityBuilder withGalleryId(String galleryId) {
            // Uses the same GALLERYID key that loadExtras_ reads.
            return super.extra("GALLERYID", galleryId);
        }

    }

}

/*
 * Extends GalleryViewPagerActivity with launch plumbing. onCreate copies the GALLERYDETAIL array
 * and the POSITION index from the intent into the parent's fields before super.onCreate. Setting
 * the layout then notifies this activity's own notifier, which calls onViewChanged and so
 * registerEvents. setIntent reloads both extras, setViewState is moved to the UI thread, and the
 * nested builder writes the two extras under the same keys.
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
import com.alnonia.alletro.model.response.gallery.GalleryList;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.bundle.BundleHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class GalleryViewPagerActivity_ extends GalleryViewPagerActivity implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this activity's notifier current for the registration in injectExtras_; the
        // previous notifier is restored after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
        // Both extras are loaded before super.onCreate, so the array and the index are set before
        // the parent's creation code runs.
        injectExtras_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Set after the restore; the override notifies, which runs registerEvents and builds the
        // toolbar title view.
        setContentView(R.layout.activity_gallery_view_pager);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    private void injectExtras_(Bundle extras_) {
        // Reads the intent's extras, not the savedInstanceState passed in.
        loadExtras_(getIntent().getExtras());
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
    }

    private void loadExtras_(Bundle extras_) {
        if (extras_ != null) {
            if (extras_.containsKey("GALLERYDETAIL")) {
                // BundleHelper returns the stored parcelables as a GalleryDetail[]; without this
                // key, galleryDetails stays null.
                galleryDetails = BundleHelper.getParcelableArray(extras_, "GALLERYDETAIL", GalleryList.GalleryDetail[].class);
            }
            if (extras_.containsKey("POSITION")) {
                // A missing POSITION leaves position at its current value, which is 0 on first
                // creation.
                position = extras_.getInt("POSITION");
            }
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

    public static GalleryViewPagerActivity_.GalleryViewPagerActivityBuilder builder(Context context) {
        return new GalleryViewPagerActivity_.GalleryViewPagerActivityBuilder(context);
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // A new intent replaces the array and the index only for the keys it contains.
        loadExtras_(getIntent().getExtras());
    }

    @Override
    public void onViewChanged(HasViews provider) {
        registerEvents();
    }

    @Override
    public void setViewState(final int state) {
        // Queued on the UI thread, which also covers the call that registerEvents makes for the
        // content state.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                GalleryViewPagerActivity_.super.setViewState(state);
            }
        }, 0);
    }

    public static class GalleryViewPagerActivityBuilder extends ActivityIntentBuilder<GalleryViewPagerActivityBuilder> {

        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public GalleryViewPagerActivityBuilder(Context context) {
            super(context, GalleryViewPagerActivity_.class);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Launch order is support fragment, then framework fragment, then an Activity context;
            // a plain context uses startActivity, so requestCode goes unused and no result
            // returns.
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

        public GalleryViewPagerActivity_.GalleryViewPagerActivityBuilder withGalleryDetails(GalleryList.GalleryDetail[] galleryDetails) {
            // Stored under GALLERYDETAIL, the key loadExtras_ reads; pass a non-null array,
            // because the page needs one.
            return super.extra("GALLERYDETAIL", galleryDetails);
        }

        public GalleryViewPagerActivity_.GalleryViewPagerActivityBuilder withPosition(int position) {
            // Read back from POSITION into the position field.
            return super.extra("POSITION", position);
        }

    }

}

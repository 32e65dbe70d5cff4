/*
 * Launchable subclass of PhotoDetailActivity that reads the image list and position from intent
 * extras and calls registerEvents once the layout is set. onCreate installs its own view-change
 * notifier around init_ and super.onCreate. The later setContentView then notifies it, which
 * reaches onViewChanged. setViewState is rerouted onto the UI thread, and the nested builder
 * writes the extras that injectExtras_ reads back.
 */
package com.alnonia.alletro.app;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;

import com.alnonia.alletro.R;

import java.util.ArrayList;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PhotoDetailActivity_ extends PhotoDetailActivity implements HasViews, OnViewChangedListener {
    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped in only while init_ and super.onCreate run, so listener
        // registration lands on this activity's notifier. The previous notifier is restored
        // afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout after super.onCreate triggers notifyViewChanged, so registerEvents
        // runs only once the views exist.
        setContentView(R.layout.activity_photo_detail);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    private void init_(Bundle savedInstanceState) {
        // Extras are injected before super.onCreate, so imageUrls and position are set before any
        // base setup reads them.
        injectExtras_();
        OnViewChangedNotifier.registerOnViewChangedListener(((OnViewChangedListener) this));
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every setContentView overload notifies the listeners, so each form leads to
        // onViewChanged.
        viewChangedNotifier_.notifyViewChanged(((HasViews) this));
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewChangedNotifier_.notifyViewChanged(((HasViews) this));
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewChangedNotifier_.notifyViewChanged(((HasViews) this));
    }

    public static PhotoDetailActivity_.PhotoDetailIntentBuilder intent(Context context) {
        return new PhotoDetailActivity_.PhotoDetailIntentBuilder(context);
    }

    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        // Missing keys leave the fields untouched: imageUrls stays null and position stays 0 when
        // absent.
        if (extras_!= null) {
            if (extras_.containsKey("IMAGE_URLS")) {
                imageUrls = extras_.getStringArrayList("IMAGE_URLS");
            }
            if (extras_.containsKey("POSITION")) {
                position = extras_.getInt("POSITION");
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Re-reading the extras keeps the fields in step with a replacement intent.
        super.setIntent(newIntent);
        injectExtras_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        registerEvents();
    }

    @Override
    public void setViewState(final int state) {
        // Runs the base state change through UiThreadExecutor with no delay, so callers off the
        // main thread still update the view on it.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                PhotoDetailActivity_.super.setViewState(state);
            }
        }, 0);
    }

    public static class PhotoDetailIntentBuilder
            extends ActivityIntentBuilder<PhotoDetailActivity_.PhotoDetailIntentBuilder> {
        private Fragment fragment_;
        private android.support.v4.app.Fragment supportFragment_;

        public PhotoDetailIntentBuilder(Context context) {
            super(context, PhotoDetailActivity_.class);
        }

        @Override
        public PostActivityStarter startForResult(
                int requestCode) {
            // The start target is chosen in order: support fragment, framework fragment, then the
            // context if it is an Activity. Any other context gets a plain startActivity, so no
            // result comes back.
            if (supportFragment_!= null) {
                supportFragment_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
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

        public PhotoDetailActivity_.PhotoDetailIntentBuilder imageUrls(ArrayList<String> imageUrls) {
            // These keys must match what injectExtras_ reads: IMAGE_URLS here and POSITION below.
            return super.extra("IMAGE_URLS", imageUrls);
        }

        public PhotoDetailActivity_.PhotoDetailIntentBuilder position(int position) {
            return super.extra("POSITION", position);
        }
    }
}

/*
 * Launchable subclass of VideoPlayActivity that fills the title and video URL from intent extras
 * and finds the player views once the layout is set. onCreate installs its own notifier while
 * init_ registers the activity as listener and reads the extras. The later setContentView then
 * fires onViewChanged, which binds the five views and calls registerEvents. setViewState is routed
 * onto the UI thread, and the nested builder writes the TITLE and VIDEOURL extras.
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
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.alnonia.alletro.R;
import com.alnonia.alletro.widget.videoview.UniversalMediaController;
import com.alnonia.alletro.widget.videoview.UniversalVideoView;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class VideoPlayActivity_ extends VideoPlayActivity implements HasViews, OnViewChangedListener {
    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration in init_ goes to whichever notifier is active at that moment, so the swap
        // must come first. The previous notifier is restored after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout last triggers onViewChanged, so views are looked up only after they
        // are inflated.
        setContentView(R.layout.activity_video_play);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(((OnViewChangedListener) this));
        injectExtras_();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each overload notifies, so any way of setting the content leads to the view lookup.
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

    public static VideoPlayActivity_.VideoPlayIntentBuilder intent(Context context) {
        return new VideoPlayActivity_.VideoPlayIntentBuilder(context);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Views are assigned before registerEvents because play, resize and pause handling read
        // these fields.
        rlMatchVideoDetailContainer = ((RelativeLayout) hasViews.internalFindViewById(R.id.rl_match_video_detail_container));
        videoLayout = ((FrameLayout) hasViews.internalFindViewById(R.id.video_layout));
        videoView = ((UniversalVideoView) hasViews.internalFindViewById(R.id.videoView));
        mediaController = ((UniversalMediaController) hasViews.internalFindViewById(R.id.media_controller));
        rlMatchVideoDetailPlay = ((RelativeLayout) hasViews.internalFindViewById(R.id.rl_match_video_detail_play));
        registerEvents();
    }

    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        // Absent keys leave videoTitle and videoUrl null. A URL restored by onRestoreInstanceState
        // can later replace the extra's value.
        if (extras_!= null) {
            if (extras_.containsKey("TITLE")) {
                videoTitle = extras_.getString("TITLE");
            }
            if (extras_.containsKey("VIDEOURL")) {
                videoUrl = extras_.getString("VIDEOURL");
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Re-reading the extras keeps the title and URL matching a replacement intent.
        super.setIntent(newIntent);
        injectExtras_();
    }

    @Override
    public void setViewState(final int state) {
        // The base state change runs through UiThreadExecutor with zero delay, so it reaches the
        // view on the main thread.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                VideoPlayActivity_.super.setViewState(state);
            }
        }, 0);
    }

    public static class VideoPlayIntentBuilder
            extends ActivityIntentBuilder<VideoPlayActivity_.VideoPlayIntentBuilder> {
        private Fragment fragment_;
        private android.support.v4.app.Fragment supportFragment_;

        public VideoPlayIntentBuilder(Context context) {
            super(context, VideoPlayActivity_.class);
        }

        @Override
        public PostActivityStarter startForResult(
                int requestCode) {
            // The start target is chosen in order: support fragment, framework fragment, an
            // Activity context, and otherwise a plain startActivity that returns no result.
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

        public VideoPlayActivity_.VideoPlayIntentBuilder title(String title) {
            // These keys must match the ones injectExtras_ checks.
            return super.extra("TITLE", title);
        }

        public VideoPlayActivity_.VideoPlayIntentBuilder videoUrl(String videoUrl) {
            return super.extra("VIDEOURL", videoUrl);
        }
    }
}

/*
 * A second memory test screen that hosts two WebViews, each loading an embedded video player page,
 * and a button that opens the image test screen. Both WebViews get the same settings: scripting,
 * DOM storage, database and app cache on, cache-first loading, and a wide viewport fitted to the
 * view. Both pages start loading as soon as initViews runs. onDestroy destroys both WebViews
 * before the activity finishes tearing down and then asks for a garbage collection.
 */
package com.alnonia.alletro.activity;

import android.app.ActionBar;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alnonia.alletro.R;

public class ActivityTryEverything extends BaseActivity {
    private ActionBar actionBar;

    @InjectView(R.id.b_try_everything)
    Button bTryEverything;

    @InjectView(R.id.wv_video)
    WebView wvVideo;

    @InjectView(R.id.wv_video2)
    WebView wvVideo2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_try_everything);
        ButterKnife.inject(this);
        slideIn();
    }

    @Override
    protected void onDestroy() {
        // destroy releases the WebView's internal resources. The null checks cover views that were
        // never bound, and this runs before super.onDestroy while the activity is still intact.
        if (null != wvVideo) {
            wvVideo.destroy();
        }
        if (null != wvVideo2) {
            wvVideo2.destroy();
        }
        super.onDestroy();
        // Only a request; the runtime may ignore it.
        System.gc();
    }

    @Override
    public void widgetClick(View v) {

    }

    @Override
    public void initViews() {
        ButterKnife.inject(this);
        actionBar = getActionBar();
        if (null != actionBar) {
            actionBar.setIcon(null);
            actionBar.setCustomView(R.layout.layout_custom_actionbar);
            actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
            TextView titleTextView = (TextView) actionBar.getCustomView().findViewById(R.id.tv_custom_actionbar_title);
            titleTextView.setText("内存优化2");
        }

        bTryEverything.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the image test screen on top of this one; what the false flag controls is
                // decided by openActivity.
                app.openActivity(ActivityTryEverything.this, ActivityTryAnything.class, false);
            }
        });
        // Both players start loading as soon as the views are set up, not on a click.
        loadYoukuVideo();
        loadQqVideo();
    }

    @Override
    public void initData() {

    }

    @Override
    public void checkLogin() {

    }

    private void loadYoukuVideo() {
        if (null != wvVideo) {
            // The embedded player page relies on scripts, so JavaScript has to be on.
            wvVideo.getSettings().setJavaScriptEnabled(true);
            wvVideo.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
            // Uses any cached copy, even an expired one, and goes to the network only when nothing
            // is cached.
            wvVideo.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
            wvVideo.getSettings().setDomStorageEnabled(true);
            wvVideo.getSettings().setDatabaseEnabled(true);
            wvVideo.getSettings().setAppCacheEnabled(true);
            // Together with overview mode, this lays the page out on a wide viewport and zooms it
            // out to fit the WebView's width.
            wvVideo.getSettings().setUseWideViewPort(true);
            wvVideo.getSettings().setLoadWithOverviewMode(true);
            wvVideo.loadUrl("http://player.youku.com/embed/XMTQ0MDI1ODE2OA==");
        }
    }

    private void loadQqVideo() {
        if (null != wvVideo2) {
            // Same configuration as loadYoukuVideo; only the target view and page differ.
            wvVideo2.getSettings().setJavaScriptEnabled(true);
            wvVideo2.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
            wvVideo2.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
            wvVideo2.getSettings().setDomStorageEnabled(true);
            wvVideo2.getSettings().setDatabaseEnabled(true);
            wvVideo2.getSettings().setAppCacheEnabled(true);
            wvVideo2.getSettings().setUseWideViewPort(true);
            wvVideo2.getSettings().setLoadWithOverviewMode(true);
            wvVideo2.loadUrl("http://v.qq.com/iframe/player.html?vid=c00198l22dd&tiny=0&auto=0");
        }
    }
}

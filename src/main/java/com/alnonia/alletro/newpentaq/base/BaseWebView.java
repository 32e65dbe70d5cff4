/*
 * Builds a WebView that applies one set of settings from every constructor: zoom, wide viewport,
 * UTF-8 default encoding, no HTTP cache, JavaScript, DOM storage and app cache, plus mixed content
 * from Lollipop on. Its chrome client asks the user before answering a page's location request and
 * loads any new-window request into this same view. Its view client leaves link handling to the
 * default.
 */
package com.alnonia.alletro.newpentaq.base;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Message;
import android.util.AttributeSet;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 功能：公用基础Webview
 */
public class BaseWebView extends WebView {

    public BaseWebView(Context context) {
        super(context);
        initSettings();
    }

    public BaseWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initSettings();
    }

    public BaseWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initSettings();
    }

    private void initSettings() {
        isInEditMode();
        WebSettings settings = getSettings();

        settings.setSupportZoom(true);//支持放大缩小
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        settings.setDefaultTextEncodingName("utf-8");

        settings.setLoadsImagesAutomatically(true);
        // LOAD_NO_CACHE makes each page load come from the network rather than the HTTP cache.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        settings.setAllowFileAccess(false);

        settings.setJavaScriptEnabled(true);

        enableWebStorage(settings);
        configureWindows(settings);

        // setMixedContentMode exists only from Lollipop, so older versions keep their own default.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        setWebChromeClient(webChromeClient);
        setWebViewClient(webViewClient);
    }

    /**
     * Scripts may call window.open while support for multiple windows stays off.
     */
    private void configureWindows(WebSettings settings) {
        settings.setSupportMultipleWindows(false);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
    }

    private void enableWebStorage(WebSettings webSettings) {
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setAppCacheEnabled(true);
        // App cache files are stored under the app's cache directory.
        webSettings.setAppCachePath(getContext().getCacheDir().getAbsolutePath());
    }

    /**
     * Both overloads defer to the default, so the WebView itself loads every link.
     */
    private WebViewClient webViewClient = new WebViewClient() {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return super.shouldOverrideUrlLoading(view, request);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return super.shouldOverrideUrlLoading(view, url);
        }
    };

    private WebChromeClient webChromeClient = new WebChromeClient() {

        @Override
        public void onReceivedIcon(WebView view, Bitmap icon) {
            super.onReceivedIcon(view, icon);
        }

        @Override
        public void onGeolocationPermissionsHidePrompt() {
            super.onGeolocationPermissionsHidePrompt();
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
            // Each button and a cancel answer the callback once. The third argument, false, means
            // the decision is not remembered for the origin.
            new AlertDialog.Builder(getContext())
                    .setTitle(origin)
                    .setMessage("请求获取您的位置信息")
                    .setPositiveButton("允许", (dialog, which) -> callback.invoke(origin, true, false))
                    .setNegativeButton("拒绝", (dialog, which) -> callback.invoke(origin, false, false))
                    .setOnCancelListener(dialog -> callback.invoke(origin, false, false))
                    .show();
            super.onGeolocationPermissionsShowPrompt(origin, callback);
        }

        @Override
        public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
            // Hands this same view to the transport, so the new window loads in place; returning
            // true reports that a window was provided.
            WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
            transport.setWebView(BaseWebView.this);
            resultMsg.sendToTarget();
            return true;
        }

    };

}

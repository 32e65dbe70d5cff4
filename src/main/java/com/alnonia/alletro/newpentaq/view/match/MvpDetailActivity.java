/*
 * Shows one web page full-screen, with an optional title bar and share button, all set from intent
 * extras. initView binds the title bar, web view and loading layout. initData relies on those
 * views already being bound: it reads the extras, loads the "imageUrl" extra into the web view and
 * attaches a client that switches the loading layout between content and error. The share action,
 * added only when "showShare" is true, reuses the title and URL read in initData.
 */
package com.alnonia.alletro.newpentaq.view.match;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alnonia.alletro.R;
import com.alnonia.alletro.newpentaq.base.BaseActivity;
import com.alnonia.alletro.newpentaq.base.BaseWebView;
import com.alnonia.alletro.newpentaq.bean.index.ShareParamBean;
import com.alnonia.alletro.ui.ShareHelper;
import com.alnonia.alletro.widget.MyTitleBar;
import com.alletro.library.widget.LoadingLayout;
import com.alletro.library.widget.SimpleLoadingLayout;
import com.alletro.library.widget.TitleBar;

public class MvpDetailActivity extends BaseActivity {
    private MyTitleBar titleBar;
    private BaseWebView webView;
    private String imageUrl;
    private String title;
    private boolean shareEnabled;

    private SimpleLoadingLayout loadingLayout;

    /**
     * Drives the loading layout from page events: a finished page shows the content, and a failed
     * resource request shows the error state.
     */
    private WebViewClient webViewClient = new WebViewClient(){
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            loadingLayout.setViewState(LoadingLayout.ViewState.CONTENT);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            loadingLayout.setViewState(LoadingLayout.ViewState.ERROR);
            // WebResourceError.getDescription exists only from API 23, so older devices get the
            // error state without the error text.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                loadingLayout.setEmptyText(error.getDescription().toString());
            }
        }
    };


    @Override
    protected void initData(Bundle savedInstanceState) {
        title = getIntent().getStringExtra("name");
        imageUrl = getIntent().getStringExtra("imageUrl");
        shareEnabled = getIntent().getBooleanExtra("showShare", false);
        // An empty or missing "name" extra hides the whole title bar rather than showing a blank
        // title.
        if (!TextUtils.isEmpty(title)) {
            titleBar.setVisibility(View.VISIBLE);
            titleBar.setTitle(title);
        } else {
            titleBar.setVisibility(View.GONE);
        }

        webView.loadUrl(imageUrl);
        webView.setWebViewClient(webViewClient);

        if (shareEnabled) {
            titleBar.addAction(new TitleBar.ImageAction(R.mipmap.navibar_share_btn) {
                @Override
                public void performAction(View v) {
                    share();
                }
            });
        }
    }

    @Override
    protected void initView() {
        titleBar = (MyTitleBar) findView(R.id.mvpDetailTitle);
        webView = (BaseWebView) findView(R.id.mvpDetailWebView);
        loadingLayout = (SimpleLoadingLayout) findView(R.id.mvpDetailSimpleLoadingLayout);
    }

    /**
     * The title fills both the share title and the body, and the loaded URL serves as both the
     * preview image and the link, so sharing needs nothing beyond the extras read in initData.
     */
    private void share() {
        ShareParamBean shareParamBean = new ShareParamBean();
        shareParamBean.setTitle(title);
        shareParamBean.setContent(title);
        shareParamBean.setImageUrl(imageUrl);
        shareParamBean.setContentUrl(imageUrl);
        ShareHelper.getInstance().show(this, shareParamBean, true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the web view's resources once the activity is gone; the view must not be used
        // after this call.
        webView.destroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mvp_detail_layout;
    }
}

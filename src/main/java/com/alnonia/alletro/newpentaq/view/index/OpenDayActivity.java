/*
 * WebView screen for an event page, where the title and URL come from the launching intent. The
 * page talks back through a JavaScript object named "openday". It can open a group, open an
 * article, or hand over share data that the title bar's share button later uses. The WebViewClient
 * switches the loading layout to content when a page finishes and to an error state when a load
 * fails. Both the title bar's back arrow and the hardware back key step back through web history
 * before closing the screen.
 */
package com.alnonia.alletro.newpentaq.view.index;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.apkfuns.logutils.LogUtils;
import com.alnonia.alletro.R;
import com.alnonia.alletro.app.community.GroupDetailActivity_;
import com.alnonia.alletro.newpentaq.base.BaseActivity;
import com.alnonia.alletro.newpentaq.base.BaseWebView;
import com.alnonia.alletro.newpentaq.bean.index.ShareParamBean;
import com.alnonia.alletro.ui.ShareHelper;
import com.alnonia.alletro.widget.MyTitleBar;
import com.alletro.library.util.ToastUtil;
import com.alletro.library.widget.LoadingLayout;
import com.alletro.library.widget.SimpleLoadingLayout;
import com.alletro.library.widget.TitleBar;

public class OpenDayActivity extends BaseActivity {
    private MyTitleBar titleBar;
    private BaseWebView webView;
    private SimpleLoadingLayout loadingLayout;

    /**
     * Share payload last pushed by the page through opendayShare; until then it stays null and the
     * share button does nothing.
     */
    private String shareJson;

    @Override
    protected void initData(Bundle savedInstanceState) {
        String title = getIntent().getStringExtra("title");
        String url = getIntent().getStringExtra("url");
        // A missing title becomes an empty string, so the title bar never shows "null".
        titleBar.setTitle(TextUtils.isEmpty(title) ? "" : title);
        // Without a URL nothing is loaded.
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
        titleBar.addAction(new TitleBar.ImageAction(R.mipmap.navibar_share_btn) {
            @Override
            public void performAction(View view) {
                if (!TextUtils.isEmpty(shareJson)) {
                    shareContent(shareJson);
                }
            }
        });
        titleBar.setLeftClickListener(view -> {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                // Runs only when the WebView has no earlier page, so the screen closes with any
                // shared-element transition.
                supportFinishAfterTransition();
            }
        });
    }

    @Override
    protected void initView() {
        titleBar = (MyTitleBar) findView(R.id.openDayTitle);
        webView = (BaseWebView) findView(R.id.openDayWebView);
        loadingLayout = (SimpleLoadingLayout) findView(R.id.openDaySimpleLoadingLayout);

        webView.setWebViewClient(webViewClient);
        // Exposes JsBridge to page scripts as window.openday; only its methods marked
        // @JavascriptInterface can be called from JavaScript.
        webView.addJavascriptInterface(new JsBridge(), "openday");
        webView.requestFocusFromTouch();
    }

    /**
     * The JSON has to carry the keys title, desc, imgUrl and link, which map to the share title,
     * content, image URL and content URL.
     */
    private void shareContent(String json) {
        JSONObject jsonObject = JSON.parseObject(json);
        ShareParamBean shareParamBean = new ShareParamBean();
        shareParamBean.setTitle(jsonObject.getString("title"));
        shareParamBean.setContent(jsonObject.getString("desc"));
        shareParamBean.setImageUrl(jsonObject.getString("imgUrl"));
        shareParamBean.setContentUrl(jsonObject.getString("link"));
        ShareHelper.getInstance().show(this, shareParamBean, false);
    }

    private WebViewClient webViewClient = new WebViewClient() {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // The state changes to content after a page completes, including a page that follows
            // an error.
            loadingLayout.setViewState(LoadingLayout.ViewState.CONTENT);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            loadingLayout.setViewState(LoadingLayout.ViewState.ERROR);
            // WebResourceError.getDescription needs API 23, so on older versions the error state
            // keeps its default text.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                loadingLayout.setEmptyText(error.getDescription().toString());
            }
        }
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key goes back in web history while there is history, and closes the activity
        // only once none is left.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The WebView is destroyed when the activity is destroyed, which releases its resources.
        webView.destroy();
    }

    /**
     * The page calls these methods by name on the "openday" object; only arguments of simple types
     * such as int and String cross the bridge here.
     */
    public class JsBridge {
        @JavascriptInterface
        public void opendayGroup(int groupId) {
            LogUtils.d("小组id:" + groupId);
            // A group id of 0 is treated as invalid and shows a toast instead of opening a group.
            if (groupId != 0) {
                GroupDetailActivity_.builder(OpenDayActivity.this).withGroupId(groupId).start();
            } else {
                ToastUtil.show(OpenDayActivity.this, "小组id有误");
            }
        }

        @JavascriptInterface
        public void opendayShare(String shareJson) {
            LogUtils.d(shareJson);
            // Only stores the JSON; sharing happens when the user taps the share action.
            OpenDayActivity.this.shareJson = shareJson;
        }

        @JavascriptInterface
        public void openArticleDetail(String articleId) {
            Intent intent = new Intent(OpenDayActivity.this, ArticleDetailActivity.class);
            intent.putExtra("articleId", articleId);
            startActivity(intent);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_open_day_layout;
    }
}

/*
 * Loads a URL into a BaseWebView and installs a client with two jobs. It runs a command when a
 * page finishes. It intercepts every link the page tries to follow, and either hands the link to a
 * command or opens it in another app.
 */
package com.alnonia.alletro.viewmodel.binding.web;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.mvvm.binding.command.Command;
import com.alnonia.alletro.newpentaq.base.BaseWebView;

public class WebViewBindings {
    public static void loadPage(final BaseWebView webView, final String url,
                                final Command finishedCommand,
                                final Command<String> urlCommand,
                                final boolean handleInApp){
        webView.loadUrl(url);

        webView.setWebViewClient(new WebViewClient(){
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                // Network images are unblocked once each page finishes, so any image block set on
                // this view lasts only until a page has loaded.
                view.getSettings().setBlockNetworkImage(false);

                if (finishedCommand != null){
                    finishedCommand.execute();
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true below means the WebView never navigates by itself. In in-app mode
                // the URL goes to urlCommand, or is dropped when urlCommand is null. Otherwise an
                // ACTION_VIEW intent is sent, and a missing handler app is silently ignored.
                if (handleInApp){
                    if (urlCommand != null){
                        urlCommand.execute(url);
                    }
                }else {
                    try {
                        view.getContext().startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse(url)));
                    } catch (ActivityNotFoundException ignored) {
                    }
                }

                return true;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                if (handleInApp){
                    if (urlCommand != null){
                        urlCommand.execute(String.valueOf(request.getUrl()));
                    }
                }else {
                    try {
                        view.getContext().startActivity(new Intent(Intent.ACTION_VIEW,
                                request.getUrl()));
                    } catch (ActivityNotFoundException ignored) {
                    }
                }

                return true;
            }
        });


    }


}

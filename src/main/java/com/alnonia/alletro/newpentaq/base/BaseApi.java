/*
 * Wraps okhttpfinal requests for the api classes. Each request method stores the api's weak
 * provider reference on the callback, then sends baseUrl plus the endpoint through HttpRequest.
 * ApiCallback then drives UI state held in static fields shared by every api and every request:
 * the loading dialog, a refresh layout and a loading layout. Success clears that state and checks
 * the response for a missing token, which shows a dialog and logs out. Failure hides loading, may
 * mark the layout as an error and shows a toast for some error codes.
 */
package com.alnonia.alletro.newpentaq.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;

import cn.finalteam.okhttpfinal.BaseHttpRequestCallback;
import cn.finalteam.okhttpfinal.HttpRequest;
import cn.finalteam.okhttpfinal.RequestParams;

import com.alnonia.alletro.R;
import com.alnonia.alletro.account.AccountManager;
import com.alnonia.alletro.model.response.BaseResponse;
import com.alnonia.alletro.newpentaq.network.ContextProvider;
import com.alnonia.alletro.newpentaq.view.index.MyFragment;
import com.alletro.library.bus.EventBus;
import com.alletro.library.dialog.LoadingDialog;
import com.alletro.library.util.AppUtil;
import com.alletro.library.util.DialogUtil;
import com.alletro.library.util.ToastUtil;
import com.alletro.library.widget.LoadingLayout;
import com.alletro.library.widget.SimpleLoadingLayout;

import java.lang.ref.WeakReference;

/**
 * 功能：请求公用封装
 */
public class BaseApi {

    private static ProgressDialog progressDialog;
    /**
     * Static, so setRefreshLayout on any api replaces it for all of them; the layout registered
     * last is the one stopped after any request ends.
     */
    private static WeakReference<SwipeRefreshLayout> refreshLayoutRef;
    /**
     * Read by the callbacks to switch between content, loading and error states; every use first
     * checks for null and skips the switch if so.
     */
    private static WeakReference<SimpleLoadingLayout> loadingLayoutRef;
    /**
     * Set by the constructor; each request hands it to its callback, which reports to it.
     */
    protected WeakReference<ContextProvider> contextRef;

    /**
     * Default path for apis that keep it; subclasses such as TopicApi replace it in their
     * constructor, before any request is sent.
     */
    protected String baseUrl = "https://mobile.service.example".concat("/tool");

    /**
     * Static so the nested callback can reset the shared state without holding an api instance.
     */
    static void onRequestSuccess() {
        resetLoadingState();
    }

    static void onRequestFailed() {
        hideLoading();
    }

    /**
     * Holds the provider weakly so a pending api does not keep a finished fragment or activity
     * alive.
     */
    public BaseApi(ContextProvider contextProvider) {
        contextRef = new WeakReference<>(contextProvider);
    }

    /**
     * Shows the message through LoadingDialog rather than as a toast; hideLoading removes it
     * through LoadingDialog.dismiss.
     */
    public void showToast(String message) {
        LoadingDialog.show(contextRef.get().getContext(), message, false);
    }

    public void showLoading() {
        showToast("加载中…");
    }

    public void setRefreshLayout(SwipeRefreshLayout refreshLayout) {
        refreshLayoutRef = new WeakReference<>(refreshLayout);
    }

    /**
     * Returns only the host, without the tool or group_api path that baseUrl adds.
     */
    public String getBaseUrl() {
        return "https://mobile.service.example";
    }

    /**
     * Every request method sets the callback's provider before sending, so onSuccess and onFailure
     * can reach a context. The URL is baseUrl joined directly to endpoint, so endpoints must begin
     * with a slash.
     */
    protected void get(ApiCallback callback, String endpoint) {
        callback.contextRef = contextRef;
        HttpRequest.get(baseUrl.concat(endpoint), callback);
    }

    protected void getWithParams(ApiCallback callback, String endpoint, RequestParams params) {
        callback.contextRef = contextRef;
        HttpRequest.get(baseUrl.concat(endpoint), params, callback);
    }

    protected void postWithParams(ApiCallback callback, String endpoint, RequestParams params) {
        callback.contextRef = contextRef;
        HttpRequest.post(baseUrl.concat(endpoint), params, callback);
    }

    protected void post(ApiCallback callback, String endpoint) {
        callback.contextRef = contextRef;
        HttpRequest.post(baseUrl.concat(endpoint), callback);
    }

    /**
     * A MyFragment provider posts true to the login_back_press bus channel. Any other provider's
     * context is cast to Activity and finished, so such providers must be activities.
     */
    private static void showTokenExpiredDialog(ContextProvider contextProvider) {
        Context context = contextProvider.getContext();
        boolean isFragment = contextProvider instanceof MyFragment;
        DialogUtil.showDialog(context, "", false, context.getString(R.string.token_not_exist), "确定",
                (dialog, which) -> {
                    DialogUtil.dismissDialog();
                    if (isFragment) {
                        EventBus.get("login_back_press").post(true);
                    } else {
                        ((Activity) context).finish();
                    }
                });
    }

    /**
     * Stops every loading indicator. The refresh layout's reference is checked because it may be
     * unset or already cleared.
     */
    private static void hideLoading() {
        LoadingDialog.dismiss();
        if (refreshLayoutRef != null && refreshLayoutRef.get() != null) {
            refreshLayoutRef.get().setRefreshing(false);
        }
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * Sets the content state, which the start and failure callbacks then leave untouched.
     */
    private static void resetLoadingState() {
        hideLoading();
        if (loadingLayoutRef != null) {
            loadingLayoutRef.get().setViewState(LoadingLayout.ViewState.CONTENT);
        }
    }

    /**
     * onStart() runs at start, onSuccess(T) on success and onFailure(int, String) on failure. All of them act on the
     * shared static loading state.
     */
    public static class ApiCallback<T> extends BaseHttpRequestCallback<T> {

        /**
         * The provider of the api that sent this request.
         */
        private WeakReference<ContextProvider> contextRef;

        @Override
        public void onStart() {
            // Switches to the loading state only if the layout is not already in the content state.
            if (loadingLayoutRef != null && loadingLayoutRef.get().getViewState() != LoadingLayout.ViewState.CONTENT) {
                loadingLayoutRef.get().setViewState(LoadingLayout.ViewState.LOADING);
            }

        }

        @Override
        protected void onSuccess(T response) {
            // Loading is cleared first, whatever state the response carries.
            BaseApi.onRequestSuccess();

            // Only BaseResponse models carry a state. The dialog needs a live provider, and logout
            // happens only when the dialog is shown.
            if (response instanceof BaseResponse
                    && "ACCESS_TOKEN_NOT_EXIST".equals(((BaseResponse) response).getState())
                    && contextRef.get() != null) {
                showTokenExpiredDialog(contextRef.get());
                AccountManager.getInstance().logout();
            }
        }

        @Override
        public void onFailure(int errorCode, String msg) {
            // Loading is hidden but the content state is not set, so the layout can still be moved
            // to ERROR below.
            BaseApi.onRequestFailed();

            // contextRef stays null if the callback was never sent through one of the BaseApi
            // request methods.
            ContextProvider contextProvider = contextRef != null ? contextRef.get() : null;
            if (contextProvider != null) {
                Context context = contextProvider.getContext();
                if (loadingLayoutRef != null
                        && loadingLayoutRef.get().getViewState() != LoadingLayout.ViewState.CONTENT) {
                    loadingLayoutRef.get().setViewState(LoadingLayout.ViewState.ERROR);
                }
                // Being offline takes priority: the network message is shown and the error code is
                // not looked at.
                if (!AppUtil.isNetworkAvailable(context)) {
                    ToastUtil.show(context, context.getString(R.string.network_error_message_text));
                    return;
                }

                // A timeout shows the timeout text, a parse error the parse error text and 404 the
                // api error text; any other code shows nothing.
                if (errorCode == ERROR_RESPONSE_TIMEOUT) {
                    ToastUtil.show(context, context.getString(R.string.network_time_out_message_text));
                }
                if (errorCode == ERROR_RESPONSE_JSON_EXCEPTION) {
                    ToastUtil.show(context, context.getString(R.string.parse_error_message));
                }
                if (errorCode == 404) {
                    ToastUtil.show(context, context.getString(R.string.api_error_message));
                }
            }
        }
    }
}

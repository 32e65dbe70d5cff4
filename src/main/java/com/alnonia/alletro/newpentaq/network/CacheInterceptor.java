/*
 * Lets OkHttp requests fall back to the cache when there is no network. Offline, it forces the
 * request to read from the cache. After the response, it rewrites the response's cache headers
 * according to the network state at that moment. MyApplication registers it on the shared client.
 */
package com.alnonia.alletro.newpentaq.network;

import android.content.Context;

import com.apkfuns.logutils.LogUtils;
import com.alletro.library.util.AppUtil;

import java.io.IOException;

import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 功能：缓存中间件
 */
public class CacheInterceptor implements Interceptor {

    private Context context;

    public CacheInterceptor(Context context) {
        this.context = context;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        // 无网络时返回缓存
        if (!AppUtil.isNetworkAvailable(context)) {
            request = request.newBuilder()
                    .cacheControl(CacheControl.FORCE_CACHE)
                    .build();
            LogUtils.d("no network");
        }

        Response response = chain.proceed(request);
        if (AppUtil.isNetworkAvailable(context)) {
            String cacheControl = request.cacheControl().toString();
            return response.newBuilder()
                    .header("Cache-Control", cacheControl)
                    .removeHeader("Pragma")
                    .build();
        } else {
            // 60 * 60 * 24 * 28 = 2419200 seconds, or 28 days, that a cached response may be used
            // past its expiry.
            int maxStale = 60 * 60 * 24 * 28; // tolerate 4-week stale
            return response.newBuilder()
                    .header("Cache-Control", "public, only-if-cached, max-stale= " + maxStale)
                    .removeHeader("Pragma")
                    .build();
        }
    }
}

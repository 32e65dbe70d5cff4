/*
 * Sets up the application at start. Logging is turned off, a VM StrictMode policy is installed,
 * and the shared okhttpfinal client is initialised. That client keeps cookies in shared
 * preferences, runs CacheInterceptor on each request, uses a timeout value of 7000, ignores device
 * proxies and uses the default hostname verifier.
 */
package com.alnonia.alletro.newpentaq.base;

import android.os.Build;
import android.os.StrictMode;

import cn.finalteam.okhttpfinal.OkHttpFinal;
import cn.finalteam.okhttpfinal.OkHttpFinalConfiguration;

import com.apkfuns.logutils.LogUtils;
import com.franmontiel.persistentcookiejar.PersistentCookieJar;
import com.franmontiel.persistentcookiejar.cache.SetCookieCache;
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor;
import com.alnonia.alletro.app.ApplicationAlleTro;
import com.alnonia.alletro.newpentaq.network.CacheInterceptor;

import java.net.Proxy;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.HttpsURLConnection;

import okhttp3.Interceptor;

public class MyApplication extends ApplicationAlleTro {
    @Override
    public void onCreate() {
        super.onCreate();
        LogUtils.getLogConfig()
                .configAllowLog(false)
                .configShowBorders(true)
                .configLevel(1);

        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            builder.detectFileUriExposure();
        }

        // Must run before any api request, since HttpRequest goes through the client set up here.
        initHttp();
    }

    private void initHttp() {
        // Cookies are held in memory and persisted in shared preferences, so they survive
        // restarts.
        PersistentCookieJar cookieJar = new PersistentCookieJar(new SetCookieCache(), new SharedPrefsCookiePersistor(this));
        List<Interceptor> interceptors = new ArrayList<>();
        //添加自定义拦截器
        interceptors.add(new CacheInterceptor(this));

        // Proxy.NO_PROXY makes connections go directly, ignoring any proxy set on the device.
        OkHttpFinalConfiguration.Builder okHttpBuilder = new OkHttpFinalConfiguration.Builder()
                .setTimeout(7000L)
                .setInterceptors(interceptors)
                .setHostnameVerifier(HttpsURLConnection.getDefaultHostnameVerifier())
                .setCookieJar(cookieJar)
                .setProxy(Proxy.NO_PROXY)
                .setDebug(false);

        OkHttpFinal.getInstance()
                .init(okHttpBuilder.build());
    }
}

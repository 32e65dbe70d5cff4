package com.alnonia.alletro.newpentaq.base;

import android.app.Application;
import android.os.Build;
import android.os.StrictMode;

import cn.finalteam.okhttpfinal.j;
import cn.finalteam.okhttpfinal.k;

import com.apkfuns.logutils.d;
import com.franmontiel.persistentcookiejar.PersistentCookieJar;
import com.franmontiel.persistentcookiejar.cache.SetCookieCache;
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor;
import com.alnonia.alletro.newpentaq.network.CacheInterceptor;

import java.net.Proxy;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Interceptor;

/**
 * onCreate runs before any activity, so the HTTP client is configured before the first request.
 */
public class MyApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        d.a()
                .a(false)
                .b(true)
                .a(1);

        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            builder.detectFileUriExposure();
        }

        initHttp();
    }

    private void initHttp() {
        // Cookies are kept in SharedPreferences, so sessions survive app restarts.
        PersistentCookieJar cookieJar = new PersistentCookieJar(new SetCookieCache(), new SharedPrefsCookiePersistor(this));
        List<Interceptor> interceptors = new ArrayList<>();
        //添加自定义拦截器
        interceptors.add(new CacheInterceptor(this));

        // Proxy.NO_PROXY makes requests ignore any system-configured proxy.
        k.a okHttpBuilder = new k.a()
                .a(7000L)
                .a(new cn.finalteam.okhttpfinal.a.b())
                .a(cookieJar)
                .a(Proxy.NO_PROXY)
                .a(false);

        j.a()
                .a(okHttpBuilder.a());
    }
}

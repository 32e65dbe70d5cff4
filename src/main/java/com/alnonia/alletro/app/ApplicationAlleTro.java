/*
 * Holds process-wide state: a static reference to itself, the current user session and the
 * LeakCanary watcher. onCreate stores the instance first, then sets up logging, screen density,
 * WebView cookies, image cache paths, leak detection, Fresco and AppInitializer in that order. The
 * session methods swap in a new UserInfo object, and exitApp ends the whole process.
 */
package com.alnonia.alletro.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.webkit.CookieSyncManager;

import com.common.util.ActivityRegistry;
import com.common.util.MessageUtil;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.alnonia.alletro.model.AppStorage;
import com.alnonia.alletro.model.UserInfo;
import com.alnonia.alletro.util.AppInitializer;
import com.alnonia.alletro.util.DensityUtil;
import com.squareup.leakcanary.LeakCanary;
import com.squareup.leakcanary.RefWatcher;

import org.kymjs.kjframe.http.HttpConfig;

public class ApplicationAlleTro extends Application {

    private static ApplicationAlleTro sInstance;
    private UserInfo session;
    private RefWatcher leakWatcher;


    /**
     * Casts the application context, so this throws ClassCastException if the app is another
     * class, and it returns null until onCreate has installed LeakCanary.
     */
    public static RefWatcher getLeakWatcher(Context context) {
        ApplicationAlleTro application = (ApplicationAlleTro) context.getApplicationContext();
        return application.leakWatcher;
    }


    /**
     * After onCreate has stored the running application in sInstance, this returns that object.
     */
    public static ApplicationAlleTro getInstance() {
        if (sInstance == null) {
            sInstance = new ApplicationAlleTro();
        }
        return sInstance;
    }

    /**
     * Never returns null, because an empty UserInfo is created on first access.
     */
    public UserInfo getSession() {
        if (session == null) {
            session = new UserInfo();
        }
        return session;
    }

    public void openActivity(Activity fromActivity, Class<?> toActivity,
                             boolean isFinish) {
        Intent intent = new Intent(fromActivity, toActivity);
        fromActivity.startActivity(intent);
        // The source activity goes to the registry only after the new activity has been started.
        if (isFinish) {
            ActivityRegistry.getInstance().removeActivity(fromActivity);
        }
    }

    public void setSession(UserInfo session) {
        this.session = session;
    }

    public void resetSession() {
        setSession(new UserInfo());
    }

    /**
     * Marks the given user as logged in before making it the current session, while resetSession
     * installs a fresh UserInfo instead.
     */
    public void activateSession(UserInfo user) {
        user.setLoggedIn(true);
        setSession(user);
    }

    public void exitApp() {
        ActivityRegistry.getInstance().finishAll();
        // Ends the process once ActivityRegistry.finishAll has returned.
        System.exit(0);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first so that the init calls below can already reach this object through
        // getInstance.
        sInstance = this;
        // Log message config
        MessageUtil.init(this);
        MessageUtil.setLogConfig(true, "AlleTro");

        // Device display metrics
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(dm);
        // DensityUtil gets the default display's metrics, which the line above filled in.
        DensityUtil.setDensity(dm);

        // WebView cookie
        CookieSyncManager.createInstance(this);

        // KJF config
        HttpConfig.CACHEPATH = "/mnt/AlleTro/cache/image";

        // AppStorage is given the same directory as HttpConfig.CACHEPATH.
        AppStorage.setCachePath("/mnt/AlleTro/cache/image");

        // LeakCanary
        leakWatcher = LeakCanary.install(this);

        Fresco.initialize(this, ImagePipelineConfig
                .newBuilder(this)
                .setDownsampleEnabled(true)
                .build());

        AppInitializer.getInstance().init(this);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
    }
}

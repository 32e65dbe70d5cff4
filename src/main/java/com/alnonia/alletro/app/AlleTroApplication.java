package com.alnonia.alletro.app;

import com.alnonia.alletro.account.AccountManager;
import com.alnonia.alletro.manager.UserMananger;
import com.alnonia.alletro.newpentaq.base.MyApplication;
import com.alnonia.alletro.ui.ScreenInfo;
import com.alnonia.alletro.ui.StorageUtils;

import in.srain.cube.views.ptr.util.PtrLocalDisplay;

import org.kymjs.kjframe.http.HttpConfig;

import java.io.File;

/**
 * The manifest's application: one object that is ApplicationAlleTro (session, Fresco, leak
 * watcher) and MyApplication (the HTTP client BaseApi needs), so each onCreate runs once.
 */
public class AlleTroApplication extends MyApplication {

    /**
     * One suffix for every event, token and key name, so a name built from any of these
     * constants by the sender is the same name the receiver builds.
     */
    public static final String SUFFIX = "_alletro";

    public static final String KEY_SUFFIX = SUFFIX;
    public static final String keySuffix = SUFFIX;
    public static final String TOKEN_SUFFIX = SUFFIX;
    public static final String tokenSuffix = SUFFIX;
    public static final String EVENT_SUFFIX = SUFFIX;
    public static final String EVENT_KEY_SUFFIX = SUFFIX;
    public static final String EVENT_TOKEN_SUFFIX = SUFFIX;
    public static final String ACTION_SUFFIX = SUFFIX;
    public static final String appSuffix = SUFFIX;
    public static final String appTag = SUFFIX;
    public static final String TAG = SUFFIX;
    public static final String APP_ID = SUFFIX;
    public static final String uniqueId = SUFFIX;

    @Override
    public void onCreate() {
        super.onCreate();
        // Restores the last login before any screen asks for it.
        AccountManager.getInstance().init(this);
        // The AndroidAnnotations screens' user and the user_id of their calls.
        UserMananger.init(this);
        PtrLocalDisplay.init(this);
        ScreenInfo.init(getResources().getDisplayMetrics());
    }

    /**
     * Called by SplashActivity once WRITE_EXTERNAL_STORAGE is granted: creates the image cache
     * folder that onCreate set as the HTTP cache path, and the app's folders (saved pictures,
     * thumbnails, cache, crash logs), which need that permission.
     */
    public void onStoragePermissionGranted() {
        new File(HttpConfig.CACHEPATH).mkdirs();
        StorageUtils.createDirs();
    }
}

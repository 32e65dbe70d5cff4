package com.alnonia.alletro.util;

import android.content.Context;

import com.igexin.sdk.PushManager;

/**
 * 应用启动时的一次性初始化（推送服务）
 */
public class AppInitializer {

    private static final AppInitializer INSTANCE = new AppInitializer();

    private boolean initialized;

    public static AppInitializer getInstance() {
        return INSTANCE;
    }

    public synchronized void init(Context context) {
        if (initialized) {
            return;
        }
        initialized = true;
        PushManager.getInstance().initialize(context.getApplicationContext());
    }
}

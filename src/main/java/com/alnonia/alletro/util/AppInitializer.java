package com.alnonia.alletro.util;

import android.content.Context;

import com.igexin.sdk.PushManager;
import com.alnonia.alletro.service.PushReceiverIntentService;

/**
 * 应用启动时的一次性初始化（推送服务）
 */
public class AppInitializer {

    private static final AppInitializer INSTANCE = new AppInitializer();

    /** The application that was initialised: once per application (per process on a device). */
    private Context initialized;

    public static AppInitializer getInstance() {
        return INSTANCE;
    }

    public synchronized void init(Context context) {
        if (initialized == context.getApplicationContext()) {
            return;
        }
        initialized = context.getApplicationContext();
        PushManager.getInstance().initialize(context.getApplicationContext());
        PushManager.getInstance().registerPushIntentService(context.getApplicationContext(), PushReceiverIntentService.class);
    }
}

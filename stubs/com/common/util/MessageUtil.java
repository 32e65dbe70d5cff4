// Stand-in for the common util library: holds the app context and log settings for messages.
package com.common.util;

import android.content.Context;

public class MessageUtil {

    private static Context appContext;
    private static boolean logEnabled;
    private static String logTag = "MessageUtil";

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    public static void setLogConfig(boolean enabled, String tag) {
        logEnabled = enabled;
        logTag = tag;
    }
}

// Stand-in for the common util library: holds the app context and log settings for messages.
package com.common.util;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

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

    public static void log(String msg) {
        if (logEnabled) {
            Log.d(logTag, msg);
        }
    }

    /** A short toast of msg in the app context. */
    public static void show(String msg) {
        Toast.makeText(appContext, msg, Toast.LENGTH_SHORT).show();
    }

    public static void log(String tag, String msg) {
        log(tag + " " + msg);
    }

    public static void showToast(String msg) {
        show(msg);
    }
}

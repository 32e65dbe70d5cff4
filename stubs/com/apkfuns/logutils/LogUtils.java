// Stand-in for LogUtils: writes objects to android.util.Log under the caller's class name.
package com.apkfuns.logutils;

import android.util.Log;

public class LogUtils {

    private static final LogConfig CONFIG = new LogConfig();

    public static LogConfig getLogConfig() {
        return CONFIG;
    }

    public static void d(Object object) {
        if (!CONFIG.allowLog || Log.DEBUG < CONFIG.level) {
            return;
        }
        StackTraceElement[] stack = new Throwable().getStackTrace();
        String tag = stack.length > 1 ? stack[1].getClassName() : "LogUtils";
        tag = tag.substring(tag.lastIndexOf('.') + 1);
        String message = String.valueOf(object);
        if (CONFIG.showBorders) {
            message = "╔═══\n║ " + message.replace("\n", "\n║ ") + "\n╚═══";
        }
        Log.d(tag, message);
    }
}

package com.alletro.library.util;

import android.os.SystemClock;

public class ClickUtil {

    private static final long MIN_INTERVAL_MS = 800;
    private static long lastClickTime;

    /**
     * True when the last accepted tap was less than 800 ms ago, so this one can be ignored.
     */
    public static synchronized boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        if (lastClickTime != 0 && now - lastClickTime < MIN_INTERVAL_MS) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}

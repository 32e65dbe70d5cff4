package com.alnonia.alletro.ui;

import android.os.SystemClock;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Formats the servers' Unix timestamps (seconds).
 */
public class TimeUtils {

    public static String formatTimestamp(long seconds, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(seconds * 1000L));
    }

    private static long lastCallTime;

    /**
     * True when the previous call came less than intervalMs ago; every call counts as the last one.
     */
    public static synchronized boolean isRepeatedWithin(long intervalMs) {
        long now = SystemClock.elapsedRealtime();
        boolean repeated = lastCallTime != 0 && now - lastCallTime < intervalMs;
        lastCallTime = now;
        return repeated;
    }
}

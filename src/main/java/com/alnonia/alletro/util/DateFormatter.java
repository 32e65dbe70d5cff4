package com.alnonia.alletro.util;

/**
 * Time spans between two times in seconds since the epoch.
 */
public class DateFormatter {

    /**
     * Whole hours from earlier to later.
     */
    public static long getTimeDifference(long later, long earlier) {
        return (later - earlier) / 3600;
    }
}

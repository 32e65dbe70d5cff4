package com.alletro.library.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Dates from the server are Unix timestamps in seconds or strings in a known pattern.
 */
public class DateUtil {

    /** A timestamp in seconds written with the given pattern. */
    public static String format(long seconds, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(seconds * 1000L));
    }

    public static String formatDate(long seconds, String pattern) {
        return format(seconds, pattern);
    }

    public static String formatTime(long seconds, String pattern) {
        return format(seconds, pattern);
    }

    /**
     * Reads date with fromPattern and writes it with toPattern. A date that does not parse is
     * returned as it is ("" for null).
     */
    public static String convert(String toPattern, String fromPattern, String date) {
        if (date == null) {
            return "";
        }
        try {
            Date parsed = new SimpleDateFormat(fromPattern, Locale.getDefault()).parse(date);
            return new SimpleDateFormat(toPattern, Locale.getDefault()).format(parsed);
        } catch (ParseException e) {
            return date;
        }
    }

    public static String convertFormat(String toPattern, String fromPattern, String date) {
        return convert(toPattern, fromPattern, date);
    }

    public static String formatDate(String toPattern, String fromPattern, String date) {
        return convert(toPattern, fromPattern, date);
    }

    /** Today as yyyy-MM-dd. */
    public static String getToday() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
    }

    public static String getCurrentDate() {
        return getToday();
    }

    public static String getCurrentYear() {
        return new SimpleDateFormat("yyyy", Locale.getDefault()).format(new Date());
    }
}

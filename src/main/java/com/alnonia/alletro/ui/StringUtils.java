package com.alnonia.alletro.ui;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Patterns;

import java.util.List;

/**
 * Text helpers for the bindings: empty checks, padding, joining ids and turning image addresses
 * into Uris.
 */
public class StringUtils {

    /**
     * Team icons are served by id from the service host.
     */
    private static final String TEAM_ICON_URL = "https://mobile.service.example/static/team/%s.png";

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.toString().trim().length() == 0;
    }

    /**
     * A mainland mobile number: 11 digits starting with 1.
     */
    public static boolean isMobile(String text) {
        return text != null && text.matches("1\\d{10}");
    }

    public static boolean isEmail(String text) {
        return text != null && Patterns.EMAIL_ADDRESS.matcher(text).matches();
    }

    public static boolean hasMinLength(String text, int length) {
        return text != null && text.length() >= length;
    }

    public static boolean isSame(String text, String other) {
        return TextUtils.equals(text, other);
    }

    public static boolean isZero(int value) {
        return value == 0;
    }

    public static String leftPad(String text, int length, String pad) {
        StringBuilder builder = new StringBuilder(text == null ? "" : text);
        while (builder.length() < length) {
            builder.insert(0, pad);
        }
        return builder.toString();
    }

    /**
     * Joins the items with commas, e.g. [1, 2] gives "1,2".
     */
    public static String join(List<String> items) {
        return items == null ? "" : TextUtils.join(",", items);
    }

    public static Uri toUri(String url) {
        return TextUtils.isEmpty(url) ? null : Uri.parse(url);
    }

    public static Uri getImageUrl(String url) {
        return toUri(url);
    }

    public static Uri toTeamIconUri(String teamId) {
        return TextUtils.isEmpty(teamId) ? null : Uri.parse(String.format(TEAM_ICON_URL, teamId));
    }
}

package com.alnonia.alletro.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.provider.Settings;

/**
 * Facts about this device that the server's calls carry.
 */
public class AppUtils {

    /**
     * Names this device to the feedback calls, so that a user who is not logged in still gets the
     * replies to what this device sent.
     */
    public static String getPhoneImeiID(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    public static void copy(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText(null, text));
    }
}

package com.alnonia.alletro.util;

import android.content.Context;

import com.alnonia.alletro.ui.ClipboardUtils;
import com.alnonia.alletro.ui.StringUtils;

/**
 * The ButterKnife-era screens' name for the text check and clipboard helpers of ui/.
 */
public class ClipboardUtil {

    public static boolean isPhoneNumber(String text) {
        return StringUtils.isMobile(text);
    }

    public static void copy(String text, Context context) {
        ClipboardUtils.copyText(context, text);
    }
}

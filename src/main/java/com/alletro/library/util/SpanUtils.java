package com.alletro.library.util;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

public class SpanUtils {

    /**
     * text with the characters from start (inclusive) to end (exclusive) in the given colour and
     * size (in dp). A range outside the text leaves the text plain.
     */
    public static CharSequence getColorSizeSpan(String text, int color, int sizeDp, int start, int end) {
        SpannableString span = new SpannableString(text == null ? "" : text);
        if (start < 0 || end > span.length() || start >= end) {
            return span;
        }
        span.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(new AbsoluteSizeSpan(sizeDp, true), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }
}

package com.alnonia.alletro.ui;

import android.text.SpannableStringBuilder;
import android.text.Spanned;

/**
 * A SpannableStringBuilder whose appends chain, with a span over each appended piece.
 */
public class SpannableBuilder extends SpannableStringBuilder {

    public SpannableBuilder(CharSequence text) {
        super(text == null ? "" : text);
    }

    public SpannableBuilder(CharSequence text, Object span) {
        this("");
        appendSpan(text, span);
    }

    public SpannableBuilder appendSpan(CharSequence text, Object span) {
        int start = length();
        super.append(text == null ? "" : text);
        setSpan(span, start, length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }

    @Override
    public SpannableBuilder append(CharSequence text) {
        super.append(text == null ? "" : text);
        return this;
    }
}

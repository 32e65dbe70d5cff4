package com.alnonia.alletro.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.support.v7.widget.AppCompatRatingBar;
import android.text.TextUtils;
import android.util.AttributeSet;

/**
 * A small read-only star bar whose filled and empty star colours can be set.
 */
public class FlexibleRatingBar extends AppCompatRatingBar {

    public FlexibleRatingBar(Context context) {
        this(context, null);
    }

    public FlexibleRatingBar(Context context, AttributeSet attrs) {
        this(context, attrs, android.support.v7.appcompat.R.attr.ratingBarStyleSmall);
    }

    public FlexibleRatingBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setIsIndicator(true);
    }

    public void setStarRating(float rating) {
        setRating(rating);
    }

    /**
     * Colour of the filled part of the stars.
     */
    public void setColor(int color) {
        setProgressTintList(ColorStateList.valueOf(color));
        setSecondaryProgressTintList(ColorStateList.valueOf(color));
    }

    /**
     * Colour of the empty stars.
     */
    public void setBorderColor(int color) {
        setProgressBackgroundTintList(ColorStateList.valueOf(color));
    }

    /**
     * Filled and empty star colours as "#rrggbb" text; an empty value leaves that colour as it is.
     */
    public void setColors(String color, String borderColor) {
        setColor(color);
        setBorderColor(borderColor);
    }

    public void setColor(String color) {
        if (!TextUtils.isEmpty(color)) {
            setColor(Color.parseColor(color));
        }
    }

    public void setBorderColor(String color) {
        if (!TextUtils.isEmpty(color)) {
            setBorderColor(Color.parseColor(color));
        }
    }
}

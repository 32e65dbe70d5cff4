package com.alnonia.alletro.widget.ratingbar;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.RatingBar;

/**
 * A star rating whose stars are the level and whose last star fills with the experience.
 */
public class FlexibleRatingBar extends RatingBar {

    public FlexibleRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * fill (0 to 1) is how far the last star is filled.
     */
    public void setStarRating(float fill) {
        setRating(getNumStars() - 1 + fill);
    }

    public void setColors(String color, String borderColor) {
        setProgressTintList(ColorStateList.valueOf(Color.parseColor(color)));
        setProgressBackgroundTintList(ColorStateList.valueOf(Color.parseColor(borderColor)));
    }
}

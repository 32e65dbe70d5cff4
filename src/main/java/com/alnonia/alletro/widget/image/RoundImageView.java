package com.alnonia.alletro.widget.image;

import android.content.Context;
import android.util.AttributeSet;

import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * An image loaded through Fresco and drawn with rounded corners (chat pictures).
 */
public class RoundImageView extends SimpleDraweeView {

    public RoundImageView(Context context) {
        this(context, null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getHierarchy().setRoundingParams(RoundingParams.fromCornersRadius(6 * getResources().getDisplayMetrics().density));
    }
}

/*
 * CoordinatorLayout behavior that overrides nothing and keeps the base defaults; its two-argument
 * constructor lets a layout attribute create it.
 */
package com.alnonia.alletro.behavior.art;

import android.content.Context;
import android.support.design.widget.CoordinatorLayout;
import android.util.AttributeSet;
import android.view.View;

public class ArtGridBehavior extends CoordinatorLayout.Behavior<View> {

    public ArtGridBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

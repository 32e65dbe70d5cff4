/*
 * Static binding helper that sets a fixed image resource as the collapsing toolbar's content scrim
 * when the flag is true; false leaves the current scrim as it is.
 */
package com.alnonia.alletro.viewmodel.collapsingtoolbar;

import android.support.design.widget.CollapsingToolbarLayout;

import com.alnonia.alletro.R;

public class CollapsingToolbarBinder {

    public static void applyContentScrim(CollapsingToolbarLayout view, boolean isBoolean) {

        if(isBoolean) {
            view.setContentScrimResource(R.mipmap.image_club_detail_header);
        }
    }
}

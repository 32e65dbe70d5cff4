/*
 * Static binding helper that sets a floating action button's image from a drawable resource and
 * ignores a null button.
 */
package com.alnonia.alletro.viewmodel.binding.fab;

import com.melnykov.fab.FloatingActionButton;

public class FabBinder {
    public static void setFabIcon(FloatingActionButton fab, int drawableId) {
        if(fab!=null) {
            fab.setImageResource(drawableId);
        }
    }
}

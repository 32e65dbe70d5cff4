// Stand-in for the MVVM binding kit's view binding adapters: click commands and backgrounds set from generated bindings.
package com.mvvm.binding.adapter.view;

import android.view.View;

import com.mvvm.binding.command.Command;

public final class ViewBindingAdapters {

    private ViewBindingAdapters() {
    }

    /** A click on view executes command; a null command leaves the view without a click listener. */
    public static void setClickCommand(View view, final Command command) {
        if (command == null) {
            view.setOnClickListener(null);
            return;
        }
        view.setOnClickListener(v -> command.execute());
    }

    /** A long click on view executes command; a null command leaves the view without a long-click listener. */
    public static void setLongClickCommand(View view, final Command command) {
        if (command == null) {
            view.setOnLongClickListener(null);
            return;
        }
        view.setOnLongClickListener(v -> {
            command.execute();
            return true;
        });
    }

    /** Sets the background drawable resource; 0 clears the background. */
    public static void setBackgroundResource(View view, int resId) {
        view.setBackgroundResource(resId);
    }
}

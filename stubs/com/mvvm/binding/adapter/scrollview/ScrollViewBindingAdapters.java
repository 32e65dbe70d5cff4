// Stand-in for the MVVM binding kit's scroll view binding adapters: a command run once the reader scrolls far enough.
package com.mvvm.binding.adapter.scrollview;

import android.support.v4.widget.NestedScrollView;
import android.view.View;

import com.mvvm.binding.command.Command;

public final class ScrollViewBindingAdapters {

    private ScrollViewBindingAdapters() {
    }

    /**
     * Executes command whenever a scroll brings the bottom of the visible part to at least
     * fraction (0 to 1) of the content height; a null command removes the listener.
     */
    public static void setOnScrollCommand(NestedScrollView scrollView, final double fraction, final Command command) {
        if (command == null) {
            scrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) null);
            return;
        }
        scrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, x, y, oldX, oldY) -> {
            View content = v.getChildAt(0);
            if (content != null && content.getHeight() > 0
                    && y + v.getHeight() >= fraction * content.getHeight()) {
                command.execute();
            }
        });
    }
}

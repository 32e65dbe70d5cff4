package com.alnonia.alletro.viewmodel.binding.recycler;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Binding adapters for the scroll position and visibility of RecyclerViews (RecyclerViewPager
 * included).
 */
public class RecyclerBindingAdapter {

    /** Scrolls to position; a negative position leaves the list where it is. */
    public static void setSelection(RecyclerView recyclerView, int position) {
        if (position >= 0) {
            recyclerView.scrollToPosition(position);
        }
    }

    /** Shows the page at index page. */
    public static void setCurrentPage(RecyclerView pager, int page) {
        setSelection(pager, page);
    }

    /**
     * Scrolls to the first of the unreadCount newest items, which are last in the list; with no
     * unread item, to the newest one.
     */
    public static void setUnreadCount(RecyclerView recyclerView, int unreadCount) {
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        int count = adapter == null ? 0 : adapter.getItemCount();
        if (count > 0) {
            recyclerView.scrollToPosition(Math.max(0, count - Math.max(unreadCount, 1)));
        }
    }

    /** Sets up a list whose size does not change its own size (hasFixedSize). */
    public static void configure(RecyclerView recyclerView, boolean hasFixedSize) {
        recyclerView.setHasFixedSize(hasFixedSize);
    }

    /** Sets up a list that starts at position. */
    public static void configure(RecyclerView recyclerView, int position) {
        setSelection(recyclerView, position);
    }

    /** An empty list is hidden, so the empty state behind it shows. */
    public static void setEmpty(RecyclerView recyclerView, boolean empty) {
        recyclerView.setVisibility(empty ? View.INVISIBLE : View.VISIBLE);
    }
}

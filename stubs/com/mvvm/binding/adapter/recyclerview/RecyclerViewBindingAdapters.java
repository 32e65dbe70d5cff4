// Stand-in for the MVVM binding kit's RecyclerView binding adapters: the load-more and scroll commands set from generated bindings.
package com.mvvm.binding.adapter.recyclerview;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.mvvm.binding.command.Command;

import java.util.Map;
import java.util.WeakHashMap;

public final class RecyclerViewBindingAdapters {

    // The listener each RecyclerView got last, so a rebind replaces it instead of adding another.
    private static final Map<RecyclerView, RecyclerView.OnScrollListener> LISTENERS = new WeakHashMap<>();

    private RecyclerViewBindingAdapters() {
    }

    /**
     * When a downward scroll shows the last item, executes loadMoreCommand with the item count;
     * a null command removes the listener.
     */
    public static void onLoadMoreCommand(RecyclerView recyclerView, final Command<Integer> loadMoreCommand) {
        RecyclerView.OnScrollListener old = LISTENERS.remove(recyclerView);
        if (old != null) {
            recyclerView.removeOnScrollListener(old);
        }
        if (loadMoreCommand == null) {
            return;
        }
        RecyclerView.OnScrollListener listener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                RecyclerView.LayoutManager manager = view.getLayoutManager();
                if (dy <= 0 || !(manager instanceof LinearLayoutManager)) {
                    return;
                }
                int count = manager.getItemCount();
                if (((LinearLayoutManager) manager).findLastVisibleItemPosition() == count - 1) {
                    loadMoreCommand.execute(count);
                }
            }
        };
        LISTENERS.put(recyclerView, listener);
        recyclerView.addOnScrollListener(listener);
    }

    /** What one scroll step of a RecyclerView did: the distances scrolled and the scroll state then. */
    public static class ScrollEvent {
        public final float scrollX;
        public final float scrollY;
        public final int state;

        public ScrollEvent(float scrollX, float scrollY, int state) {
            this.scrollX = scrollX;
            this.scrollY = scrollY;
            this.state = state;
        }
    }

    // The scroll listener each RecyclerView got last from setScrollCommand.
    private static final Map<RecyclerView, RecyclerView.OnScrollListener> SCROLL_LISTENERS = new WeakHashMap<>();

    /**
     * Executes scrollCommand with each scroll step and stateCommand with each new scroll state;
     * null commands are skipped.
     */
    public static void setScrollCommand(RecyclerView recyclerView, final Command<ScrollEvent> scrollCommand,
                                        final Command<Integer> stateCommand) {
        RecyclerView.OnScrollListener old = SCROLL_LISTENERS.remove(recyclerView);
        if (old != null) {
            recyclerView.removeOnScrollListener(old);
        }
        if (scrollCommand == null && stateCommand == null) {
            return;
        }
        RecyclerView.OnScrollListener listener = new RecyclerView.OnScrollListener() {
            private int state;

            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                if (scrollCommand != null) {
                    scrollCommand.execute(new ScrollEvent(dx, dy, state));
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView view, int newState) {
                state = newState;
                if (stateCommand != null) {
                    stateCommand.execute(newState);
                }
            }
        };
        SCROLL_LISTENERS.put(recyclerView, listener);
        recyclerView.addOnScrollListener(listener);
    }
}

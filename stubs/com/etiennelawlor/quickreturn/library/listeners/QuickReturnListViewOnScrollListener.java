// Stand-in for the QuickReturn library: slides a footer out of sight while a list scrolls down and
// back while it scrolls up, and hands the scroll events on to the listeners registered with it.
package com.etiennelawlor.quickreturn.library.listeners;

import android.view.View;
import android.widget.AbsListView;

import com.etiennelawlor.quickreturn.library.enums.QuickReturnViewType;

import java.util.ArrayList;
import java.util.List;

public class QuickReturnListViewOnScrollListener implements AbsListView.OnScrollListener {

    private final View footer;
    private final int minFooterTranslation;
    private final List<AbsListView.OnScrollListener> extraListeners = new ArrayList<>();
    private int lastFirst;
    private int lastTop;
    private int translation;

    private QuickReturnListViewOnScrollListener(Builder builder) {
        footer = builder.footer;
        minFooterTranslation = builder.minFooterTranslation;
    }

    public void registerExtraOnScrollListener(AbsListView.OnScrollListener listener) {
        extraListeners.add(listener);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        for (AbsListView.OnScrollListener listener : extraListeners) {
            listener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        View first = view.getChildAt(0);
        if (first != null && footer != null) {
            // How far the list moved since the last event: within the same row by its top, else by a row.
            int dy = firstVisibleItem == lastFirst ? lastTop - first.getTop()
                    : (firstVisibleItem > lastFirst ? 1 : -1) * first.getHeight();
            translation = Math.max(0, Math.min(minFooterTranslation, translation + dy));
            footer.setTranslationY(translation);
            lastFirst = firstVisibleItem;
            lastTop = first.getTop();
        }
        for (AbsListView.OnScrollListener listener : extraListeners) {
            listener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }

    public static class Builder {
        private View footer;
        private int minFooterTranslation;

        public Builder(QuickReturnViewType type) {
        }

        public Builder footer(View footer) {
            this.footer = footer;
            return this;
        }

        public Builder minFooterTranslation(int minFooterTranslation) {
            this.minFooterTranslation = minFooterTranslation;
            return this;
        }

        public QuickReturnListViewOnScrollListener build() {
            return new QuickReturnListViewOnScrollListener(this);
        }
    }
}

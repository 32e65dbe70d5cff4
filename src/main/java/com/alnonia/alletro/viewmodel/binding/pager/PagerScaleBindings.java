/*
 * Scales the pages of a RecyclerViewPager so that the centred page is drawn at full size and the
 * pages beside it shrink to 0.9. The scroll listener rescales each attached child from its left
 * edge on every scroll step. The layout listener sets the side pages to 0.9 after a layout, when
 * no scroll has run yet.
 */
package com.alnonia.alletro.viewmodel.binding.pager;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lsjwzh.widget.recyclerviewpager.RecyclerViewPager;

public class PagerScaleBindings {
    public static void bindPageChanged(final RecyclerViewPager pager, final RecyclerViewPager.OnPageChangedListener listener){
        if (pager == null || listener == null){
            return;
        }

        pager.addOnPageChangedListener(listener);

        // Pages shrink towards 0.9 scale the further they move away from the centre slot
        pager.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                int childCount = pager.getChildCount();
                if (childCount == 0) {
                    return;
                }
                // Every page is assumed to be as wide as child 0; with no child attached there is
                // nothing to scale.
                int width = pager.getChildAt(0).getWidth();
                float space = pager.getWidth() - width;

                // padding is where a centred page's left edge sits: a pager width of 1000 and a
                // page width of 800 give space 200 and padding 100.
                int padding = (int) (space * 0.5F);
                for (int i = 0; i < childCount; i++) {
                    View child = recyclerView.getChildAt(i);
                    if (child.getLeft() <= padding) {
                        float rate = 1.0F;
                        // A centred page (left 100) gets rate 0 and scale 1; left -300 gives
                        // (100+300)/800 = 0.5 and scale 0.95; left edges at or below -700 keep
                        // rate 1, so scale 0.9.
                        if (child.getLeft() >= padding - child.getWidth()) {
                            rate = (padding - child.getLeft()) * 1.0F / child.getWidth();
                        }
                        rate = 1.0F - rate * 0.1F;
                        child.setScaleY(rate);
                        child.setScaleX(rate);
                    } else {
                        float rate = 0.9F;
                        // Right of centre, a left edge of 500 gives (1000-100-500)/800 = 0.5 and
                        // scale 0.95, while left edges past 900 (the next slot) stay at 0.9.
                        if (child.getLeft() <= recyclerView.getWidth() - padding) {
                            rate = (recyclerView.getWidth() - padding - child.getLeft()) * 1.0F / child.getWidth();
                            rate = 0.9F + rate * 0.1F;
                        }
                        child.setScaleY(rate);
                        child.setScaleX(rate);
                    }
                }
            }
        });

        pager.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
            // Fewer than three attached children means there is a single neighbour: on the first
            // page it is child 1, and on any other page it is child 0.
            if (pager.getChildCount() < 3) {
                if (pager.getChildAt(1) != null) {
                    if (pager.getCurrentPosition() == 0) {
                        View v1 = pager.getChildAt(1);
                        v1.setScaleY(0.9F);
                        v1.setScaleX(0.9F);
                    } else {
                        View v1 = pager.getChildAt(0);
                        v1.setScaleY(0.9F);
                        v1.setScaleX(0.9F);
                    }
                }
            } else {
                // With three or more children, children 0 and 2 flank the centre page; child 1 and
                // any further children keep their current scale.
                if (pager.getChildAt(0) != null) {
                    View v0 = pager.getChildAt(0);
                    v0.setScaleY(0.9F);
                    v0.setScaleX(0.9F);
                }
                if (pager.getChildAt(2) != null) {
                    View v2 = pager.getChildAt(2);
                    v2.setScaleY(0.9F);
                    v2.setScaleX(0.9F);
                }
            }
        });
    }
}

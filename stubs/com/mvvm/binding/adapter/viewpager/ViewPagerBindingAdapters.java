// Stand-in for the MVVM binding kit's ViewPager binding adapters: current page and page-change commands.
package com.mvvm.binding.adapter.viewpager;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;

import com.mvvm.binding.command.Command;

import java.util.Map;
import java.util.WeakHashMap;

public final class ViewPagerBindingAdapters {

    // The listener each ViewPager got last, so a rebind replaces it instead of adding another.
    private static final Map<ViewPager, ViewPager.OnPageChangeListener> LISTENERS = new WeakHashMap<>();

    private ViewPagerBindingAdapters() {
    }

    public static void setCurrentItem(ViewPager viewPager, final int item) {
        if (viewPager.getAdapter() == null) {
            // A binding may set the page before the pages: it is shown once they arrive.
            viewPager.addOnAdapterChangeListener(new ViewPager.OnAdapterChangeListener() {
                @Override
                public void onAdapterChanged(ViewPager pager, PagerAdapter oldAdapter, PagerAdapter newAdapter) {
                    pager.removeOnAdapterChangeListener(this);
                    pager.setCurrentItem(item);
                }
            });
        } else if (viewPager.getCurrentItem() != item) {
            viewPager.setCurrentItem(item);
        }
    }

    /** Executes scrolledCommand and selectedCommand with the page position, stateChangedCommand with the state. */
    public static void setPageCommands(ViewPager viewPager, final Command<Integer> scrolledCommand,
                                       final Command<Integer> selectedCommand,
                                       final Command<Integer> stateChangedCommand) {
        ViewPager.OnPageChangeListener listener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (scrolledCommand != null) {
                    scrolledCommand.execute(position);
                }
            }

            @Override
            public void onPageSelected(int position) {
                if (selectedCommand != null) {
                    selectedCommand.execute(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (stateChangedCommand != null) {
                    stateChangedCommand.execute(state);
                }
            }
        };
        ViewPager.OnPageChangeListener previous = LISTENERS.put(viewPager, listener);
        if (previous != null) {
            viewPager.removeOnPageChangeListener(previous);
        }
        viewPager.addOnPageChangeListener(listener);
    }
}

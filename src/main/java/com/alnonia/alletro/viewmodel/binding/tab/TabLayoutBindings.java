/*
 * Data-binding helpers for TabLayout: one appends a tab per title, the other links the tabs to a
 * ViewPager.
 */
package com.alnonia.alletro.viewmodel.binding.tab;

import android.databinding.ObservableArrayList;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

public class TabLayoutBindings {
    public static void addTabs(final TabLayout layout, final ObservableArrayList<String> titles){
        if (layout == null){
            return;
        }

        // Tabs are appended, so each call adds to whatever tabs the layout already holds.
        for (String title : titles){
            layout.addTab(layout.newTab().setText(title));
        }
    }

    public static void bindViewPager(final TabLayout layout, final ViewPager pager){
        if (layout == null || pager == null){
            return;
        }

        layout.setupWithViewPager(pager);
    }
}

// Stand-in for binding-collection-adapter v1: the ViewPager binding adapter generated bindings call.
package me.tatarka.bindingcollectionadapter;

import android.support.v4.view.ViewPager;

import java.util.List;

import me.tatarka.bindingcollectionadapter.factories.BindingViewPagerAdapterFactory;

public final class BindingCollectionAdapters {

    private BindingCollectionAdapters() {
    }

    /** Installs a BindingViewPagerAdapter for items, or hands the new items to the one already installed. */
    @SuppressWarnings("unchecked")
    public static <T> void setAdapter(ViewPager viewPager, ItemViewArg<T> arg, List<T> items,
                                      BindingViewPagerAdapterFactory factory,
                                      BindingViewPagerAdapter.PageTitles<T> pageTitles) {
        if (arg == null) {
            throw new IllegalArgumentException("itemView must not be null");
        }
        if (factory == null) {
            factory = BindingViewPagerAdapterFactory.DEFAULT;
        }
        BindingViewPagerAdapter<T> adapter = (BindingViewPagerAdapter<T>) viewPager.getAdapter();
        if (adapter == null) {
            adapter = factory.create(viewPager, arg);
            adapter.setItems(items);
            adapter.setPageTitles(pageTitles);
            viewPager.setAdapter(adapter);
        } else {
            adapter.setItems(items);
        }
    }
}

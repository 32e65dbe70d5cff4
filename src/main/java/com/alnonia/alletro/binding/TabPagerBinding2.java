/*
 * Binds a HomeTabsViewModel to a TabLayout and a ViewPager: the pager gets an adapter built from
 * tabItems with titles from itemTitleSelector, its current page follows selectedTab, the tab strip
 * is filled from tabTitles, and the two widgets are linked. Bits 1, 2 and 4 of dirtyFlags record
 * changes to tabItems, tabTitles and selectedTab, bit 8 a new view model and bit 16 a full rebind.
 * Each view update in executeBindings runs under a mask of its own field bit plus 24, so a new
 * model refreshes everything except the TabLayout-to-ViewPager link, which only a full rebind
 * repeats.
 */
package com.alnonia.alletro.binding;

import android.databinding.ObservableArrayList;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.alnonia.alletro.BR;
import com.alnonia.alletro.viewmodel.base.BaseViewModel;
import com.alnonia.alletro.viewmodel.binding.tab.TabLayoutBindings;
import com.alnonia.alletro.viewmodel.flash.HomeTabsViewModel;

/**
 * Data binding for a TabLayout and ViewPager bound to a HomeTabsViewModel.
 */

public class TabPagerBinding2 extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    private long dirtyFlags = -1L;

    private HomeTabsViewModel viewModel;

    private final LinearLayout container;

    public final ViewPager viewPager;

    public final TabLayout tabLayout;

    public TabPagerBinding2(android.databinding.DataBindingComponent bindingComponent, View root) {
        // 3 observed fields (slots 0 to 2) and 3 mapped views; the two 3s count different things.
        super(bindingComponent, root, 3);
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);

        // Slot 2 is the pager, 1 the tab layout and 0 the container; mapBindings has already
        // filled the array, so the order of these assignments does not matter.
        this.viewPager = (ViewPager) bindings[2];
        this.viewPager.setTag(null);

        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);

        this.tabLayout = (TabLayout) bindings[1];
        this.tabLayout.setTag(null);

        setRootTag(root);
        this.invalidateAll();

    }

    public void invalidateAll() {
        synchronized (this) {
            // 16 is in every mask of executeBindings, so overwriting earlier bits loses no pending
            // work.
            dirtyFlags = 16L;

        }

        requestRebind();

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;

    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;

        if (30 == variableId) {
            setViewModel((HomeTabsViewModel) variable);

            variableSet = true;

        } else {
            variableSet = false;

        }

        return variableSet;

    }

    public void setViewModel(HomeTabsViewModel ViewModel) {
        this.viewModel = ViewModel;

        synchronized (this) {
            // Bit 8 is part of masks 24 to 28 but not of 16, so bindViewPager is not repeated for
            // a new model.
            dirtyFlags = dirtyFlags | 8L;

        }

        this.notifyPropertyChanged(30);
        super.requestRebind();

    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object,
            int fieldId) {
        boolean updateFailed = false;

        // Slots follow the registrations in executeBindings: 0 tabItems, 1 tabTitles, 2
        // selectedTab.
        switch (localFieldId) {
            case 0: {
                updateFailed = onChangeTabs((ObservableArrayList<BaseViewModel>) object, fieldId);
                break;
            }

            case 1: {
                updateFailed = onChangeTitles((ObservableArrayList<String>) object, fieldId);
                break;
            }

            case 2: {
                updateFailed = onChangeCurrentPage((ObservableInt) object, fieldId);
                break;
            }

        }

        return updateFailed;

    }

    private boolean onChangeTabs(ObservableArrayList<BaseViewModel> object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags = dirtyFlags | 1L;

                return true;

            }

        }

        return false;

    }

    private boolean onChangeTitles(ObservableArrayList<String> object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags = dirtyFlags | 2L;

                return true;

            }

        }

        return false;

    }

    private boolean onChangeCurrentPage(ObservableInt object, int fieldId) {
        // Only BR._all notifications mark the current page dirty; other property ids return false.
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags = dirtyFlags | 4L;

                return true;

            }

        }

        return false;

    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        me.tatarka.bindingcollectionadapter.BaseItemViewSelector<BaseViewModel> itemBinding = null;
        ObservableArrayList<BaseViewModel> tabItems = null;
        com.mvvm.binding.command.Command commandTabSelectedCommand = null;
        // Stays 0 when the model or selectedTab is null, so the pager is then moved to page 0.
        int currentPageGet = 0;
        me.tatarka.bindingcollectionadapter.BindingViewPagerAdapter.PageTitles itemTitleSelector = null;
        ObservableArrayList<String> tabTitles = null;
        ObservableInt currentPage = null;

        synchronized (this) {
            // Snapshot and clear under the lock, so changes during this pass set new bits for the
            // next one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;

        }

        HomeTabsViewModel viewModel = this.viewModel;

        if ((dirtyFlags & 31L) != 0) {
            // 25 = 16 | 8 | 1: the item list, its item binding and the title selector are read
            // together because the pager adapter is built from all three.
            if ((dirtyFlags & 25L) != 0) {
                if (viewModel != null) {
                    tabItems = viewModel.tabItems;
                    itemBinding = viewModel.itemBinding;
                    itemTitleSelector = viewModel.itemTitleSelector;

                }

                updateRegistration(0, tabItems);

            }

            if ((dirtyFlags & 26L) != 0) {
                if (viewModel != null) {
                    tabTitles = viewModel.tabTitles;

                }

                updateRegistration(1, tabTitles);

            }

            // 28 = 16 | 8 | 4; selectedTab is registered in slot 2, so later changes to it mark
            // bit 4.
            if ((dirtyFlags & 28L) != 0) {
                if (viewModel != null) {
                    currentPage = viewModel.selectedTab;

                }

                updateRegistration(2, currentPage);

                if (currentPage != null) {
                    currentPageGet = currentPage.get();

                }

            }

            // 24 = 16 | 8: the command is a plain field, reread only for a new model or a full
            // rebind.
            if ((dirtyFlags & 24L) != 0) {
                if (viewModel != null) {
                    commandTabSelectedCommand = viewModel.tabSelectedCommand;

                }

            }

        }

        // Example: selectedTab changes, setting bit 4; 4 & 28 is non-zero so the pager moves,
        // while 4 & 25, 4 & 24 and 4 & 26 are zero, leaving the adapter, commands and tabs as they
        // are.
        if ((dirtyFlags & 28L) != 0) {
            com.mvvm.binding.adapter.viewpager.ViewPagerBindingAdapters.setCurrentItem(this.viewPager, currentPageGet);

        }

        if ((dirtyFlags & 25L) != 0) {
            me.tatarka.bindingcollectionadapter.BindingCollectionAdapters.setAdapter(this.viewPager, me.tatarka.bindingcollectionadapter.ItemViewArg.of(itemBinding), tabItems, (me.tatarka.bindingcollectionadapter.factories.BindingViewPagerAdapterFactory) null, itemTitleSelector);

        }

        if ((dirtyFlags & 24L) != 0) {
            // Only the middle command argument is filled; the other two are passed as null.
            com.mvvm.binding.adapter.viewpager.ViewPagerBindingAdapters.setPageCommands(this.viewPager, (com.mvvm.binding.command.Command) null, commandTabSelectedCommand, (com.mvvm.binding.command.Command) null);

        }

        if ((dirtyFlags & 26L) != 0) {
            // Called with null when there is no model, and again whenever the titles list reports
            // a whole-object change.
            TabLayoutBindings.addTabs(this.tabLayout, tabTitles);

        }

        if ((dirtyFlags & 16L) != 0) {
            // Links the tab strip to the pager only on a full rebind, that is once after
            // construction unless invalidateAll is called again.
            TabLayoutBindings.bindViewPager(this.tabLayout, this.viewPager);

        }

    }

}

/*
 * Connects a MessageListViewModel to a ViewPager and a TabLayout. The item list and selectors
 * build the pager adapter, an observable string list adds the tabs, an ObservableInt picks the
 * current page, and a command is passed to the pager's page callbacks. Three observables sit in
 * listener slots 0 to 2, and a change in any of them marks its bit so executeBindings reapplies
 * only what depends on it. Setting the view model marks 0x8 and invalidateAll marks 0x10. Both
 * reach every mask, except that linking the tabs to the pager runs only on 0x10, after the adapter
 * and tabs have been set in the same pass.
 */
package com.alnonia.alletro.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.mvvm.binding.adapter.viewpager.ViewPagerBindingAdapters;
import com.mvvm.binding.command.Command;
import com.alnonia.alletro.BR;
import com.alnonia.alletro.viewmodel.base.BaseViewModel;
import com.alnonia.alletro.viewmodel.binding.tab.TabLayoutBindings;

/**
 * Dirty bits: 0x1 items, 0x2 messageTitles, 0x4 tabIndex, 0x8 the view model, 0x10 a full
 * invalidate. No view is found by id, so sViewsWithIds is null.
 */
public class TabPagerBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    // views
    public final ViewPager viewPager;
    private final LinearLayout tabContainer;
    public final TabLayout tabLayout;
    // variables
    private com.alnonia.alletro.viewmodel.membercenter.MessageListViewModel viewModel;
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces this with 0x10.
     */
    private long mDirtyFlags = -1L;

    public TabPagerBinding(DataBindingComponent bindingComponent, View root) {
        // Three listener slots and three views, with bindings[0] as the root container.
        super(bindingComponent, root, 3);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.viewPager = (ViewPager) bindings[2];
        this.viewPager.setTag(null);
        this.tabContainer = (LinearLayout) bindings[0];
        this.tabContainer.setTag(null);
        this.tabLayout = (TabLayout) bindings[1];
        this.tabLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Each onChange method here marks its bit only for a BR._all change and returns false for any
     * other field id.
     */
    private boolean onChangeTabItems(ObservableArrayList<BaseViewModel> ObservableArrayList, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeTabTitles(ObservableArrayList<String> ObservableArrayList, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSelectedTab(ObservableInt ObservableInt, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the pending bits under the lock, so changes made during this pass wait
        // for the next one.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        me.tatarka.bindingcollectionadapter.BaseItemViewSelector<BaseViewModel> multiTypeItemBinding = null;
        ObservableArrayList<BaseViewModel> tabItems = null;
        Command tabChangeCommand = null;
        me.tatarka.bindingcollectionadapter.BindingViewPagerAdapter.PageTitles itemBinding = null;
        ObservableInt selectedTab = null;
        int selectedTabGet = 0;
        ObservableArrayList<String> tabTitles = null;
        com.alnonia.alletro.viewmodel.membercenter.MessageListViewModel viewModel = this.viewModel;

        if ((dirtyFlags & 0x1fL) != 0) {

            // 0x19 is items, the view model or invalidate, so a title change alone does not
            // rebuild the adapter.
            if ((dirtyFlags & 0x19L) != 0) {
                if (viewModel != null) {
                    // read viewModel.items
                    tabItems = viewModel.items;
                    // read viewModel.multiTypeItemBinding
                    multiTypeItemBinding = viewModel.multiTypeItemBinding;
                    // read viewModel.itemBinding
                    itemBinding = viewModel.itemBinding;
                }
                updateRegistration(0, tabItems);
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                if (viewModel != null) {
                    // read viewModel.messageTitles
                    tabTitles = viewModel.messageTitles;
                }
                updateRegistration(1, tabTitles);
            }
            if ((dirtyFlags & 0x1cL) != 0) {
                if (viewModel != null) {
                    // read viewModel.tabIndex
                    selectedTab = viewModel.tabIndex;
                }
                // A null tabIndex leaves the page index at 0.
                updateRegistration(2, selectedTab);

                if (selectedTab != null) {
                    // read viewModel.tabIndex.get()
                    selectedTabGet = selectedTab.get();
                }
            }

            // The command has no listener slot. It is read only on a new view model or a full
            // invalidate.
            if ((dirtyFlags & 0x18L) != 0 && viewModel != null) {
                // read viewModel.tabChangeCommand
                tabChangeCommand = viewModel.tabChangeCommand;
            }
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            // For example, setting tabIndex to 2 marks 0x4, which passes only 0x1c and the outer
            // mask, so only this call runs and the pager moves to page 2.
            ViewPagerBindingAdapters.setCurrentItem(this.viewPager, selectedTabGet);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // itemBinding supplies the page titles to the adapter. With a null view model, the
            // selector, list and titles are all null.
            me.tatarka.bindingcollectionadapter.BindingCollectionAdapters.setAdapter(this.viewPager, me.tatarka.bindingcollectionadapter.ItemViewArg.of(multiTypeItemBinding), tabItems, (me.tatarka.bindingcollectionadapter.factories.BindingViewPagerAdapterFactory) null, itemBinding);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            // The command fills the middle of the three page callbacks, and the other two stay
            // null.
            ViewPagerBindingAdapters.setPageCommands(this.viewPager, null, tabChangeCommand, null);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            // Called again whenever the titles list reports a change, the view model is set, or
            // invalidateAll runs.
            TabLayoutBindings.addTabs(tabLayout, tabTitles);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            TabLayoutBindings.bindViewPager(this.tabLayout, this.viewPager);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces any pending bits with 0x10, which every mask in executeBindings includes.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 30 is accepted. Any other id returns false.
        if (30 == variableId) {
            setViewModel((com.alnonia.alletro.viewmodel.membercenter.MessageListViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(com.alnonia.alletro.viewmodel.membercenter.MessageListViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // 0x8 re-runs every binding except bindViewPager.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots match updateRegistration: 0 items, 1 titles, 2 tabIndex. Any other slot returns
        // false.
        switch (localFieldId) {
            case 0:
                return onChangeTabItems((ObservableArrayList<BaseViewModel>) object, fieldId);
            case 1:
                return onChangeTabTitles((ObservableArrayList<String>) object, fieldId);
            case 2:
                return onChangeSelectedTab((ObservableInt) object, fieldId);
        }
        return false;
    }
}

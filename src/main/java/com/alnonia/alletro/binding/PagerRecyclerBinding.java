/*
 * Feeds a banner ViewPager from the model's bannerItems and a horizontal RecyclerView from its
 * listItems, and hands onPageSelected to the recycler's load-more command binding. Field changes
 * and setViewModel only set dirty bits and request a rebind. executeBindings snapshots and clears
 * the bits, rereads what each mask covers and then updates each view. A change in one list
 * rebuilds only that view's adapter, while a new view model or a full invalidate rebuilds both.
 */
package com.alnonia.alletro.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableList;
import android.databinding.ViewDataBinding;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import com.alnonia.alletro.BR;
import com.alnonia.alletro.viewmodel.art.ArticleItemViewModel2;
import com.alnonia.alletro.viewmodel.article2.ArticleListViewModel;

import me.tatarka.bindingcollectionadapter.ItemViewArg;
import me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapter;

/**
 * Binds an ArticleListViewModel to a ViewPager and a RecyclerView. Dirty bits: 0x1 listItems, 0x2
 * items, 0x4 view model replaced, 0x8 full invalidate.
 */
public class PagerRecyclerBinding extends ViewDataBinding {
    private static final IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds = null;
    private final FrameLayout rootLayout;
    private final ViewPager viewPager;
    private final RecyclerView recyclerView;
    // view model
    private ArticleListViewModel viewModel;
    // dirty flag
    private long dirtyFlags = -1;

    public PagerRecyclerBinding(DataBindingComponent bindingComponent, View root) {
        // There are two observable slots (0 listItems, 1 items) and three mapped views.
        super(bindingComponent, root, 2);
        // Three views are mapped in layout order: the FrameLayout at index 0, the pager at 1, the
        // recycler at 2.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, includes, viewsWithIds);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.viewPager = (ViewPager) bindings[1];
        this.viewPager.setTag(null);
        this.recyclerView = (RecyclerView) bindings[2];
        this.recyclerView.setTag(null);
        setRootTag(root);
        // The initial full invalidate makes the first pass set the layout manager and both
        // adapters, even with no model yet.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 is in every mask below, so plain assignment loses nothing.
            dirtyFlags = 0x8L;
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
        // Only variable id 30, the id announced in setViewModel, is accepted; any other id returns
        // false.
        if (30 == variableId) {
            setViewModel((ArticleListViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(ArticleListViewModel variable) {
        // A null model is accepted; the next pass then binds null lists, null item bindings and a
        // null command.
        this.viewModel = variable;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots match updateRegistration: 0 is listItems and 1 is bannerItems; returning true asks
        // for a rebind.
        switch (localFieldId) {
            case 0:
                return onChangePages((ObservableList<ArticleItemViewModel2>) object, fieldId);
            case 1:
                return onChangeItems((ObservableList<ArticleItemViewModel2>) object, fieldId);
        }
        return false;
    }

    private boolean onChangePages(ObservableList<ArticleItemViewModel2> pages, int fieldId) {
        // Only whole-object notifications (BR._all) mark a list dirty; onChangeItems below does
        // the same for bit 0x2.
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItems(ObservableList<ArticleItemViewModel2> items, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are snapshotted and cleared under the lock, so a change during this pass
        // schedules a fresh one instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ArticleListViewModel viewModel = this.viewModel;
        ObservableList<ArticleItemViewModel2> listItems = null;
        com.mvvm.binding.command.Command<Integer> onPageSelected = null;
        me.tatarka.bindingcollectionadapter.BaseItemViewSelector<ArticleItemViewModel2> itemBindingListItems = null;
        me.tatarka.bindingcollectionadapter.BaseItemViewSelector<ArticleItemViewModel2> itemBindingItems = null;
        ObservableList<ArticleItemViewModel2> items = null;

        // 0xf covers all four bits; with none set, nothing runs.
        if ((dirtyFlags & 0xfL) != 0) {
            // 0xd is listItems, a new model or a full invalidate; bit 0x2 alone does not reread
            // this list.
            if ((dirtyFlags & 0xdL) != 0) {
                if (viewModel != null) {
                    // read viewModel
                    // read viewModel.listItems
                    listItems = viewModel.listItems;
                    // read viewModel
                    // read viewModel.listItemBinding
                    itemBindingListItems = viewModel.listItemBinding;
                }
                // Registering null when there is no model drops the slot 0 listener, so a replaced
                // list no longer triggers rebinds.
                updateRegistration(0, listItems);
            }
            // 0xe is bannerItems, a new model or a full invalidate.
            if ((dirtyFlags & 0xeL) != 0) {
                if (viewModel != null) {
                    // read viewModel.bannerItems
                    items = viewModel.bannerItems;
                    // read viewModel.bannerItemBinding
                    itemBindingItems = viewModel.bannerItemBinding;
                }
                // Slot 1 moves to the banner list now bound, or is released when it is null.
                updateRegistration(1, items);
            }
            // onPageSelected is not observable; only bits 0x4 and 0x8 reread it.
            if ((dirtyFlags & 0xcL) != 0) {
                if (viewModel != null) {
                    // read viewModel.onPageSelected
                    onPageSelected = viewModel.onPageSelected;
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0xeL) != 0) {
            // The pager is fed viewModel.bannerItems with itemBinding. The recycler below gets
            // viewModel.listItems with pageBinding.
            me.tatarka.bindingcollectionadapter.BindingCollectionAdapters.setAdapter(this.viewPager, ItemViewArg.of(itemBindingItems), items, (me.tatarka.bindingcollectionadapter.factories.BindingViewPagerAdapterFactory) null,
                    (me.tatarka.bindingcollectionadapter.BindingViewPagerAdapter.PageTitles) null);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // A horizontal layout manager is installed only on a full invalidate, so a new model
            // keeps the current one.
            me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapters.setLayoutManager(this.recyclerView, me.tatarka.bindingcollectionadapter.LayoutManagers.linear(android.support.v7.widget.LinearLayoutManager.HORIZONTAL, false));
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // onPageSelected is handed to the recycler's load-more command binding, and is null
            // when there is no model.
            com.mvvm.binding.adapter.recyclerview.RecyclerViewBindingAdapters.onLoadMoreCommand(this.recyclerView, onPageSelected);
        }
        // The recycler gets listItems with listItemBinding; example: a listItems change sets only
        // 0x1, so this adapter is rebuilt and the pager's is not.
        if ((dirtyFlags & 0xdL) != 0) {
            me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapters.setAdapter(this.recyclerView, ItemViewArg.of(itemBindingListItems), listItems, (me.tatarka.bindingcollectionadapter.factories.BindingRecyclerViewAdapterFactory) null,
                    (BindingRecyclerViewAdapter.ItemIds) null, (BindingRecyclerViewAdapter.ViewHolderFactory) null, false);
        }
    }
}

/*
 * Binds one RecyclerView to a ClubHotspotViewModel, listing its hotspots with the view model's
 * item layout selector. The setter and the list change handler only set bits in mDirtyFlags and
 * request a rebind. executeBindings then moves the list listener and rebuilds the adapter, while
 * the layout manager is installed only on a full refresh such as the one the constructor
 * schedules.
 */
package com.alnonia.alletro.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableArrayList;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;

import com.alnonia.alletro.BR;
import com.alnonia.alletro.viewmodel.matchclub.ClubHotspotViewModel;
import com.alnonia.alletro.viewmodel.art.ArticleItemViewModel;

import me.tatarka.bindingcollectionadapter.ItemViewArg;
import me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapter;

public class HistoryItemsBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final RecyclerView mboundView0;
    private ClubHotspotViewModel mItemsViewModel;
    /**
     * Bits: 0x1 hotspot list changed, 0x2 view model replaced, 0x4 full refresh; mask 0x7 covers
     * all three.
     */
    private long mDirtyFlags = -1;

    public HistoryItemsBinding(DataBindingComponent bindingComponent, View root) {
        // One observable slot, used for the hotspot list at local id 0.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.mboundView0 = (RecyclerView) bindings[0];
        this.mboundView0.setTag(null);
        
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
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
        // Only variable id 30 is accepted; other ids return false and change nothing.
        if (30 == variableId) {
            setItemsViewModel((ClubHotspotViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItemsViewModel(ClubHotspotViewModel itemsViewModel) {
        this.mItemsViewModel = itemsViewModel;
        synchronized (this) {
            // Bit 0x2 reaches the adapter block but not the layout manager block, which tests 0x4
            // alone.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        case 0 :
            return onChangeItemsList((ObservableArrayList<ArticleItemViewModel>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItemsList(ObservableArrayList<ArticleItemViewModel> itemsList, int fieldId) {
        // Only BR._all changes mark the list dirty; other property ids return false.
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking and clearing the bits under the lock keeps changes made during binding for a
            // later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        ClubHotspotViewModel itemsViewModel = mItemsViewModel;
        ObservableArrayList<ArticleItemViewModel> itemsViewModelItemsList = null;
        me.tatarka.bindingcollectionadapter.BaseItemViewSelector<ArticleItemViewModel> itemsViewModelItemsListItemB = null;

        if ((dirtyFlags & 0x7L) != 0) {

                if (itemsViewModel != null) {
                    // read itemsViewModel.hotspots
                    itemsViewModelItemsList = itemsViewModel.hotspots;
                    // read itemsViewModel.hotspotBinding
                    itemsViewModelItemsListItemB = itemsViewModel.hotspotBinding;
                }
                // Moves the listener to the current hotspot list; with a null view model slot 0
                // holds no list.
                updateRegistration(0, itemsViewModelItemsList);
        }
        // Only a full refresh installs the layout manager, so swapping view models keeps the
        // existing one; this block runs before the adapter block in the same pass.
        if ((dirtyFlags & 0x4L) != 0) {

                me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapters.setLayoutManager(mboundView0, me.tatarka.bindingcollectionadapter.LayoutManagers.linear());
        }
        if ((dirtyFlags & 0x7L) != 0) {

                // Supplies the current selector and list with no custom adapter factory, item ids
                // or view holder factory; with a null view model both selector and list are null.
                me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapters.setAdapter(mboundView0, me.tatarka.bindingcollectionadapter.ItemViewArg.of(itemsViewModelItemsListItemB), itemsViewModelItemsList,
                        (me.tatarka.bindingcollectionadapter.factories.BindingRecyclerViewAdapterFactory) null, (me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapter.ItemIds) null, (me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapter.ViewHolderFactory) null, false);
        }
    }
}

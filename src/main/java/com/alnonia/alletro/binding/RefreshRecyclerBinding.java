/*
 * Binds a SectionSelectViewModel to a pull-to-refresh layout that wraps a RecyclerView. The view
 * model's refresh command drives the refresh layout, and its observable sections list, with its
 * item binding, feeds the recycler adapter. Three dirty bits control rebinding: 0x1 when the
 * registered sections list reports a whole change, 0x2 when a new view model is set, and 0x4 for a
 * full invalidate. executeBindings copies and clears these bits under the lock, then updates each
 * view only when its mask overlaps them.
 */
package com.alnonia.alletro.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableArrayList;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;

import com.alnonia.alletro.BR;
import com.alnonia.alletro.viewmodel.binding.loadmore.LoadMoreBindings;
import com.alnonia.alletro.viewmodel.section.SectionSelectViewModel;
import com.alnonia.alletro.viewmodel.section.SectionViewModel;

import in.srain.cube.views.ptr.PtrFrameLayout;

import me.tatarka.bindingcollectionadapter.ItemViewArg;
import me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapter;

public class RefreshRecyclerBinding extends ViewDataBinding {
    private static final IncludedLayouts includes = null;
    /**
     * Null because no view is found by id alone; both views are reached by their position in the
     * bindings array.
     */
    private static final SparseIntArray viewIndexMap = null;
    public final PtrFrameLayout refreshLayout;
    public final RecyclerView recyclerView;
    private SectionSelectViewModel viewModel;
    private long dirtyFlags = -1L;

    public RefreshRecyclerBinding(DataBindingComponent bindingComponent, View root) {
        // Declares one observable slot, slot 0, which holds the sections list.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, includes, viewIndexMap);
        this.refreshLayout = (PtrFrameLayout) bindings[0];
        this.refreshLayout.setTag(null);
        this.recyclerView = (RecyclerView) bindings[1];
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // 0x4 is the full-invalidate bit. It is the only bit that re-applies the layout
            // manager.
            dirtyFlags = 0x4L;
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
        // Handles only variable id 30, and the cast throws ClassCastException if the value is not
        // a SectionSelectViewModel.
        if (30 == variableId) {
            setViewModel((SectionSelectViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(SectionSelectViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onItemsChanged((ObservableArrayList<SectionViewModel>) object, fieldId);
        }
        return false;
    }

    private boolean onItemsChanged(ObservableArrayList<SectionViewModel> Items, int fieldId) {
        // Only a whole-object notification (BR._all) sets bit 0x1. Returning true lets the base
        // class schedule a rebind; any other field id returns false.
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        ObservableArrayList<SectionViewModel> items = null;
        com.mvvm.binding.command.Command refreshCommand = null;
        me.tatarka.bindingcollectionadapter.BaseItemViewSelector<SectionViewModel> itemsItemBinding = null;

        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        SectionSelectViewModel viewModel = this.viewModel;
        if ((dirtyFlags & 0x7L) != 0) {
            if (viewModel != null) {
                items = viewModel.sections;
                itemsItemBinding = viewModel.sectionItemBinding;
            }
            // Moves slot 0's listener to the current sections list, or clears the slot when items
            // is null, so later list changes set bit 0x1.
            updateRegistration(0, items);
            if ((dirtyFlags & 0x6L) != 0) {
                if (viewModel != null) {
                    refreshCommand = viewModel.refreshCommand;
                }
            }
        }
        // Example: a change to the sections list alone leaves dirtyFlags at 0x1. Since 0x1 & 0x6
        // is zero, the refresh binding is skipped, but 0x1 & 0x7 is nonzero, so the adapter is
        // still reset below.
        if ((dirtyFlags & 0x6L) != 0) {
            // Hands the refresh command to the refresh layout with a fixed 1200L argument, and
            // null for the other command and the string.
            LoadMoreBindings.bindRefresh(this.refreshLayout, refreshCommand, 1200L, (com.mvvm.binding.command.Command) null, (String) null);
        }
        // Runs only after invalidateAll, because no other path sets 0x4.
        if ((dirtyFlags & 0x4L) != 0) {
            me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapters.setLayoutManager(this.recyclerView, me.tatarka.bindingcollectionadapter.LayoutManagers.linear());
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // With a null view model, both items and the item binding are null and are still
            // passed to the adapter.
            me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapters.setAdapter(this.recyclerView, ItemViewArg.of(itemsItemBinding), items,
                    (me.tatarka.bindingcollectionadapter.factories.BindingRecyclerViewAdapterFactory) null, (BindingRecyclerViewAdapter.ItemIds) null, (BindingRecyclerViewAdapter.ViewHolderFactory) null, false);
        }
    }
}

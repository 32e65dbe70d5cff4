/*
 * Binds a GalleryCollectionViewModel to a pull-to-refresh container that wraps a RecyclerView with
 * a linear layout manager. dirtyFlags uses three bits: 1 for a change to the observed items list,
 * 2 for a new view model and 4 for a full rebind. setViewModel and the items listener set bits,
 * and executeBindings consumes them to reattach the refresh command, the layout manager and the
 * adapter as needed.
 */
package com.alnonia.alletro.binding;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.alnonia.alletro.BR;
import com.alnonia.alletro.viewmodel.binding.loadmore.LoadMoreBindings;

import in.srain.cube.views.ptr.PtrFrameLayout;

import me.tatarka.bindingcollectionadapter.ItemViewArg;
import me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapter;

/**
 * Data binding for a pull-to-refresh RecyclerView bound to a GalleryCollectionViewModel.
 */

public class RefreshListBinding4 extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    private long dirtyFlags = -1L;

    private com.alnonia.alletro.viewmodel.gallery.GalleryCollectionViewModel viewModel;

    private final LinearLayout container;

    public final PtrFrameLayout refreshLayout;

    public final RecyclerView list;

    public RefreshListBinding4(android.databinding.DataBindingComponent bindingComponent, View root) {
        // 1 observed field (the items list in slot 0) and 3 mapped views.
        super(bindingComponent, root, 1);
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);

        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);

        this.refreshLayout = (PtrFrameLayout) bindings[1];
        this.refreshLayout.setTag(null);

        this.list = (RecyclerView) bindings[2];
        this.list.setTag(null);

        setRootTag(root);
        this.invalidateAll();

    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigning 4 instead of ORing loses nothing, because 4 is part of every mask tested
            // in executeBindings.
            dirtyFlags = 4L;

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

        // 30 is the only variable id accepted; any other id returns false.
        if (30 == variableId) {
            setViewModel((com.alnonia.alletro.viewmodel.gallery.GalleryCollectionViewModel) variable);

            variableSet = true;

        } else {
            variableSet = false;

        }

        return variableSet;

    }

    public void setViewModel(com.alnonia.alletro.viewmodel.gallery.GalleryCollectionViewModel ViewModel) {
        this.viewModel = ViewModel;

        synchronized (this) {
            // Bit 2 reaches the refresh command (mask 6) and the adapter (mask 7) but not the
            // layout manager (mask 4).
            dirtyFlags = dirtyFlags | 2L;

        }

        this.notifyPropertyChanged(30);
        super.requestRebind();

    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object,
            int fieldId) {
        boolean updateFailed = false;

        switch (localFieldId) {
            case 0: {
                updateFailed = onChangeItems((android.databinding.ObservableList<com.alnonia.alletro.viewmodel.gallery.GalleryCardViewModel>) object, fieldId);
                break;
            }

        }

        return updateFailed;

    }

    private boolean onChangeItems(android.databinding.ObservableList<com.alnonia.alletro.viewmodel.gallery.GalleryCardViewModel> object, int fieldId) {
        // Only BR._all notifications mark the list dirty; returning true tells the base class to
        // schedule a rebind.
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags = dirtyFlags | 1L;

                return true;

            }

        }

        return false;

    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        com.mvvm.binding.command.Command commandRefreshCommand = null;
        android.databinding.ObservableList<com.alnonia.alletro.viewmodel.gallery.GalleryCardViewModel> items = null;
        me.tatarka.bindingcollectionadapter.BaseItemViewSelector<com.alnonia.alletro.viewmodel.gallery.GalleryCardViewModel> itemBinding = null;

        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Snapshot and clear under the lock, so changes made during this pass set new bits for
            // the next one.
            this.dirtyFlags = 0;

        }

        com.alnonia.alletro.viewmodel.gallery.GalleryCollectionViewModel viewModel = this.viewModel;

        // 7 covers every bit; items and itemBinding are read together from the same model, so the
        // adapter below gets a matching pair.
        if ((dirtyFlags & 7L) != 0) {
            if (viewModel != null) {
                items = viewModel.items;
                itemBinding = viewModel.itemBinding;

            }

            // Registering null when there is no model drops the listener on the previous list.
            updateRegistration(0, items);

            // 6 = 4 | 2: the refresh command has no listener, so a list change alone does not
            // reread it.
            if ((dirtyFlags & 6L) != 0) {
                if (viewModel != null) {
                    commandRefreshCommand = viewModel.refreshCommand;

                }

            }

        }

        if ((dirtyFlags & 6L) != 0) {
            // Passes 0L and null for the fourth and fifth arguments as given.
            LoadMoreBindings.bindRefresh(this.refreshLayout, commandRefreshCommand, 0L, (com.mvvm.binding.command.Command) null, (String) null);

        }

        if ((dirtyFlags & 4L) != 0) {
            // Only the full rebind from the constructor's invalidateAll installs the linear layout
            // manager.
            me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapters.setLayoutManager(this.list, me.tatarka.bindingcollectionadapter.LayoutManagers.linear());

        }

        if ((dirtyFlags & 7L) != 0) {
            // Example: the items list changes, setting bit 1; 1 & 7 is non-zero so the adapter is
            // set again, while 1 & 6 and 1 & 4 are zero and the refresh binding and layout manager
            // stay as they are.
            me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapters.setAdapter(this.list, ItemViewArg.of(itemBinding), items, (me.tatarka.bindingcollectionadapter.factories.BindingRecyclerViewAdapterFactory) null, (BindingRecyclerViewAdapter.ItemIds) null, (BindingRecyclerViewAdapter.ViewHolderFactory) null, false);

        }

    }

}

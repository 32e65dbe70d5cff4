/*
 * Binds a ClubAtlasListViewModel to a single RecyclerView. The view model's atlases list and
 * atlasItemBinding selector feed a recycler adapter, and a three-column grid layout manager is
 * installed on full invalidation. Bits: 0x1 list change, 0x2 new view model, 0x4 full
 * invalidation. The list is watched through listener slot 0, so a whole-object change to it causes
 * the adapter to be bound again.
 */
package com.alnonia.alletro.binding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.alnonia.alletro.BR;

import me.tatarka.bindingcollectionadapter.ItemViewArg;
import me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapter;

public class RecyclerBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    // views
    private final android.support.v7.widget.RecyclerView recyclerView;

    // variables


    private com.alnonia.alletro.viewmodel.matchclub.ClubAtlasListViewModel viewModel;

    private long mDirtyFlags = -1L;

    public RecyclerBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // One listener slot, used for the atlases list.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.recyclerView = (android.support.v7.widget.RecyclerView) bindings[0];
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Only this bit leads to the layout manager step, so setting a view model later does
            // not replace the layout manager.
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
        // variable id 30 is the view model
        if (30 == variableId) {
            setViewModel((com.alnonia.alletro.viewmodel.matchclub.ClubAtlasListViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(com.alnonia.alletro.viewmodel.matchclub.ClubAtlasListViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // 0x2 matches 0x7 but not 0x4: the adapter is bound again with the new list and
            // selector, and the layout manager is kept.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The only slot is 0, which was registered with viewModel.atlases in executeBindings.
        switch (localFieldId) {
            case 0 :
                return onItemsChanged((android.databinding.ObservableArrayList<com.alnonia.alletro.viewmodel.matchclub.AtlasItemViewModel>) object, fieldId);
        }
        return false;
    }
    private boolean onItemsChanged(android.databinding.ObservableArrayList<com.alnonia.alletro.viewmodel.matchclub.AtlasItemViewModel> ViewModelAtlases, int fieldId) {
        // A whole-object change sets 0x1, which falls inside the 0x7 mask, so the next pass passes
        // the list to setAdapter again.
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
            // Taking and zeroing the flags under the lock lets a change that arrives during the
            // update schedule its own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.alnonia.alletro.viewmodel.matchclub.ClubAtlasListViewModel viewModel = this.viewModel;
        android.databinding.ObservableArrayList<com.alnonia.alletro.viewmodel.matchclub.AtlasItemViewModel> viewModelAtlases = null;
        me.tatarka.bindingcollectionadapter.BaseItemViewSelector<com.alnonia.alletro.viewmodel.matchclub.AtlasItemViewModel> viewModelAtlasItemBinding = null;

        // 0x7 covers all three bits, so any change rereads both atlases and atlasItemBinding.
        // Without a view model both stay null.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.atlases
                    viewModelAtlases = viewModel.atlases;
                    // read viewModel.atlasItemBinding
                    viewModelAtlasItemBinding = viewModel.atlasItemBinding;
                }
            // Points slot 0 at the current list, so later changes to it reach onItemsChanged.
            updateRegistration(0, viewModelAtlases);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // grid(3) gives three columns.
            me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapters.setLayoutManager(this.recyclerView, me.tatarka.bindingcollectionadapter.LayoutManagers.grid(3));
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Passes null for the adapter factory, item ids and view holder factory. ItemViewArg
            // wraps the selector, which is null when there is no view model.
            me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapters.setAdapter(this.recyclerView, ItemViewArg.of(viewModelAtlasItemBinding), viewModelAtlases, (me.tatarka.bindingcollectionadapter.factories.BindingRecyclerViewAdapterFactory)null, (BindingRecyclerViewAdapter.ItemIds)null, (BindingRecyclerViewAdapter.ViewHolderFactory)null, false);
        }
    }
}

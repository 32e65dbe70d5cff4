/*
 * Binds a PkInfoListViewModel to a RelativeLayout that holds a PtrFrameLayout and a RecyclerView.
 * 0x1 marks the items slot, 0x2 a new view model and 0x4 a full invalidation. executeBindings
 * re-reads the items and item selector on any bit, the commands on 0x2 or 0x4, and sets a linear
 * layout manager on 0x4 alone. It passes 0L to bindRefresh where the linear list binding passes
 * 1200L, and it does not change nested scrolling.
 */
package com.alnonia.alletro.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableList;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.alnonia.alletro.BR;
import com.alnonia.alletro.viewmodel.binding.loadmore.LoadMoreBindings;
import com.alnonia.alletro.viewmodel.detail.PkInfoItemViewModel;
import com.alnonia.alletro.viewmodel.detail.PkInfoListViewModel;

import in.srain.cube.views.ptr.PtrFrameLayout;

import me.tatarka.bindingcollectionadapter.ItemViewArg;
import me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapter;

public class RefreshListBinding2 extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    public final RecyclerView recyclerView;
    public final PtrFrameLayout refreshLayout;

    private final RelativeLayout rootLayout;

    private PkInfoListViewModel viewModel;

    private long mDirtyFlags = -1;

    public RefreshListBinding2(DataBindingComponent bindingComponent, View rootLayout) {
        // One observable slot, used for the items list.
        super(bindingComponent, rootLayout, 1);

        // Index 0 is the root layout, 1 the refresh layout and 2 the recycler.
        Object[] bindings = mapBindings(bindingComponent, rootLayout, 3,
                sIncludes, sViewsWithIds);


        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);


        this.refreshLayout = (PtrFrameLayout) bindings[1];
        this.refreshLayout.setTag(null);


        this.recyclerView = (RecyclerView) bindings[2];
        this.recyclerView.setTag(null);




        setRootTag(rootLayout);
        invalidateAll();
    }

    /**
     * 0x4 matches all three masks in executeBindings, so the first pass sets every binding.
     */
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
        // Only variable id 30 is accepted; any other id returns false.
        if (30 == variableId) {
            setViewModel((PkInfoListViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * 0x2 matches masks 0x7 and 0x6 but not 0x4, so a new view model rebinds the list and commands
     * but keeps the layout manager.
     */
    public void setViewModel(PkInfoListViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeItems((ObservableList<PkInfoItemViewModel>) object, fieldId);
        }
        return false;
    }

    /**
     * Only BR._all notifications mark the list dirty; other field ids return false.
     */
    private boolean onChangeItems(ObservableList<PkInfoItemViewModel> items, int fieldId) {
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
        // Example: after setViewModel the flags hold 0x2. Masks 0x7 and 0x6 match and 0x4 does
        // not, so the list, commands and adapter are refreshed.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.mvvm.binding.command.Command<Integer> viewModelLoadMoreCommand = null;
        ObservableList<PkInfoItemViewModel> viewModelItems = null;
        me.tatarka.bindingcollectionadapter.BaseItemViewSelector<PkInfoItemViewModel> viewModelItemBinding = null;
        com.mvvm.binding.command.Command viewModelRefreshCommand = null;
        PkInfoListViewModel viewModel = this.viewModel;


        if ((dirtyFlags & 0x7L) != 0) {


            if (viewModel != null) {
                // read viewModel.items
                viewModelItems = viewModel.items;
                // read viewModel.itemBinding
                viewModelItemBinding = viewModel.itemBinding;
            }

            // Re-points slot 0 at the current list, or unregisters it when the list is null, so an
            // old model's list stops triggering rebinds.
            updateRegistration(0, viewModelItems);

            if (((dirtyFlags & 0x6L) != 0)) {

                if (viewModel != null) {
                    // read viewModel.loadMoreCommand
                    viewModelLoadMoreCommand = viewModel.loadMoreCommand;
                    // read viewModel.refreshCommand
                    viewModelRefreshCommand = viewModel.refreshCommand;
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x6L) != 0) {

            // The refresh command comes from the view model; the 0L and the two nulls are fixed
            // arguments.
            LoadMoreBindings.bindRefresh(this.refreshLayout, viewModelRefreshCommand, 0L, (com.mvvm.binding.command.Command) null, (String) null);
            com.mvvm.binding.adapter.recyclerview.RecyclerViewBindingAdapters.onLoadMoreCommand(this.recyclerView, viewModelLoadMoreCommand);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Set only on full invalidation; a new view model reuses the existing layout manager.
            me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapters.setLayoutManager(this.recyclerView, me.tatarka.bindingcollectionadapter.LayoutManagers.linear());
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // The list and item selector were read together under the same 0x7 mask, so the
            // adapter always gets a matching pair.
            me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapters.setAdapter(this.recyclerView, ItemViewArg.of(viewModelItemBinding), viewModelItems,
                    (me.tatarka.bindingcollectionadapter.factories.BindingRecyclerViewAdapterFactory) null, (BindingRecyclerViewAdapter.ItemIds) null, (BindingRecyclerViewAdapter.ViewHolderFactory) null, false);
        }
    }
}

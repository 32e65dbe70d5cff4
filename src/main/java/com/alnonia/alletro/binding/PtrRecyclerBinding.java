/*
 * Binds a pull-to-refresh frame and its RecyclerView to a ClubListViewModel. The model's clubs
 * list fills a linear list adapter, and its refreshCommand is wired to the frame. setViewModel and
 * the list listener only set bits, and executeBindings reads them to re-register the list, rebuild
 * the adapter and rebind the refresh command. The bits are 0x1 for a list change, 0x2 for a new
 * model and 0x4 for full invalidation.
 */
package com.alnonia.alletro.binding;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;

import com.alnonia.alletro.BR;
import com.alnonia.alletro.viewmodel.binding.loadmore.LoadMoreBindings;
import com.alnonia.alletro.viewmodel.matchclub.ClubListViewModel;
import com.alnonia.alletro.viewmodel.matchclub.ClubSummaryViewModel;

import in.srain.cube.views.ptr.PtrFrameLayout;

import me.tatarka.bindingcollectionadapter.ItemViewArg;
import me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapter;

public class PtrRecyclerBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * With no id map, both views are found through their binding tags.
     */
    private static final SparseIntArray viewsWithIds = null;
    // views
    private final RecyclerView recyclerView;
    public final PtrFrameLayout refreshLayout;
    private ClubListViewModel viewModel;

    private long dirtyFlags = -1L;

    public PtrRecyclerBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // One local observable id, 0, for the clubs list.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, includes, viewsWithIds);
        this.recyclerView = (RecyclerView) bindings[1];
        this.recyclerView.setTag(null);
        this.refreshLayout = (PtrFrameLayout) bindings[0];
        this.refreshLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // 4 is the invalidation bit, which every mask below includes, so the first pass sets
            // the layout manager, the adapter and the refresh binding.
            dirtyFlags = 4;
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
        switch (variableId) {
            // Id 30 is the only variable routed to setViewModel; any other id returns false.
            case 30: {
                setViewModel((ClubListViewModel) variable);
                return true;
            }
        }
        return false;
    }

    public void setViewModel(ClubListViewModel ViewModel) {
        // A new model sets 0x2, which rebuilds the adapter and rebinds refresh but keeps the
        // layout manager. A null model binds a null list and a null command.
        this.viewModel = ViewModel;
        synchronized (this) {
            dirtyFlags |= 2;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local id 0 matches the updateRegistration call in executeBindings, which is why the cast
        // to the list type holds.
        switch (localFieldId) {
            case 0:
                return onChangeItems((android.databinding.ObservableList<ClubSummaryViewModel>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeItems(android.databinding.ObservableList<ClubSummaryViewModel> ViewModelItems, int fieldId) {
        switch (fieldId) {
            // Only whole-object notifications mark the list dirty. Other field ids return false
            // and trigger nothing.
            case BR._all: {
                synchronized (this) {
                    dirtyFlags |= 0x1;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // The flags are copied and cleared under the lock, so a change during this pass sets
            // its bit again and triggers another pass.
            this.dirtyFlags = 0;
        }
        ClubListViewModel viewModel = this.viewModel;
        android.databinding.ObservableList<ClubSummaryViewModel> viewModelItems = null;
        me.tatarka.bindingcollectionadapter.BaseItemViewSelector<ClubSummaryViewModel> viewModelItemBinding = null;
        com.mvvm.binding.command.Command viewModelRefreshCommand = null;

        if ((dirtyFlags & 0x7L) != 0) {


            if (viewModel != null) {
                viewModelItems = viewModel.clubs;
                viewModelItemBinding = viewModel.clubItemBinding;
            }
            // Moves the list listener to the current list, or removes it when the model or the
            // list is null.
            updateRegistration(0, viewModelItems);


            // The command is read only for a new model or on invalidation. When the list alone
            // changed the command stays null, but bindRefresh is skipped in that case.
            if ((dirtyFlags & 0x6L) != 0 && viewModel != null) {
                viewModelRefreshCommand = viewModel.refreshCommand;
            }
        }
        if ((dirtyFlags & 0x4L) != 0) {

            me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapters.setLayoutManager(this.recyclerView, me.tatarka.bindingcollectionadapter.LayoutManagers.linear());
        }
        // Example: the clubs list reports a change, leaving dirtyFlags at 0x1. That value matches
        // 0x7 but neither 0x4 nor 0x6, so only the adapter is rebuilt.
        if ((dirtyFlags & 0x7L) != 0) {

            me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapters.setAdapter(this.recyclerView, ItemViewArg.of(viewModelItemBinding), viewModelItems, (me.tatarka.bindingcollectionadapter.factories.BindingRecyclerViewAdapterFactory) null, (BindingRecyclerViewAdapter.ItemIds) null, (BindingRecyclerViewAdapter.ViewHolderFactory) null, false);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // Passes the refresh command with 1200L and no second command or string.
            // LoadMoreBindings decides what these values do.
            LoadMoreBindings.bindRefresh(this.refreshLayout, viewModelRefreshCommand, 1200L, (com.mvvm.binding.command.Command) null, (java.lang.String) null);
        }

    }

}

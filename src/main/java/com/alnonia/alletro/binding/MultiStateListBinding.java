/*
 * Binds a MatchResultListViewModel to a MultiStateView that holds a PtrFrameLayout and a
 * RecyclerView. Slot 0 feeds bit 0x1 and slot 1 feeds bit 0x2; setViewModel sets 0x4 and
 * invalidateAll sets 0x8. executeBindings takes and clears those bits and reads the list, item
 * selector, commands and view state as their masks require. It then updates the state view, the
 * refresh and load-more hooks, the layout manager and the adapter.
 */
package com.alnonia.alletro.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableInt;
import android.databinding.ObservableList;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;

import com.kennyc.view.MultiStateView;

import com.alnonia.alletro.BR;
import com.alnonia.alletro.viewmodel.binding.loadmore.LoadMoreBindings;
import com.alnonia.alletro.viewmodel.binding.state.MultiStateBinder;
import com.alnonia.alletro.viewmodel.detail.item.MatchResultListViewModel;
import com.alnonia.alletro.viewmodel.detail.item.MatchResultViewModel;

import in.srain.cube.views.ptr.PtrFrameLayout;

import me.tatarka.bindingcollectionadapter.ItemViewArg;
import me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapter;

public class MultiStateListBinding extends ViewDataBinding {

    /**
     * No included layouts and no id-mapped views; all three views are found by their binding tags.
     */
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    public final PtrFrameLayout refreshLayout;
    public final RecyclerView recyclerView;

    private final MultiStateView stateView;

    private MatchResultListViewModel viewModel;

    /**
     * 0x1 marks the list slot, 0x2 the state slot, 0x4 a new view model and 0x8 a full
     * invalidation.
     */
    private long mDirtyFlags = -1;

    public MultiStateListBinding(DataBindingComponent bindingComponent, View stateView) {
        // There are two observable slots: slot 0 is viewModel.matchItems and slot 1 is
        // viewModel.viewState.
        super(bindingComponent, stateView, 2);

        // Index 0 is the root state view, 1 the refresh layout and 2 the recycler.
        Object[] bindings = mapBindings(bindingComponent, stateView, 3,
                sIncludes, sViewsWithIds);


        this.stateView = (MultiStateView) bindings[0];
        this.stateView.setTag(null);


        this.refreshLayout = (PtrFrameLayout) bindings[1];
        this.refreshLayout.setTag(null);


        this.recyclerView = (RecyclerView) bindings[2];
        this.recyclerView.setTag(null);




        setRootTag(stateView);
        invalidateAll();
    }

    /**
     * 0x8 alone matches every mask in executeBindings, and it is the only bit that sets the layout
     * manager.
     */
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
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
            setViewModel((MatchResultListViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * 0x4 is in masks 0xd, 0xc and 0xe, so a new view model refreshes everything except the layout
     * manager.
     */
    public void setViewModel(MatchResultListViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeItems((ObservableList<MatchResultViewModel>) object, fieldId);
            case 1:
                return onChangeState((ObservableInt) object, fieldId);
        }
        return false;
    }

    /**
     * Only BR._all marks the list dirty; mask 0xd then rebinds the adapter with it.
     */
    private boolean onChangeItems(ObservableList<MatchResultViewModel> items, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x2 is read back under mask 0xe, which pushes the new state int to the state view.
     */
    private boolean onChangeState(ObservableInt state, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Example: a state change leaves only 0x2. 0xe matches, but 0xd, 0xc and 0x8 do not, so
        // only MultiStateBinder runs.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.mvvm.binding.command.Command<Integer> viewModelLoadMoreCommand = null;
        ObservableList<MatchResultViewModel> viewModelList = null;
        // Stays 0 when the view model or its viewState is null, and that 0 is still passed to the
        // state view.
        int viewModelViewState = 0;
        com.mvvm.binding.command.Command viewModelRefreshCommand = null;
        me.tatarka.bindingcollectionadapter.BaseItemViewSelector<MatchResultViewModel> viewModelItemBinding = null;
        ObservableInt viewModelState = null;
        MatchResultListViewModel viewModel = this.viewModel;


        if ((dirtyFlags & 0xfL) != 0) {


            if (((dirtyFlags & 0xdL) != 0)) {

                if (viewModel != null) {
                    // read viewModel.matchItems
                    viewModelList = viewModel.matchItems;
                    // read viewModel.matchItemView
                    viewModelItemBinding = viewModel.matchItemView;
                }

                // Re-points slot 0 at the current list, or unregisters it when the list is null.
                updateRegistration(0, viewModelList);

            }
            // Commands have no observable slot, so they are read only for a new view model or a
            // full invalidation.
            if (((dirtyFlags & 0xcL) != 0)) {

                if (viewModel != null) {
                    // read viewModel.loadMoreCommand
                    viewModelLoadMoreCommand = null; // the view model loads no further pages
                    // read viewModel.refreshCommand
                    viewModelRefreshCommand = viewModel.refreshCommand;
                }
            }
            if (((dirtyFlags & 0xeL) != 0)) {

                if (viewModel != null) {
                    // read viewModel.viewState
                    viewModelState = viewModel.viewState;
                }

                // Registering slot 1 here keeps later viewState changes flowing to onChangeState.
                updateRegistration(1, viewModelState);


                if (viewModelState != null) {
                    // read viewModel.viewState.get()
                    viewModelViewState = viewModelState.get();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0xeL) != 0) {

            MultiStateBinder.setViewState(this.stateView, viewModelViewState);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // Only the refresh command comes from the view model; the 1200L and the two nulls are
            // fixed arguments.
            LoadMoreBindings.bindRefresh(this.refreshLayout, viewModelRefreshCommand, 1200L, (com.mvvm.binding.command.Command) null, (String) null);
            com.mvvm.binding.adapter.recyclerview.RecyclerViewBindingAdapters.onLoadMoreCommand(this.recyclerView, viewModelLoadMoreCommand);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // Runs only under 0x8, so replacing the view model keeps the existing layout manager.
            me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapters.setLayoutManager(this.recyclerView, me.tatarka.bindingcollectionadapter.LayoutManagers.linear());
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // Bound under 0xd, so a list change, a new view model or a full invalidation all
            // rebuild the adapter.
            me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapters.setAdapter(this.recyclerView, ItemViewArg.of(viewModelItemBinding), viewModelList,
                    (me.tatarka.bindingcollectionadapter.factories.BindingRecyclerViewAdapterFactory) null, (BindingRecyclerViewAdapter.ItemIds) null, (BindingRecyclerViewAdapter.ViewHolderFactory) null, false);
        }
    }
}

/*
 * Binds a FlashListViewModel to a MultiStateView, a SwipeRefreshLayout, a LoadMore widget and a
 * RecyclerView inside a NestedScrollView. Replacing the view model or changing one of its six
 * observables sets a bit in mDirtyFlags and requests a rebind; executeBindings takes and clears
 * the bits under the lock, re-reads only the fields those bits cover, moves listeners onto them
 * and updates the matching views. Here slot and bit 2 belong to canRefresh and slot and bit 3 to
 * state. Bits 6 and 7 are in every mask except the layout-manager one, which only bit 7 triggers.
 */
package com.alnonia.alletro.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.mvvm.binding.command.Command;
import com.alnonia.alletro.BR;
import com.alnonia.alletro.R;
import com.alnonia.alletro.viewmodel.base.BaseViewModel;
import com.alnonia.alletro.viewmodel.binding.loadmore.LoadMoreBindings;
import com.alnonia.alletro.viewmodel.binding.state.MultiStateBinder;
import com.alnonia.alletro.viewmodel.flash.FlashListViewModel;

import me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapter;

public class LoadMoreStateBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slot 4 is found by the nsv_content id instead of a binding tag, which is why nsvContent
        // below gets no setTag(null).
        sViewsWithIds.put(R.id.nsv_content, 4);
    }
    // views
    public final com.alnonia.alletro.widget.loadMore.LoadMore loadMore;
    public final com.kennyc.view.MultiStateView stateView;
    public final android.support.v4.widget.NestedScrollView nsvContent;
    public final android.support.v7.widget.RecyclerView recyclerView;
    public final android.support.v4.widget.SwipeRefreshLayout refreshLayout;
    // variables
    private FlashListViewModel viewModel;

    public LoadMoreStateBinding(DataBindingComponent bindingComponent, View root) {
        // Six observable slots, matching local ids 0 to 5 in onFieldChange and updateRegistration.
        super(bindingComponent, root, 6);
        // Five views come back; the casts rely on stateView at 0, refreshLayout at 1, loadMore at
        // 2, recyclerView at 3 and the scroll view at 4.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.loadMore = (com.alnonia.alletro.widget.loadMore.LoadMore) bindings[2];
        this.loadMore.setTag(null);
        this.stateView = (com.kennyc.view.MultiStateView) bindings[0];
        this.stateView.setTag(null);
        this.nsvContent = (android.support.v4.widget.NestedScrollView) bindings[4];
        this.recyclerView = (android.support.v7.widget.RecyclerView) bindings[3];
        this.recyclerView.setTag(null);
        this.refreshLayout = (android.support.v4.widget.SwipeRefreshLayout) bindings[1];
        this.refreshLayout.setTag(null);
        setRootTag(root);
        // Requests the first full bind; nothing is shown in the views until executeBindings runs.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Every mask includes 0x80, so this single bit forces every binding below. It is
                // also the only trigger for the LayoutManagers.linear(true) call.
                mDirtyFlags = 0x80L;
        }
        // The rebind is scheduled, not run here, so changes made before it runs are merged into
        // one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
                return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 30, the id setViewModel announces, is accepted; other ids return false and leave
        // the binding unchanged.
        if (30 == variableId) {
            setViewModel((FlashListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 6 forces every block except the layout manager to run again, so all fields are re-read
     * from the new view model, or cleared to defaults and unregistered when it is null.
     */
    public void setViewModel(FlashListViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids: 0 items, 1 emptyVisible, 2 canRefresh, 3 state, 4 isRefreshing, 5 isLoading;
        // each must match the updateRegistration call with the same number in executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangeItems((android.databinding.ObservableArrayList<BaseViewModel>) object, fieldId);
            case 1 :
                return onChangeEmpty((android.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeViewModelCanRefresh((android.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeStateCode((android.databinding.ObservableInt) object, fieldId);
            case 4 :
                return onChangeRefreshing((android.databinding.ObservableBoolean) object, fieldId);
            case 5 :
                return onChangeLoading((android.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    /**
     * Every handler below sets only its own bit and only for an _all notification; any other field
     * id returns false so no rebind follows.
     */
    private boolean onChangeItems(android.databinding.ObservableArrayList<BaseViewModel> Items, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Example: emptyVisible changes, giving 0x2. Then 0x2 & 0xf6 = 0x2 reruns bindLoadMoreState,
     * while 0x2 & 0xc8 and 0x2 & 0xc1 are 0, so the state view and the adapter are left alone.
     */
    private boolean onChangeEmpty(android.databinding.ObservableBoolean Empty, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Bit 2 is in the 0xf6 mask, so a canRefresh change also recomputes the whole LoadMore state
     * call.
     */
    private boolean onChangeViewModelCanRefresh(android.databinding.ObservableBoolean viewModelCanRefresh, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Bit 3 only reaches the 0xc8 mask, which updates the MultiStateView alone.
     */
    private boolean onChangeStateCode(android.databinding.ObservableInt StateCode, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeRefreshing(android.databinding.ObservableBoolean Refreshing, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeLoading(android.databinding.ObservableBoolean Loading, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags in one locked step lets a change during this pass set new
        // bits for the next pass instead of being dropped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Defaults used when viewModel or a field is null: false flags, state 0, null list, item
        // binding and commands.
        java.lang.Boolean viewModelEmpty = false;
        java.lang.Integer viewModelStateCode = 0;
        java.lang.Boolean viewModelLoading = false;
        Command viewModelLoadMoreCommand = null;
        // Read once, so every field below comes from the same view model even if setViewModel runs
        // during this pass.
        FlashListViewModel viewModel = this.viewModel;
        android.databinding.ObservableArrayList<BaseViewModel> viewModelItems = null;
        me.tatarka.bindingcollectionadapter.BaseItemViewSelector<BaseViewModel> viewModelItemBinding = null;
        java.lang.Boolean viewModelCanRefresh = false;
        java.lang.Boolean viewModelRefreshing = false;
        Command viewModelRefreshCommand = null;

        if ((dirtyFlags & 0xffL) != 0) {

            if ((dirtyFlags & 0xc1L) != 0) {
                        if (viewModel != null) {
                            viewModelItems = viewModel.items;
                            viewModelItemBinding = viewModel.itemBinding;
                        }
                    // Registers slot 0 on the current list, or clears it when null, so list
                    // changes come back as onFieldChange(0, ...).
                    updateRegistration(0, viewModelItems);
            }
            // 0xf6 is bits 1, 2, 4, 5, 6 and 7; the four booleans are read together because
            // bindLoadMoreState below takes them in one call.
            if ((dirtyFlags & 0xf6L) != 0) {
                    android.databinding.ObservableBoolean viewModelEmptyField = null;
                    android.databinding.ObservableBoolean viewModelCanRefreshField = null;
                    android.databinding.ObservableBoolean viewModelRefreshingField = null;
                    android.databinding.ObservableBoolean viewModelLoadingField = null;

                    if (viewModel != null) {
                        viewModelEmptyField = viewModel.emptyVisible;
                        viewModelCanRefreshField = viewModel.canRefresh;
                        viewModelRefreshingField = viewModel.isRefreshing;
                        viewModelLoadingField = viewModel.isLoading;
                    }
                    // Slot 3 is left for the state observable, registered below under mask 0xc8.
                    updateRegistration(1, viewModelEmptyField);
                    updateRegistration(2, viewModelCanRefreshField);
                    updateRegistration(4, viewModelRefreshingField);
                    updateRegistration(5, viewModelLoadingField);
                    if (viewModelEmptyField != null) {
                        viewModelEmpty = viewModelEmptyField.get();
                    }
                    if (viewModelCanRefreshField != null) {
                        viewModelCanRefresh = viewModelCanRefreshField.get();
                    }
                    if (viewModelRefreshingField != null) {
                        viewModelRefreshing = viewModelRefreshingField.get();
                    }
                    if (viewModelLoadingField != null) {
                        viewModelLoading = viewModelLoadingField.get();
                    }
            }
            // The commands are plain fields with no listener; they are picked up again only when
            // the view model is replaced or all is invalidated.
            if ((dirtyFlags & 0xc0L) != 0) {

                    if (viewModel != null) {
                        viewModelLoadMoreCommand = viewModel.loadMoreCommand;
                        viewModelRefreshCommand = viewModel.refreshCommand;
                    }
            }
            if ((dirtyFlags & 0xc8L) != 0) {
                    android.databinding.ObservableInt viewModelStateCodeField = null;

                    if (viewModel != null) {
                        viewModelStateCodeField = viewModel.state;
                    }
                    updateRegistration(3, viewModelStateCodeField);
                    if (viewModelStateCodeField != null) {
                        viewModelStateCode = viewModelStateCodeField.get();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0xf6L) != 0) {

            // The first flag is true while loading or refreshing. canRefresh goes in as the second
            // flag; with emptyVisible true the last two arguments are true and false, with it
            // false they are false and true.
            LoadMoreBindings.bindLoadMoreState(this.loadMore, viewModelLoading || viewModelRefreshing, viewModelCanRefresh, viewModelEmpty, !viewModelEmpty);
        }
        if ((dirtyFlags & 0xc0L) != 0) {

            LoadMoreBindings.bindLoadMore(this.loadMore, viewModelLoadMoreCommand, null, false);
            LoadMoreBindings.bindRefresh(this.refreshLayout, viewModelRefreshCommand, 1200L, (String) null);
        }
        // 0xc8 is bits 3, 6 and 7; viewModelStateCode is 0 when there is no state field.
        if ((dirtyFlags & 0xc8L) != 0) {

            MultiStateBinder.setViewState(this.stateView, viewModelStateCode);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            // Same 0xc1 mask as the read above, so the adapter receives the list whose listener
            // was just registered in slot 0.
            me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapters.setAdapter(this.recyclerView, me.tatarka.bindingcollectionadapter.ItemViewArg.of(viewModelItemBinding), viewModelItems,
                    (me.tatarka.bindingcollectionadapter.factories.BindingRecyclerViewAdapterFactory) null, (me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapter.ItemIds) null, (me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapter.ViewHolderFactory) null, false);
        }
        if ((dirtyFlags & 0x80L) != 0) {

            // Only bit 7 reaches this; the layout manager is set by the first bind, not by
            // setViewModel.
            me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapters.setLayoutManager(this.recyclerView, me.tatarka.bindingcollectionadapter.LayoutManagers.linear(true), false);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.items
        flag 1 (0x2L): viewModel.emptyVisible
        flag 2 (0x4L): viewModel.canRefresh
        flag 3 (0x8L): viewModel.state
        flag 4 (0x10L): viewModel.isRefreshing
        flag 5 (0x20L): viewModel.isLoading
        flag 6 (0x40L): viewModel
        flag 7 (0x80L): null
    flag mapping end*/
}

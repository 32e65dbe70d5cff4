/*
 * Binds a MyReplyListViewModel to a list screen made of a MultiStateView, a SwipeRefreshLayout, a
 * LoadMore footer and a RecyclerView. Each observable the view model exposes occupies one listener
 * slot, numbered 0 to 5. A change on a slot sets one bit in mDirtyFlags, setViewModel sets 0x40
 * and invalidateAll sets 0x80. executeBindings then takes the accumulated bits, rereads only the
 * fields whose mask overlaps them, moves the listeners to the current observables and pushes the
 * values to the views. The flags are guarded by synchronized(this) because change callbacks and
 * setViewModel write them while executeBindings reads and clears them.
 */
package com.alnonia.alletro.binding;

import android.view.View;

import com.alnonia.alletro.BR;

public class LoadMoreListBinding extends android.databinding.ViewDataBinding  {

    /**
     * Both are null because this layout has no included layouts and no views that are looked up by
     * id only.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    private final android.widget.LinearLayout containerLayout;
    /**
     * Shows the view model's emptyState value through MultiStateBinder.setViewState.
     */
    private final com.kennyc.view.MultiStateView stateView;
    private final android.support.v4.widget.SwipeRefreshLayout swipeRefresh;
    /**
     * Receives the load-more command and the four-flag load state from executeBindings.
     */
    private final com.alnonia.alletro.widget.loadMore.LoadMore loadMore;
    /**
     * Gets its adapter from items and itemBinding, and gets its layout manager only on a full
     * invalidation.
     */
    private final android.support.v7.widget.RecyclerView listView;
    // variables
    private com.alnonia.alletro.viewmodel.membercenter.MyReplyListViewModel viewModel;
    // dirty flag
    private  long mDirtyFlags = -1;

    public LoadMoreListBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 6 is the number of observable listener slots, matching local field ids 0 to 5 in
        // onFieldChange. The 5 is the number of entries mapBindings returns, read as indexes 0 to
        // 4 below.
        super(bindingComponent, root, 6);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.containerLayout = ((android.widget.LinearLayout) bindings[0]);
        // Each view's tag is cleared as soon as the view has been taken from the bindings array.
        this.containerLayout.setTag(null);
        this.stateView = ((com.kennyc.view.MultiStateView) bindings[1]);
        this.stateView.setTag(null);
        this.swipeRefresh = ((android.support.v4.widget.SwipeRefreshLayout) bindings[2]);
        this.swipeRefresh.setTag(null);
        this.loadMore = ((com.alnonia.alletro.widget.loadMore.LoadMore) bindings[3]);
        this.loadMore.setTag(null);
        this.listView = ((android.support.v7.widget.RecyclerView) bindings[4]);
        this.listView.setTag(null);
        setRootTag(root);
        // Replaces the initial all-ones value of mDirtyFlags with 0x80 and schedules the first
        // pass. That first executeBindings therefore reads every field and also installs the
        // layout manager.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 alone is enough for a full pass, because every mask checked in
                // executeBindings includes it: 0xc1, 0xf6, 0xc0, 0xc8 and the bare 0x80.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            // 30 is the same variable id that setViewModel announces through
            // notifyPropertyChanged. Any other id leaves the binding untouched and returns false,
            // so the caller can tell that the variable does not belong to this layout.
            if (30 == variableId) {
                setViewModel((com.alnonia.alletro.viewmodel.membercenter.MyReplyListViewModel) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    public void setViewModel(com.alnonia.alletro.viewmodel.membercenter.MyReplyListViewModel viewModel) {
        // Stores the reference without comparing it to the old one, so setting the same view model
        // again still rebinds everything under the 0x40 masks.
        this.viewModel = viewModel;
        synchronized(this) {
            // 0x40 is in every mask except the bare 0x80 check. A new view model therefore rereads
            // all fields and rebinds the commands, but keeps the existing layout manager.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot that was passed to updateRegistration in executeBindings: 0
        // items, 1 hasMore, 2 hasError, 3 emptyState, 4 refreshing, 5 loadFinished. Returning true
        // asks the base class for a rebind, and unknown slots return false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelItems((android.databinding.ObservableArrayList<com.alnonia.alletro.viewmodel.base.BaseViewModel>) object, fieldId);
            case 1 :
                return onChangeViewModelHasMore((android.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeViewModelHasError((android.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeViewModelEmptyState((android.databinding.ObservableInt) object, fieldId);
            case 4 :
                return onChangeViewModelRefreshing((android.databinding.ObservableBoolean) object, fieldId);
            case 5 :
                return onChangeViewModelLoadFinished((android.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelItems(android.databinding.ObservableArrayList<com.alnonia.alletro.viewmodel.base.BaseViewModel> viewModelItems, int fieldId) {
        // Only a whole-object change (BR._all) marks the items bit 0x1. Any other field id returns
        // false, so no rebind is requested.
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
    private boolean onChangeViewModelHasMore(android.databinding.ObservableBoolean viewModelHasMore, int fieldId) {
        // Same pattern with bit 0x2. hasMore only feeds bindLoadMoreState, so this bit matters
        // only through mask 0xf6.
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
    private boolean onChangeViewModelHasError(android.databinding.ObservableBoolean viewModelHasError, int fieldId) {
        // Bit 0x4 is also covered by mask 0xf6, so an error change rereads all four load-state
        // flags.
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
    private boolean onChangeViewModelEmptyState(android.databinding.ObservableInt viewModelEmptyState, int fieldId) {
        // Bit 0x8 is the only observable bit in mask 0xc8, so an emptyState change touches nothing
        // but the state view.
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
    private boolean onChangeViewModelRefreshing(android.databinding.ObservableBoolean viewModelRefreshing, int fieldId) {
        // Bit 0x10 is part of the 0xf6 load-state group.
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
    private boolean onChangeViewModelLoadFinished(android.databinding.ObservableBoolean viewModelLoadFinished, int fieldId) {
        // Bit 0x20 is part of the same 0xf6 group, and its value reaches bindLoadMoreState
        // inverted.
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
        // Snapshots and clears the flags in one locked step. A change that arrives while the views
        // are being updated then sets a fresh bit and gets its own pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults are used whenever the view model or an observable is null: 0, false and
        // null reach the binding adapters unchanged.
        int viewModelEmptyStateGet = 0;
        android.databinding.ObservableArrayList<com.alnonia.alletro.viewmodel.base.BaseViewModel> viewModelItems = null;
        boolean viewModelHasErrorGet = false;
        boolean viewModelRefreshingGet = false;
        me.tatarka.bindingcollectionadapter.BaseItemViewSelector<com.alnonia.alletro.viewmodel.base.BaseViewModel> viewModelItemBinding = null;
        com.alnonia.alletro.viewmodel.membercenter.MyReplyListViewModel viewModel = this.viewModel;
        boolean viewModelLoadFinishedGet = false;
        android.databinding.ObservableBoolean viewModelRefreshing = null;
        com.mvvm.binding.command.Command viewModelRefreshCommand = null;
        android.databinding.ObservableInt viewModelEmptyState = null;
        com.mvvm.binding.command.Command viewModelLoadMoreCommand = null;
        boolean viewModelHasMoreGet = false;
        android.databinding.ObservableBoolean viewModelHasError = null;
        android.databinding.ObservableBoolean viewModelHasMore = null;
        android.databinding.ObservableBoolean viewModelLoadFinished = null;

        // 0xff covers all eight dirty bits. If none is set, the reads are skipped and every later
        // check is false as well.
        if ((dirtyFlags & 0xffL) != 0) {



                // 0xc1 is the items bit, the new view model bit or a full invalidation. Example: a
                // new view model sets 0x40, and 0x40 & 0xc1 = 0x40, so items and itemBinding are
                // reread together and the adapter is rebuilt.
                if ((dirtyFlags & 0xc1L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.items
                            viewModelItems = viewModel.items;
                            // read viewModel.itemBinding
                            viewModelItemBinding = viewModel.itemBinding;
                        }
                        // Points slot 0 at the current list. When there is no view model the list
                        // stays null.
                        updateRegistration(0, viewModelItems);
                }
                // 0xf6 groups hasMore, hasError, refreshing and loadFinished, because
                // bindLoadMoreState takes all four at once. Example: hasError changes and sets bit
                // 0x4; 0x4 & 0xf6 = 0x4, so all four flags are read, while 0x4 & 0xc1 = 0 leaves
                // the adapter alone.
                if ((dirtyFlags & 0xf6L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.hasMore
                            viewModelHasMore = viewModel.hasMore;
                            // read viewModel.hasError
                            viewModelHasError = viewModel.hasError;
                            // read viewModel.refreshing
                            viewModelRefreshing = viewModel.refreshing;
                            // read viewModel.loadFinished
                            viewModelLoadFinished = viewModel.loadFinished;
                        }
                        updateRegistration(1, viewModelHasMore);
                        updateRegistration(2, viewModelHasError);
                        updateRegistration(4, viewModelRefreshing);
                        updateRegistration(5, viewModelLoadFinished);


                        if (viewModelHasMore != null) {
                            // read viewModel.hasMore.get()
                            viewModelHasMoreGet = viewModelHasMore.get();
                        }


                        if (viewModelHasError != null) {
                            // read viewModel.hasError.get()
                            viewModelHasErrorGet = viewModelHasError.get();
                        }


                        if (viewModelRefreshing != null) {
                            // read viewModel.refreshing.get()
                            viewModelRefreshingGet = viewModelRefreshing.get();
                        }


                        if (viewModelLoadFinished != null) {
                            // read viewModel.loadFinished.get()
                            viewModelLoadFinishedGet = viewModelLoadFinished.get();
                        }
                }
                // The commands are plain fields, not observables, so they have no slot. They are
                // reread only for a new view model or a full invalidation.
                if ((dirtyFlags & 0xc0L) != 0 && viewModel != null) {
                            // read viewModel.loadMoreCommand
                            viewModelLoadMoreCommand = viewModel.loadMoreCommand;
                            // read viewModel.refreshCommand
                            viewModelRefreshCommand = viewModel.refreshCommand;
                }
                if ((dirtyFlags & 0xc8L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.emptyState
                            viewModelEmptyState = viewModel.emptyState;
                        }
                        // Registration happens before the read, so later emptyState changes reach
                        // onChangeViewModelEmptyState.
                        updateRegistration(3, viewModelEmptyState);


                        if (viewModelEmptyState != null) {
                            // read viewModel.emptyState.get()
                            viewModelEmptyStateGet = viewModelEmptyState.get();
                        }
                }
        }
        // batch finished
        if ((dirtyFlags & 0xc8L) != 0) {

            // With no view model, viewModelEmptyStateGet stays 0, and that is the value the state
            // view receives.
            com.alnonia.alletro.viewmodel.binding.state.MultiStateBinder.setViewState(this.stateView, viewModelEmptyStateGet);
        }
        if ((dirtyFlags & 0xc0L) != 0) {

            // The refresh and load-more commands are rebound together under 0xc0. A null view
            // model passes null commands to both.
            com.alnonia.alletro.viewmodel.binding.loadmore.LoadMoreBindings.bindRefresh(this.swipeRefresh, viewModelRefreshCommand, 1200L, (java.lang.String) null);
            com.alnonia.alletro.viewmodel.binding.loadmore.LoadMoreBindings.bindLoadMore(this.loadMore, viewModelLoadMoreCommand, (java.lang.String) null, false);
        }
        if ((dirtyFlags & 0xf6L) != 0) {

            // The first argument is the inverse of loadFinished. With no view model all four flags
            // are false, so the call receives true, false, false, false.
            com.alnonia.alletro.viewmodel.binding.loadmore.LoadMoreBindings.bindLoadMoreState(this.loadMore, !viewModelLoadFinishedGet, viewModelHasErrorGet, viewModelRefreshingGet, viewModelHasMoreGet);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            // Rebuilds the adapter from the items list and from itemBinding wrapped by
            // ItemViewArg.of. It passes no adapter factory, no item ids and no view holder
            // factory.
            me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapters.setAdapter(this.listView, me.tatarka.bindingcollectionadapter.ItemViewArg.of(viewModelItemBinding), viewModelItems, (me.tatarka.bindingcollectionadapter.factories.BindingRecyclerViewAdapterFactory)null, (me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapter.ItemIds) null, (me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapter.ViewHolderFactory) null, false);
        }
        if ((dirtyFlags & 0x80L) != 0) {

            // This is checked against 0x80 only, so the layout manager is installed on the first
            // pass and after invalidateAll, but never by a plain setViewModel.
            me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapters.setLayoutManager(this.listView, me.tatarka.bindingcollectionadapter.LayoutManagers.linear(true), false);
        }
    }
}

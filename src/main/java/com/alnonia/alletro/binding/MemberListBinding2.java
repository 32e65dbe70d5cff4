/*
 * Connects a MyAttentionsViewModel to a MultiStateView, a SwipeRefreshLayout, a LoadMore widget
 * and a RecyclerView. setViewModel and invalidateAll set bits in mDirtyFlags and request a rebind,
 * and onFieldChange sets one bit for each watched observable that reports a change.
 * executeBindings takes and clears those bits under the lock. It reads only the view model fields
 * whose group mask overlaps them, re-registers the observables at indices 0 to 5, and then pushes
 * the values into the views. Each index passed to updateRegistration must match the onFieldChange
 * case that casts it.
 */
package com.alnonia.alletro.binding;

import android.databinding.ObservableArrayList;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;

import com.kennyc.view.MultiStateView;
import com.alnonia.alletro.BR;
import com.alnonia.alletro.viewmodel.base.BaseViewModel;
import com.alnonia.alletro.viewmodel.binding.loadmore.LoadMoreBindings;
import com.alnonia.alletro.viewmodel.binding.state.MultiStateBinder;
import com.alnonia.alletro.viewmodel.membercenter.MyAttentionsViewModel;
import com.alnonia.alletro.widget.loadMore.LoadMore;

/**
 * Binding for {@link MyAttentionsViewModel}.
 */
public class MemberListBinding2 extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    
    public final MultiStateView multiStateView;
    private MyAttentionsViewModel mViewModel;
    /**
     * Dirty bits are 0x1 items, 0x2 loading, 0x4 error, 0x8 view state, 0x10 empty, 0x20
     * refreshing, 0x40 view model and 0x80 full rebind. The starting value -1 is replaced by
     * invalidateAll() in the constructor.
     */
    private long mDirtyFlags = -1;
    private final SwipeRefreshLayout swipeRefresh;
    private final LoadMore loadMore;
    public final RecyclerView recyclerView;
    
    public MemberListBinding2(android.databinding.DataBindingComponent bindingComponent, View root) {
        // 6 is the number of observable indices, 0 to 5, that executeBindings registers and
        // onFieldChange dispatches on.
        super(bindingComponent, root, 6);
        // Four views come back, and each cast below must match the view type at that position of
        // the array.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.swipeRefresh = ((SwipeRefreshLayout) bindings[1]);
        this.swipeRefresh.setTag(null);
        this.loadMore = ((LoadMore) bindings[2]);
        this.loadMore.setTag(null);
        this.multiStateView = ((MultiStateView) bindings[0]);
        this.multiStateView.setTag(null);
        this.recyclerView = ((RecyclerView) bindings[3]);
        this.recyclerView.setTag(null);
        setRootTag(root);
        // Sets 0x80, so the first pass binds every group even when no view model has been set yet.
        invalidateAll();
    }
    
    // Applies the pending bindings to the views.
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking and clearing the bits under the lock means a change that arrives during this
            // pass sets its bit again and is bound on a later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ObservableBoolean viewModelLoading = null;
        ObservableInt viewModelViewState = null;
        com.mvvm.binding.command.Command viewModelLoadMoreCommand = null;
        MyAttentionsViewModel viewModel = mViewModel;
        me.tatarka.bindingcollectionadapter.BaseItemViewSelector<BaseViewModel> viewModelItemView = null;
        int viewModelViewStateGet = 0;
        boolean viewModelLoadingGet = false;
        com.mvvm.binding.command.Command viewModelRefreshCommand = null;
        ObservableBoolean viewModelRefreshing = null;
        boolean viewModelRefreshingGet = false;
        ObservableBoolean viewModelEmpty = null;
        boolean viewModelEmptyGet = false;
        ObservableArrayList<BaseViewModel> viewModelItems = null;
        ObservableBoolean viewModelError = null;
        boolean viewModelErrorGet = false;
        
        // 0xff covers all eight bits, and every mask used below lies inside it, so a pass with no
        // bits set reads and writes nothing.
        if ((dirtyFlags & 0xffL) != 0) {
            
            // 0xc1 = items 0x1 | view model 0x40 | full 0x80, so the list and its item selector
            // are always re-read together.
            if ((dirtyFlags & 0xc1L) != 0) {
                    
                    if (viewModel != null) {
                        // read viewModel.attentionItems
                        viewModelItems = viewModel.attentionItems;
                        // read viewModel.itemBinding
                        viewModelItemView = viewModel.itemBinding;
                    }
                    // With a null view model this passes null, which drops any list previously
                    // watched at index 0.
                    updateRegistration(0, viewModelItems);
            }
            // 0xf6 = 0x2 | 0x4 | 0x10 | 0x20 | 0x40 | 0x80. A change to any one of the four flags
            // re-reads all four, because they feed a single bindLoadMoreState call.
            if ((dirtyFlags & 0xf6L) != 0) {
                    
                    if (viewModel != null) {
                        // read viewModel.isLoading
                        viewModelLoading = viewModel.isLoading;
                        // read viewModel.isErrorShown
                        viewModelError = viewModel.isErrorShown;
                        // read viewModel.isEmptyShown
                        viewModelEmpty = viewModel.isEmptyShown;
                        // read viewModel.isRefreshing
                        viewModelRefreshing = viewModel.isRefreshing;
                    }
                    updateRegistration(1, viewModelLoading);
                    updateRegistration(2, viewModelError);
                    updateRegistration(4, viewModelEmpty);
                    updateRegistration(5, viewModelRefreshing);
        
                    // A missing observable leaves its value false.
                    if (viewModelLoading != null) {
                        // read viewModel.isLoading.get()
                        viewModelLoadingGet = viewModelLoading.get();
                    }
                    if (viewModelError != null) {
                        // read viewModel.isErrorShown.get()
                        viewModelErrorGet = viewModelError.get();
                    }
                    if (viewModelEmpty != null) {
                        // read viewModel.isEmptyShown.get()
                        viewModelEmptyGet = viewModelEmpty.get();
                    }
                    if (viewModelRefreshing != null) {
                        // read viewModel.isRefreshing.get()
                        viewModelRefreshingGet = viewModelRefreshing.get();
                    }
            }
            // 0xc0 holds only the view model and full-rebind bits. The two commands are not
            // observed, so replacing them on the same view model takes effect only after
            // setViewModel or invalidateAll.
            if ((dirtyFlags & 0xc0L) != 0) {
                
                    if (viewModel != null) {
                        // read viewModel.onLoadMore
                        viewModelLoadMoreCommand = viewModel.onLoadMore;
                        // read viewModel.onRefresh
                        viewModelRefreshCommand = viewModel.onRefresh;
                    }
            }
            // 0xc8 = view state 0x8 | 0x40 | 0x80. A null view model or observable gives state 0.
            if ((dirtyFlags & 0xc8L) != 0) {
                    
                    if (viewModel != null) {
                        // read viewModel.viewState
                        viewModelViewState = viewModel.viewState;
                    }
                    updateRegistration(3, viewModelViewState);
        
                    if (viewModelViewState != null) {
                        // read viewModel.viewState.get()
                        viewModelViewStateGet = viewModelViewState.get();
                    }
            }
        }
        if ((dirtyFlags & 0xc0L) != 0) {
            // The refresh command, the value 1200L and null are passed exactly as they stand.
            LoadMoreBindings.bindRefresh(this.swipeRefresh, viewModelRefreshCommand, 1200L, null);
            LoadMoreBindings.bindLoadMore(this.loadMore, viewModelLoadMoreCommand, null, false);
        }
        if ((dirtyFlags & 0xf6L) != 0) {
            // The first argument is refreshing OR loading, so refreshing true with loading false
            // gives true. The last two arguments are always opposites: empty true gives true,
            // false.
            LoadMoreBindings.bindLoadMoreState(this.loadMore, viewModelRefreshingGet || viewModelLoadingGet, viewModelErrorGet, viewModelEmptyGet, !viewModelEmptyGet);
        }
        if ((dirtyFlags & 0xc8L) != 0) {
            MultiStateBinder.setViewState(this.multiStateView, viewModelViewStateGet);
        }
        if ((dirtyFlags & 0xc1L) != 0) {
            // Both the wrapped selector and the list are null when no view model is set.
            me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapters.setAdapter(this.recyclerView, me.tatarka.bindingcollectionadapter.ItemViewArg.of(viewModelItemView), viewModelItems,
                    (me.tatarka.bindingcollectionadapter.factories.BindingRecyclerViewAdapterFactory) null, (me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapter.ItemIds) null, (me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapter.ViewHolderFactory) null, false);
        }
        // Tests 0x80 alone, so the layout manager is set only on a pass that follows
        // invalidateAll, never after setViewModel or a field change.
        if ((dirtyFlags & 0x80L) != 0) {
            me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapters.setLayoutManager(this.recyclerView, me.tatarka.bindingcollectionadapter.LayoutManagers.linear(true), false);
        }
    }
    
    // Marks every binding dirty and schedules a rebind.
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs. 0x80 is in every mask checked in executeBindings, so the
            // next pass runs every group.
            mDirtyFlags = 0x80L;
        }
        requestRebind();
    }
    
    // Whether any binding is still pending.
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from a setter, a field change or invalidateAll until the next executeBindings
            // clears the bits.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    
    // Sets a layout variable by its id; 30 is the view model.
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any other id returns false and leaves this binding unchanged.
        if (30 == variableId) {
            setViewModel((MyAttentionsViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
    
    public void setViewModel(MyAttentionsViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // 0x40 is in every mask except the 0x80-only test, so a new view model re-reads all
            // fields and keeps the existing layout manager.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }
    
    // Called when an observed field changes; marks the matching bindings dirty.
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the index given to updateRegistration, and each case casts the object to
        // the type registered at that index.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelItems((ObservableArrayList<BaseViewModel>) object, fieldId);
            case 1 :
                return onChangeViewModelLoading((ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeViewModelError((ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeViewModelViewState((ObservableInt) object, fieldId);
            case 4 :
                return onChangeViewModelEmpty((ObservableBoolean) object, fieldId);
            case 5 :
                return onChangeViewModelRefreshing((ObservableBoolean) object, fieldId);
        }
        // An unknown index returns false, so no rebind is requested.
        return false;
    }
    
    private boolean onChangeViewModelItems(ObservableArrayList<BaseViewModel> ViewModelItems, int fieldId) {
        switch (fieldId) {
            // Only BR._all is handled here. A change reported under any other field id returns
            // false and marks nothing dirty. The other handlers below follow the same pattern.
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelLoading(ObservableBoolean ViewModelLoading, int fieldId) {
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
    private boolean onChangeViewModelError(ObservableBoolean ViewModelError, int fieldId) {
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
    private boolean onChangeViewModelViewState(ObservableInt viewModelViewState, int fieldId) {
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
    private boolean onChangeViewModelEmpty(ObservableBoolean ViewModelEmpty, int fieldId) {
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
    private boolean onChangeViewModelRefreshing(ObservableBoolean ViewModelRefreshing, int fieldId) {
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
}

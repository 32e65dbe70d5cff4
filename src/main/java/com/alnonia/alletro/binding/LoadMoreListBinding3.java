/*
 * Binds a GroupTopicsViewModel to a layout holding a MultiStateView, a SwipeRefreshLayout, a
 * LoadMore widget and a RecyclerView inside a NestedScrollView. A new view model, or a change in
 * one of its observables, sets a bit in mDirtyFlags and asks for a rebind. executeBindings then
 * takes and clears those bits under the lock, reads only the view model fields that the set bits
 * cover, re-registers listeners on them and pushes the values into the views. Bits 6 (view model
 * replaced) and 7 (full invalidation) are in every mask except the layout-manager one, which only
 * bit 7 reaches, so either bit refreshes nearly every view, while bits 0 to 5 each refresh only
 * the views that read that observable.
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
import com.alnonia.alletro.viewmodel.group.GroupTopicsViewModel;

import me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapter;

public class LoadMoreListBinding3 extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * nsv_content goes to slot 4 of the bindings array, so mapBindings finds that scroll view by
     * its id and not by a binding tag; no layouts are included (sIncludes is null).
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.nsv_content, 4);
    }
    // views
    public final com.alnonia.alletro.widget.loadMore.LoadMore loadMore;
    public final android.support.v4.widget.NestedScrollView nsvContent;
    public final android.support.v7.widget.RecyclerView recyclerView;
    public final android.support.v4.widget.SwipeRefreshLayout refreshLayout;
    public final com.kennyc.view.MultiStateView stateView;
    // variables
    private GroupTopicsViewModel viewModel;

    public LoadMoreListBinding3(DataBindingComponent bindingComponent, View root) {
        // 6 is the number of observable slots this binding can listen on; it must cover local ids
        // 0 to 5 used by updateRegistration and onFieldChange.
        super(bindingComponent, root, 6);
        // Returns 5 views, indexed 0 to 4; the casts below rely on the layout placing stateView at
        // 0, refreshLayout at 1, loadMore at 2 and recyclerView at 3.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.loadMore = (com.alnonia.alletro.widget.loadMore.LoadMore) bindings[2];
        // The tag only served to locate the view during mapBindings, so it is cleared once the
        // view is held in a field.
        this.loadMore.setTag(null);
        // No setTag(null) here, because slot 4 was found through its id in sViewsWithIds and
        // carries no binding tag.
        this.nsvContent = (android.support.v4.widget.NestedScrollView) bindings[4];
        this.recyclerView = (android.support.v7.widget.RecyclerView) bindings[3];
        this.recyclerView.setTag(null);
        this.refreshLayout = (android.support.v4.widget.SwipeRefreshLayout) bindings[1];
        this.refreshLayout.setTag(null);
        this.stateView = (com.kennyc.view.MultiStateView) bindings[0];
        this.stateView.setTag(null);
        setRootTag(root);
        // Only requests the first bind; the views stay unset until executeBindings runs.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Only bit 7 is set, but every mask in executeBindings includes 0x80, so this bit
                // alone re-runs every binding. Bit 7 is also the only trigger for the
                // LayoutManagers.linear(true) call.
                mDirtyFlags = 0x80L;
        }
        // requestRebind schedules executeBindings instead of running it now, so several changes
        // made before that pass are applied together.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
                // True while any change since the last executeBindings has not yet reached the
                // views.
                return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 30 is the same id that setViewModel announces through notifyPropertyChanged; any other
        // id returns false so the caller learns the variable is not part of this layout, and a
        // value of the wrong type fails the cast.
        if (30 == variableId) {
            setViewModel((GroupTopicsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 6 makes executeBindings re-read every field, move every listener onto the new view
     * model's observables (or drop them when it is null) and reapply both commands; the layout
     * manager is not replaced, since that step needs bit 7.
     */
    public void setViewModel(GroupTopicsViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids must match the updateRegistration slots: 0 items, 1 hasMore, 2 stateCode, 3
        // error, 4 refreshing, 5 loading. LoadMoreStateBinding swaps slots 2 and 3, so don't copy
        // the ids across.
        switch (localFieldId) {
            case 0 :
                return onChangeItems((android.databinding.ObservableArrayList<BaseViewModel>) object, fieldId);
            case 1 :
                return onChangeViewModelHasMore((android.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeStateCode((android.databinding.ObservableInt) object, fieldId);
            case 3 :
                return onChangeError((android.databinding.ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeRefreshing((android.databinding.ObservableBoolean) object, fieldId);
            case 5 :
                return onChangeLoading((android.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    /**
     * Each handler marks only its own bit and only for an _all notification; any other field id
     * returns false, meaning no rebind is needed.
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
     * Example: hasMore changes, giving 0x2. In executeBindings 0x2 & 0xfa = 0x2 reruns only
     * bindLoadMoreState, while 0x2 & 0xc1 and 0x2 & 0xc4 are 0, so the adapter and the state view
     * are left as they are.
     */
    private boolean onChangeViewModelHasMore(android.databinding.ObservableBoolean viewModelHasMore, int fieldId) {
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
     * Bit 2 is only in mask 0xc4, so a state change updates the MultiStateView and nothing else.
     */
    private boolean onChangeStateCode(android.databinding.ObservableInt StateCode, int fieldId) {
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
    private boolean onChangeError(android.databinding.ObservableBoolean Error, int fieldId) {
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
        // Copying and zeroing under the lock means a change that arrives while bindings run sets
        // fresh bits and gets its own pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults are what the views receive when viewModel or one of its fields is null:
        // false flags, state 0, and null list, item binding and commands.
        java.lang.Boolean viewModelHasMore = false;
        java.lang.Boolean viewModelLoading = false;
        // The field is read once, so every read below uses the same view model even if
        // setViewModel replaces it meanwhile.
        GroupTopicsViewModel viewModel = this.viewModel;
        android.databinding.ObservableArrayList<BaseViewModel> viewModelItems = null;
        java.lang.Boolean viewModelError = false;
        java.lang.Boolean viewModelRefreshing = false;
        me.tatarka.bindingcollectionadapter.BaseItemViewSelector<BaseViewModel> viewModelItemBinding = null;
        Command viewModelRefreshCommand = null;
        java.lang.Integer viewModelStateCode = 0;
        Command viewModelLoadMoreCommand = null;

        if ((dirtyFlags & 0xffL) != 0) {

            // 0xc1 is bits 0, 6 and 7: the list and its item binding are re-read when the list
            // changes, the view model changes or everything is invalidated.
            if ((dirtyFlags & 0xc1L) != 0) {
                        if (viewModel != null) {
                            viewModelItems = viewModel.topics;
                            viewModelItemBinding = viewModel.itemBinding;
                        }
                    // Slot 0 now listens on the current list, or on nothing when it is null, so
                    // later list changes return through onFieldChange(0, ...).
                    updateRegistration(0, viewModelItems);
            }
            // 0xfa is bits 1, 3, 4, 5, 6 and 7. All four booleans are read together because the
            // single bindLoadMoreState call below needs every one of them.
            if ((dirtyFlags & 0xfaL) != 0) {
                    android.databinding.ObservableBoolean viewModelHasMoreField = null;
                    android.databinding.ObservableBoolean viewModelErrorField = null;
                    android.databinding.ObservableBoolean viewModelRefreshingField = null;
                    android.databinding.ObservableBoolean viewModelLoadingField = null;

                    if (viewModel != null) {
                        viewModelHasMoreField = viewModel.hasMore;
                        viewModelErrorField = viewModel.hasError;
                        viewModelRefreshingField = viewModel.refreshing;
                        viewModelLoadingField = viewModel.loading;
                    }
                    // Slot 2 is not set here; the state observable takes it below under its own
                    // mask.
                    updateRegistration(1, viewModelHasMoreField);
                    updateRegistration(3, viewModelErrorField);
                    updateRegistration(4, viewModelRefreshingField);
                    updateRegistration(5, viewModelLoadingField);
                    if (viewModelHasMoreField != null) {
                        viewModelHasMore = viewModelHasMoreField.get();
                    }
                    if (viewModelErrorField != null) {
                        viewModelError = viewModelErrorField.get();
                    }
                    if (viewModelRefreshingField != null) {
                        viewModelRefreshing = viewModelRefreshingField.get();
                    }
                    if (viewModelLoadingField != null) {
                        viewModelLoading = viewModelLoadingField.get();
                    }
            }
            if ((dirtyFlags & 0xc4L) != 0) {
                    android.databinding.ObservableInt viewModelStateCodeField = null;

                    if (viewModel != null) {
                        viewModelStateCodeField = viewModel.state;
                    }
                    updateRegistration(2, viewModelStateCodeField);
                    if (viewModelStateCodeField != null) {
                        viewModelStateCode = viewModelStateCodeField.get();
                    }
            }
            // The commands are read as plain fields with no listener, so they change in the views
            // only when the view model is replaced or everything is invalidated.
            if ((dirtyFlags & 0xc0L) != 0) {

                    if (viewModel != null) {
                        viewModelLoadMoreCommand = viewModel.loadMoreCommand;
                        viewModelRefreshCommand = viewModel.refreshCommand;
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0xfaL) != 0) {

            // The first flag is true while either loading or refreshing. With hasMore true the
            // last two arguments are false and true, with hasMore false they are true and false,
            // so they are always opposites.
            LoadMoreBindings.bindLoadMoreState(this.loadMore, viewModelLoading || viewModelRefreshing, viewModelError, !viewModelHasMore, viewModelHasMore);
        }
        if ((dirtyFlags & 0xc0L) != 0) {

            LoadMoreBindings.bindLoadMore(this.loadMore, viewModelLoadMoreCommand, null, false);
            LoadMoreBindings.bindRefresh(this.refreshLayout, viewModelRefreshCommand, 1200L, (String) null);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            // Uses the same 0xc1 mask that read viewModelItems, so the adapter gets exactly the
            // list whose slot 0 listener was just registered.
            me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapters.setAdapter(this.recyclerView, me.tatarka.bindingcollectionadapter.ItemViewArg.of(viewModelItemBinding), viewModelItems,
                    (me.tatarka.bindingcollectionadapter.factories.BindingRecyclerViewAdapterFactory) null, (me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapter.ItemIds) null, (me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapter.ViewHolderFactory) null, false);
        }
        if ((dirtyFlags & 0x80L) != 0) {

            // Only bit 7 reaches this, so the first bind after construction sets the layout
            // manager and setViewModel alone never replaces it.
            me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapters.setLayoutManager(this.recyclerView, me.tatarka.bindingcollectionadapter.LayoutManagers.linear(true), false);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            // viewModelStateCode stays 0 when there is no view model or no state field.
            MultiStateBinder.setViewState(this.stateView, viewModelStateCode);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.topics
        flag 1 (0x2L): viewModel.hasMore
        flag 2 (0x4L): viewModel.state
        flag 3 (0x8L): viewModel.hasError
        flag 4 (0x10L): viewModel.refreshing
        flag 5 (0x20L): viewModel.loading
        flag 6 (0x40L): viewModel
        flag 7 (0x80L): null
    flag mapping end*/
}

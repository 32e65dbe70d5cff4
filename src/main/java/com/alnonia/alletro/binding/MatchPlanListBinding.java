/*
 * Keeps a group list screen in step with a MyGroupsViewModel: its list, item selector, load flags,
 * state index and two commands drive a MultiStateView, a SwipeRefreshLayout, a LoadMore footer and
 * a RecyclerView. Setting the view model, or a change in one of its observables, sets a bit in
 * mDirtyFlags and asks for a rebind. executeBindings then takes all pending bits at once and
 * pushes only the view properties whose masks overlap them. Each observable sits in a numbered
 * listener slot, and onFieldChange maps the slot back to its bit, so the slot numbers in
 * updateRegistration and in the switch must stay paired. The constructor ends with invalidateAll,
 * so the first pass sets every view, including the layout manager, which only a full invalidate
 * sets.
 */
package com.alnonia.alletro.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.kennyc.view.MultiStateView;
import com.mvvm.binding.command.Command;
import com.alnonia.alletro.BR;
import com.alnonia.alletro.R;
import com.alnonia.alletro.viewmodel.base.BaseViewModel;
import com.alnonia.alletro.viewmodel.binding.loadmore.LoadMoreBindings;
import com.alnonia.alletro.viewmodel.binding.state.MultiStateBinder;
import com.alnonia.alletro.widget.MyTitleBar;
import com.alnonia.alletro.widget.loadMore.LoadMore;

import me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapter;

/**
 * Binds a MyGroupsViewModel to a state view, a swipe refresh, a load-more footer and a list. Dirty
 * bits: 0x1 groups, 0x2 showRetry, 0x4 isEmpty, 0x8 stateIndex, 0x10 isLoading, 0x20
 * isRefreshing, 0x40 the view model, 0x80 a full invalidate.
 */
public class MatchPlanListBinding extends ViewDataBinding {

    /**
     * No included layouts, so mapBindings gets null for them.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Puts the title bar at index 5 of the bindings array by its id rather than by a binding
        // tag, which is why the constructor does not clear its tag.
        sViewsWithIds.put(R.id.matchPlanInfoTitleBar, 5);
    }

    // views
    public final MyTitleBar titleBar;
    private final LinearLayout rootLayout;
    private final MultiStateView stateView;
    private final SwipeRefreshLayout refreshLayout;
    private final LoadMore loadMoreView;
    public final RecyclerView recyclerView;
    // variables
    private com.alnonia.alletro.viewmodel.group.MyGroupsViewModel viewModel;
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces this with 0x80. It
     * is read and written only under the lock on this.
     */
    private long mDirtyFlags = -1L;

    public MatchPlanListBinding(DataBindingComponent bindingComponent, View root) {
        // Six listener slots, matching slots 0 to 5 used by updateRegistration and onFieldChange.
        super(bindingComponent, root, 6);
        // Fills a six-view array: indexes 0 to 4 come from the layout's binding tags and index 5
        // from the id map.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.titleBar = (MyTitleBar) bindings[5];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.stateView = (MultiStateView) bindings[1];
        this.stateView.setTag(null);
        this.refreshLayout = (SwipeRefreshLayout) bindings[2];
        this.refreshLayout.setTag(null);
        this.loadMoreView = (LoadMore) bindings[3];
        this.loadMoreView.setTag(null);
        this.recyclerView = (RecyclerView) bindings[4];
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Only a change reported as BR._all marks the bit and returns true, which asks for a rebind.
     * Any other field id is ignored and returns false. Each onChange method below follows the same
     * rule for its own bit.
     */
    private boolean onChangeIsEmpty(ObservableBoolean isEmpty, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeStateIndex(ObservableInt ObservableInt, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeIsLoading(ObservableBoolean isLoading, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeIsRefreshing(ObservableBoolean isRefreshing, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeShowRetry(ObservableBoolean showRetry, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 0 holds viewModel.groups. A list change marks 0x1, which re-runs only the adapter
     * binding (mask 0xc1), not the load flags or the state view.
     */
    private boolean onChangeMatchPlanItems(ObservableArrayList<BaseViewModel> ObservableArrayList, int fieldId) {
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
        // Takes and clears the pending bits in one locked step, so a change that arrives while
        // views are being updated sets a fresh bit for the next pass instead of being wiped.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.alnonia.alletro.viewmodel.group.MyGroupsViewModel viewModel = this.viewModel;
        // These defaults stand when the view model is null: state 0, all flags false, and null
        // commands, list and selector.
        int stateIndex = 0;
        boolean showRetryGet = false;
        boolean isRefreshingGet = false;
        Command refreshCommand = null;
        boolean isLoadingGet = false;
        boolean isEmptyGet = false;
        Command loadMoreCommand = null;
        me.tatarka.bindingcollectionadapter.BaseItemViewSelector<BaseViewModel> itemBinding = null;
        ObservableArrayList<BaseViewModel> groups = null;

        if ((dirtyFlags & 0xffL) != 0) {

            // 0xc1 is groups, the view model or a full invalidate.
            if ((dirtyFlags & 0xc1L) != 0) {
                if (viewModel != null) {
                    // read viewModel.groups
                    groups = viewModel.groups;
                    // read viewModel.itemBinding
                    itemBinding = viewModel.itemBinding;
                }
                // Registering null drops the listener on a previous list, and registering a new
                // list moves slot 0 onto it.
                updateRegistration(0, groups);
            }

            // 0xf6 covers the four flags, the view model and invalidate, but not 0x1 or 0x8. For
            // example, isRefreshing turning true sets 0x20, which passes this mask but neither
            // 0xc1 nor 0xc8, so only the footer state is pushed again.
            if ((dirtyFlags & 0xf6L) != 0) {
                ObservableBoolean isLoading = null;
                ObservableBoolean isRefreshing = null;
                ObservableBoolean showRetry = null;
                ObservableBoolean isEmpty = null;
                if (viewModel != null) {
                    showRetry = viewModel.showRetry;
                    isEmpty = viewModel.showEmpty;
                    isLoading = viewModel.loading;
                    isRefreshing = viewModel.refreshing;
                }
                updateRegistration(1, showRetry);
                updateRegistration(2, isEmpty);
                updateRegistration(4, isLoading);
                updateRegistration(5, isRefreshing);

                // A null observable reads as false.
                showRetryGet = showRetry != null ? showRetry.get() : false;
                isEmptyGet = isEmpty != null ? isEmpty.get() : false;
                isLoadingGet = isLoading != null ? isLoading.get() : false;
                isRefreshingGet = isRefreshing != null ? isRefreshing.get() : false;
            }

            // Commands have no listener slot, so they are read only when the view model is set or
            // on a full invalidate.
            if ((dirtyFlags & 0xc0L) != 0 && viewModel != null) {
                loadMoreCommand = viewModel.loadMoreCommand;
                refreshCommand = viewModel.refreshCommand;
            }

            if ((dirtyFlags & 0xc8L) != 0) {
                ObservableInt stateIndex1 = null;
                if (viewModel != null) {
                    // read viewModel.state
                    stateIndex1 = viewModel.state;
                }
                // Slot 3 watches the state. When it is null, stateIndex stays 0.
                updateRegistration(3, stateIndex1);

                if (stateIndex1 != null) {
                    // read viewModel.state.get()
                    stateIndex = stateIndex1.get();
                }
            }
        }
        if ((dirtyFlags & 0xc8L) != 0) {
            // Gets 0 when there is no view model or no state observable.
            MultiStateBinder.setViewState(this.stateView, stateIndex);
        }
        if ((dirtyFlags & 0xc0L) != 0) {
            LoadMoreBindings.bindRefresh(this.refreshLayout, refreshCommand, 1200L, null);
            LoadMoreBindings.bindLoadMore(this.loadMoreView, loadMoreCommand, null, false);
        }
        if ((dirtyFlags & 0xf6L) != 0) {
            // The footer counts as loading while either refreshing or loading is true. The last
            // two arguments both come from the one isEmpty read, so they are always opposite.
            LoadMoreBindings.bindLoadMoreState(this.loadMoreView, isRefreshingGet || isLoadingGet, showRetryGet, isEmptyGet, !isEmptyGet);
        }
        if ((dirtyFlags & 0xc1L) != 0) {
            // Rebuilds the adapter binding from the current selector and list. With a null view
            // model, both are null.
            me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapters.setAdapter(this.recyclerView, me.tatarka.bindingcollectionadapter.ItemViewArg.of(itemBinding), groups, (me.tatarka.bindingcollectionadapter.factories.BindingRecyclerViewAdapterFactory) null, (BindingRecyclerViewAdapter.ItemIds) null, (BindingRecyclerViewAdapter.ViewHolderFactory) null, false);
        }
        if ((dirtyFlags & 0x80L) != 0) {
            // Only a full invalidate sets the layout manager, so setting a new view model keeps
            // the existing one.
            me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapters.setLayoutManager(this.recyclerView, me.tatarka.bindingcollectionadapter.LayoutManagers.linear(true), false);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, which drops any pending bits. Nothing is lost, because
            // every mask in executeBindings includes 0x80.
            mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any bit is waiting for executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 30 is accepted. Any other id returns false and leaves the binding
        // unchanged.
        if (30 == variableId) {
            setViewModel((com.alnonia.alletro.viewmodel.group.MyGroupsViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(com.alnonia.alletro.viewmodel.group.MyGroupsViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // 0x40 is in every mask except the layout manager's, so all other views are rebound
            // from the new model.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 1 (showRetry) goes to onChangeShowRetry (0x2), slot 2 (isEmpty) to onChangeIsEmpty
        // (0x4), slot 4 (isLoading) to onChangeIsLoading (0x10), and slot 5 (isRefreshing) to
        // onChangeIsRefreshing (0x20).
        switch (localFieldId) {
            // Slot 0 (groups) marks 0x1 and slot 3 (state) marks 0x8. Any other slot returns
            // false.
            case 0:
                return onChangeMatchPlanItems((ObservableArrayList<BaseViewModel>) object, fieldId);
            case 1:
                return onChangeShowRetry((ObservableBoolean) object, fieldId);
            case 2:
                return onChangeIsEmpty((ObservableBoolean) object, fieldId);
            case 3:
                return onChangeStateIndex((ObservableInt) object, fieldId);
            case 4:
                return onChangeIsLoading((ObservableBoolean) object, fieldId);
            case 5:
                return onChangeIsRefreshing((ObservableBoolean) object, fieldId);
        }
        return false;
    }
}

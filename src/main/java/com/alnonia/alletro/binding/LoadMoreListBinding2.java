/*
 * Binds a RecommendGroupsViewModel to a list screen: a MultiStateView driven by the model's state,
 * a SwipeRefreshLayout and a LoadMore view wired to refresh and load-more commands, and a
 * RecyclerView showing the groups list. Six observable slots (groups, hasMore, refreshing, state,
 * error, loading) each own one dirty bit, 0x1 to 0x20, while 0x40 marks a new view model and 0x80
 * a full invalidate. Changes only set bits and request a rebind. executeBindings then snapshots
 * the bits, rereads the members each mask covers and pushes the values to the views.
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
import com.alnonia.alletro.BR;
import com.alnonia.alletro.viewmodel.base.BaseViewModel;
import com.alnonia.alletro.viewmodel.binding.loadmore.LoadMoreBindings;
import com.alnonia.alletro.viewmodel.binding.state.MultiStateBinder;
import com.alnonia.alletro.viewmodel.group.RecommendGroupsViewModel;
import com.alnonia.alletro.widget.loadMore.LoadMore;

import me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapter;

public class LoadMoreListBinding2 extends ViewDataBinding {
    private static final IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds = null;
    private final LinearLayout rootLayout;
    private final MultiStateView stateView;
    private final SwipeRefreshLayout refreshLayout;
    private final LoadMore loadMoreView;
    /**
     * Public, unlike the other views, so code holding the binding can reach the list directly.
     */
    public final RecyclerView recyclerView;
    // view model
    private RecommendGroupsViewModel viewModel;
    // dirty flag
    private long dirtyFlags = -1;

    public LoadMoreListBinding2(DataBindingComponent bindingComponent, View root) {
        // Six slots match the case labels in onFieldChange; five views are mapped, with rootLayout
        // at index 0 through recyclerView at 4.
        super(bindingComponent, root, 6);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, includes, viewsWithIds);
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
        // The full invalidate here is the pass that installs the RecyclerView layout manager,
        // since only bit 0x80 does that.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x80 sits in every mask below, so plain assignment drops nothing.
            dirtyFlags = 0x80L;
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
        // Only variable id 30 is accepted, the id also announced in setViewModel; any other id
        // returns false and leaves state as it was.
        if (30 == variableId) {
            setViewModel((RecommendGroupsViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(RecommendGroupsViewModel variable) {
        this.viewModel = variable;
        synchronized (this) {
            // 0x40 reaches every mask except the layout-manager step, so a new model rebinds all
            // values but keeps the current layout manager.
            dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers here match the updateRegistration calls; returning true asks the base class
        // for a rebind.
        switch (localFieldId) {
            case 0:
                return onChangeItems((ObservableArrayList<com.alnonia.alletro.viewmodel.base.BaseViewModel>) object, fieldId);
            case 1:
                return onChangeHasMore((ObservableBoolean) object, fieldId);
            case 2:
                return onChangeRefreshing((ObservableBoolean) object, fieldId);
            case 3:
                return onChangeStateIndex((ObservableInt) object, fieldId);
            case 4:
                return onChangeError((ObservableBoolean) object, fieldId);
            case 5:
                return onChangeLoadingMore((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    private boolean onChangeItems(ObservableArrayList<com.alnonia.alletro.viewmodel.base.BaseViewModel> items, int fieldId) {
        // Only whole-object notifications (BR._all) set the bit; the five handlers below apply the
        // same rule to their own bits, 0x2 to 0x20.
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHasMore(ObservableBoolean hasMore, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRefreshing(ObservableBoolean refreshing, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStateIndex(ObservableInt stateIndex, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeError(ObservableBoolean error, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLoadingMore(ObservableBoolean loadingMore, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are snapshotted and cleared under the lock, so a change during this pass sets
        // new bits and schedules another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        RecommendGroupsViewModel viewModel = this.viewModel;
        boolean refreshingRefreshingGet = false;
        boolean hasMoreHasMoreGet = false;
        int stateIndexStateIndexGet = 0;
        boolean loadingMoreLoadingMoreGet = false;
        boolean errorErrorGet = false;
        ObservableArrayList<BaseViewModel> items = null;
        ObservableBoolean refreshing = null;
        ObservableInt stateIndex = null;
        me.tatarka.bindingcollectionadapter.BaseItemViewSelector<BaseViewModel> itemBindingItems = null;
        ObservableBoolean loadingMore = null;
        ObservableBoolean hasMore = null;
        ObservableBoolean error = null;
        String errorMessage = null;
        com.mvvm.binding.command.Command refreshCommand = null;
        com.mvvm.binding.command.Command loadMoreCommand = null;

        // 0xff covers all eight bits; with none set, nothing is reread or rebound.
        if ((dirtyFlags & 0xffL) != 0) {
            // 0xc1 is groups, a new model or a full invalidate.
            if ((dirtyFlags & 0xc1L) != 0) {
                if (viewModel != null) {
                    // read viewModel
                    // read viewModel.groups
                    items = viewModel.groups;
                    // read viewModel
                    // read viewModel.itemBinding
                    itemBindingItems = viewModel.itemBinding;
                }
                // Passing null when there is no model drops the slot 0 listener, so a replaced
                // list stops triggering rebinds.
                updateRegistration(0, items);
            }
            // 0xf6 joins hasMore, refreshing, error and loading with the two model bits; a change
            // in any one of them rereads all four, because they feed a single bindLoadMoreState
            // call.
            if ((dirtyFlags & 0xf6L) != 0) {
                if (viewModel != null) {
                    // read viewModel.hasMore
                    hasMore = viewModel.hasMore;
                    // read viewModel.refreshing
                    refreshing = viewModel.refreshing;
                    // read viewModel.error
                    error = viewModel.error;
                    // read viewModel.loading
                    loadingMore = viewModel.loading;
                }
                // Slot 3 is registered in the state block below, so the slots here run 1, 2, 4, 5.
                updateRegistration(1, hasMore);
                updateRegistration(2, refreshing);
                updateRegistration(4, error);
                updateRegistration(5, loadingMore);


                if (hasMore != null) {
                    // read viewModel.hasMore.get()
                    hasMoreHasMoreGet = hasMore.get();
                }
                if (refreshing != null) {
                    // read viewModel.refreshing.get()
                    refreshingRefreshingGet = refreshing.get();
                }
                if (error != null) {
                    // read viewModel.error.get()
                    errorErrorGet = error.get();
                }
                if (loadingMore != null) {
                    // read viewModel.loading.get()
                    loadingMoreLoadingMoreGet = loadingMore.get();
                }
            }
            // Both commands are plain fields, not observables, so only a new model or a full
            // invalidate rereads them.
            if ((dirtyFlags & 0xc0L) != 0) {
                if (viewModel != null) {
                    // read viewModel.loadMoreCommand
                    loadMoreCommand = viewModel.loadMoreCommand;
                    // read viewModel.refreshCommand
                    refreshCommand = viewModel.refreshCommand;
                }
            }
            // 0xc8 is a state change, a new model or a full invalidate; with no model the state
            // index stays 0.
            if ((dirtyFlags & 0xc8L) != 0) {
                if (viewModel != null) {
                    // read viewModel.state
                    stateIndex = viewModel.state;
                }
                updateRegistration(3, stateIndex);


                if (stateIndex != null) {
                    // read viewModel.state.get()
                    stateIndexStateIndexGet = stateIndex.get();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0xc8L) != 0) {
            // Example: a change in state alone sets only 0x8, so this is the only view update in
            // that pass.
            MultiStateBinder.setViewState(this.stateView, stateIndexStateIndexGet);
        }
        if ((dirtyFlags & 0xc0L) != 0) {
            // errorMessage is never assigned in this method, so both calls receive null; 1200L is
            // passed to bindRefresh as written.
            LoadMoreBindings.bindRefresh(this.refreshLayout, refreshCommand, 1200L, errorMessage);
            LoadMoreBindings.bindLoadMore(this.loadMoreView, loadMoreCommand, errorMessage, false);
        }
        if ((dirtyFlags & 0xf6L) != 0) {
            // The loading argument is true when either loading or refreshing is true; example:
            // loading false and refreshing true give true. With no model all four values are
            // false.
            LoadMoreBindings.bindLoadMoreState(this.loadMoreView, loadingMoreLoadingMoreGet || refreshingRefreshingGet, errorErrorGet, false, hasMoreHasMoreGet);
        }
        if ((dirtyFlags & 0xc1L) != 0) {
            // Groups and their item binding are passed together, both null when there is no model.
            me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapters.setAdapter(this.recyclerView, me.tatarka.bindingcollectionadapter.ItemViewArg.of(itemBindingItems), items,
                    (me.tatarka.bindingcollectionadapter.factories.BindingRecyclerViewAdapterFactory) null, (BindingRecyclerViewAdapter.ItemIds) null, (BindingRecyclerViewAdapter.ViewHolderFactory) null, false);
        }
        // Only the full-invalidate bit reaches this step, so replacing the view model keeps the
        // layout manager already set.
        if ((dirtyFlags & 0x80L) != 0) {
            me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapters.setLayoutManager(this.recyclerView, me.tatarka.bindingcollectionadapter.LayoutManagers.linear(true), false);
        }
    }
}

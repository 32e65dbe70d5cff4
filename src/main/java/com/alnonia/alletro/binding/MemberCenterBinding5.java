/*
 * Binds an AnnunciateListViewModel to a list screen. A MultiStateView holds a SwipeRefreshLayout
 * with a LoadMore view and a RecyclerView. setViewModel stores the model and marks a bit.
 * executeBindings registers six observable fields of the model (items, hasMore, showEmpty, state,
 * hasError, loading), and onFieldChange turns each of their notifications into one dirty bit.
 * executeBindings then calls only the binding helpers whose mask matches. The bits run 0x1 items,
 * 0x2 hasMore, 0x4 showEmpty, 0x8 state, 0x10 hasError, 0x20 loading, 0x40 model and 0x80 full
 * refresh.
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

import com.kennyc.view.MultiStateView;
import com.alnonia.alletro.BR;
import com.alnonia.alletro.viewmodel.base.BaseViewModel;
import com.alnonia.alletro.viewmodel.binding.loadmore.LoadMoreBindings;
import com.alnonia.alletro.viewmodel.binding.state.MultiStateBinder;
import com.alnonia.alletro.viewmodel.membercenter.AnnunciateListViewModel;
import com.alnonia.alletro.widget.loadMore.LoadMore;

import me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapter;

public class MemberCenterBinding5 extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final SwipeRefreshLayout refreshLayout;
    public final RecyclerView recyclerView;
    private final LoadMore loadMoreView;
    public final MultiStateView stateView;
    // variables
    private AnnunciateListViewModel viewModel;

    /**
     * The super call tracks six observable fields, one per local id in onFieldChange. The four
     * views come by index: 0 is the state view at the root, 1 the refresh layout, 2 the load-more
     * view and 3 the recycler.
     */
    public MemberCenterBinding5(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 6);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.refreshLayout = (SwipeRefreshLayout) bindings[1];
        this.refreshLayout.setTag(null);
        this.recyclerView = (RecyclerView) bindings[3];
        this.recyclerView.setTag(null);
        this.loadMoreView = (LoadMore) bindings[2];
        this.loadMoreView.setTag(null);
        this.stateView = (MultiStateView) bindings[0];
        this.stateView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x80 is in every mask. It is also the only bit that installs the layout manager,
            // so only a full refresh does that.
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
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (30 == variableId) {
            setViewModel((AnnunciateListViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(AnnunciateListViewModel viewModel) {
        // Bit 0x40 is in every mask except 0x80 alone. A new model therefore rebinds the adapter,
        // commands, load state and view state, but not the layout manager.
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local ids match the updateRegistration calls: 0 items, 1 hasMore, 2 showEmpty, 3
        // state, 4 hasError and 5 loading. Each handler marks its bit only for BR._all and returns
        // false otherwise.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelItems((ObservableArrayList<BaseViewModel>) object, fieldId);
            case 1 :
                return onChangeViewModelHasMore((ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeViewModelShowEmpty((ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeViewModelState((ObservableInt) object, fieldId);
            case 4 :
                return onChangeViewModelError((ObservableBoolean) object, fieldId);
            case 5 :
                return onChangeViewModelRefreshing((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelItems(ObservableArrayList<BaseViewModel> ViewModelItems, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelHasMore(ObservableBoolean ViewModelHasMore, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelShowEmpty(ObservableBoolean ViewModelShowEmpty, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelState(ObservableInt ViewModelState, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelError(ObservableBoolean ViewModelError, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelRefreshing(ObservableBoolean ViewModelRefreshing, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copy-and-clear under the lock keeps marks set during this pass for the next one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        final AnnunciateListViewModel viewModel = this.viewModel;
        // These defaults are what the helpers receive with no model: false for the four flags,
        // state 0 and null for the list, item binding and commands.
        boolean viewModelEmpty = false;
        me.tatarka.bindingcollectionadapter.BaseItemViewSelector<BaseViewModel> ofViewModelItemBinding = null;
        int viewModelStateGet = 0;
        boolean viewModelError = false;
        boolean viewModelRefreshing = false;
        com.mvvm.binding.command.Command viewModelRefresh = null;
        com.mvvm.binding.command.Command viewModelLoadMore = null;
        boolean viewModelHasMoreGet = false;
        ObservableArrayList<BaseViewModel> ofViewModelItems = null;
        if ((dirtyFlags & 0xffL) != 0) {
            // The items list and its itemBinding are read together. itemBinding is not observed,
            // so it is picked up again only when the list changes or the model is new or fully
            // refreshed.
            if ((dirtyFlags & 0xc1L) != 0) {
                if (viewModel != null) {
                    ofViewModelItems = viewModel.items;
                    ofViewModelItemBinding = viewModel.itemBinding;
                }
                updateRegistration(0, ofViewModelItems);
            }
            // The four booleans share one group because bindLoadMoreState takes them together.
            // Example: hasError changes, bits become 0x10, and 0xf6 matches while 0xc0, 0xc1 and
            // 0xc8 do not. So all four are reread and only bindLoadMoreState runs.
            if ((dirtyFlags & 0xf6L) != 0) {
                ObservableBoolean viewModelHasMore;
                ObservableBoolean viewModelShowEmpty;
                ObservableBoolean viewModelErrorObservable;
                ObservableBoolean viewModelRefreshingObservable;
                if (viewModel != null) {
                    viewModelHasMore = viewModel.hasMore;
                    viewModelShowEmpty = viewModel.showEmpty;
                    viewModelErrorObservable = viewModel.hasError;
                    viewModelRefreshingObservable = viewModel.loading;
                } else {
                    viewModelHasMore = null;
                    viewModelShowEmpty = null;
                    viewModelErrorObservable = null;
                    viewModelRefreshingObservable = null;
                }
                // Slot 3 is skipped here because the state field is registered in its own block
                // under mask 0xc8.
                updateRegistration(1, viewModelHasMore);
                updateRegistration(2, viewModelShowEmpty);
                updateRegistration(4, viewModelErrorObservable);
                updateRegistration(5, viewModelRefreshingObservable);
                if (viewModelHasMore != null) {
                    viewModelHasMoreGet = viewModelHasMore.get();
                }
                if (viewModelShowEmpty != null) {
                    viewModelEmpty = viewModelShowEmpty.get();
                }
                if (viewModelErrorObservable != null) {
                    viewModelError = viewModelErrorObservable.get();
                }
                if (viewModelRefreshingObservable != null) {
                    viewModelRefreshing = viewModelRefreshingObservable.get();
                }
            }
            // The refresh and load-more commands are plain fields, so they are read only for a new
            // model or a full refresh (mask 0xc0).
            if ((dirtyFlags & 0xc0L) != 0 && viewModel != null) {
                viewModelLoadMore = viewModel.loadMoreCommand;
                viewModelRefresh = viewModel.refreshCommand;
            }
            if ((dirtyFlags & 0xc8L) != 0) {
                ObservableInt viewModelState;
                if (viewModel != null) {
                    viewModelState = viewModel.state;
                } else {
                    viewModelState = null;
                }
                updateRegistration(3, viewModelState);
                if (viewModelState != null) {
                    viewModelStateGet = viewModelState.get();
                }
            }
        }
        if ((dirtyFlags & 0xc0L) != 0) {
            // The values 1200L, null and false are passed as fixed arguments. With no model both
            // commands are null.
            LoadMoreBindings.bindRefresh(this.refreshLayout, viewModelRefresh, 1200L, (String) null);
            LoadMoreBindings.bindLoadMore(this.loadMoreView, viewModelLoadMore, (String) null, false);
        }
        if ((dirtyFlags & 0xf6L) != 0) {
            LoadMoreBindings.bindLoadMoreState(this.loadMoreView, viewModelRefreshing, viewModelError, viewModelEmpty, viewModelHasMoreGet);
        }
        if ((dirtyFlags & 0xc8L) != 0) {
            // The integer state goes to MultiStateBinder unchanged, and it is 0 when there is no
            // model or state field.
            MultiStateBinder.setViewState(this.stateView, viewModelStateGet);
        }
        if ((dirtyFlags & 0xc1L) != 0) {
            // The adapter is rebuilt from the item binding and list, with no custom factory, item
            // ids or view holder factory.
            me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapters.setAdapter(this.recyclerView, me.tatarka.bindingcollectionadapter.ItemViewArg.of(ofViewModelItemBinding), ofViewModelItems,
                    (me.tatarka.bindingcollectionadapter.factories.BindingRecyclerViewAdapterFactory) null, (BindingRecyclerViewAdapter.ItemIds) null, (BindingRecyclerViewAdapter.ViewHolderFactory) null, false);
        }
        // Only bit 0x80 reaches this, so the constructor pass or an explicit invalidateAll sets
        // the linear layout manager, and a later setViewModel does not.
        if ((dirtyFlags & 0x80L) != 0) {
            me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapters.setLayoutManager(this.recyclerView, me.tatarka.bindingcollectionadapter.LayoutManagers.linear(true), false);
        }
    }
    // dirty flag
    private long dirtyFlags = 0xffffffffffffffffL;
}

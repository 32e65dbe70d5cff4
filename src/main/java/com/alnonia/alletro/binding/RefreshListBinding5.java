/*
 * Watches eight observables of a GroupAdminAppliesViewModel under local ids 0 to 7, each tied to
 * one bit of dirtyFlags, and pushes their values into the refresh, load-more, state and list views
 * when executeBindings runs. Field changes, setViewModel and invalidateAll only set bits and
 * request a rebind. executeBindings takes the bits under the lock and uses group masks so that
 * each view refreshes only when one of its inputs changed. It re-registers listeners on whatever
 * observables the current model holds, then calls the binding helpers.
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
import android.widget.RelativeLayout;

import com.kennyc.view.MultiStateView;
import com.mvvm.binding.command.Command;
import com.alnonia.alletro.BR;
import com.alnonia.alletro.viewmodel.base.BaseViewModel;
import com.alnonia.alletro.viewmodel.binding.loadmore.LoadMoreBindings;
import com.alnonia.alletro.viewmodel.binding.state.MultiStateBinder;
import com.alnonia.alletro.viewmodel.group.GroupAdminAppliesViewModel;
import com.alnonia.alletro.widget.loadMore.LoadMore;

import me.tatarka.bindingcollectionadapter.ItemViewArg;
import me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapter;
import me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapters;
import me.tatarka.bindingcollectionadapter.BaseItemViewSelector;
import me.tatarka.bindingcollectionadapter.LayoutManagers;

/**
 * Binds a GroupAdminAppliesViewModel to a refresh layout, a load-more view, a multi-state view and
 * two lists: applies in recyclerView and approves in gridRecyclerView, which shows while hasApproves.
 */
public class RefreshListBinding5 extends ViewDataBinding {
    /**
     * Both tables are null, so mapBindings finds views only by their binding index, with no
     * included layouts.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // One bit per observed field, 0x100 for the view model itself, 0x200 for a full rebind.
    private long dirtyFlags = -1L;
    private final LinearLayout rootLayout;
    private final SwipeRefreshLayout refreshLayout;
    private final LoadMore loadMoreView;
    private final RelativeLayout headerLayout;
    private GroupAdminAppliesViewModel viewModel;
    public final MultiStateView stateView;
    public final RecyclerView recyclerView;
    public final RecyclerView gridRecyclerView;

    /**
     * The super call reserves 8 observable slots for local ids 0 to 7, and mapBindings returns the
     * 7 views by binding index, each tag being cleared after lookup. Ending with invalidateAll
     * makes the first pass bind every view even with no model; then both lists get null data, the
     * four load-more flags pass false and the state passes 0.
     */
    public RefreshListBinding5(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 8);
        Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout)bindings[0];
        this.rootLayout.setTag((Object)null);
        this.refreshLayout = (SwipeRefreshLayout)bindings[2];
        this.refreshLayout.setTag((Object)null);
        this.loadMoreView = (LoadMore)bindings[3];
        this.loadMoreView.setTag((Object)null);
        this.headerLayout = (RelativeLayout)bindings[5];
        this.headerLayout.setTag((Object)null);
        this.stateView = (MultiStateView)bindings[1];
        this.stateView.setTag((Object)null);
        this.recyclerView = (RecyclerView)bindings[4];
        this.recyclerView.setTag((Object)null);
        this.gridRecyclerView = (RecyclerView)bindings[6];
        this.gridRecyclerView.setTag((Object)null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    /**
     * Sets only bit 512. Every group mask contains it, so the next pass re-reads every field, and
     * the layout-manager block, which checks 512 alone, runs only after this call.
     */
    public void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 512L;
        }

        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, whether it comes from a field change, a new model or
            // a full invalidation.
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Accepts only variable id 30, the same id setViewModel notifies with; any other id
        // returns false and changes nothing.
        if(30 == variableId) {
            this.setViewModel((GroupAdminAppliesViewModel)variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    public void setViewModel(GroupAdminAppliesViewModel viewModel) {
        // Bit 256 makes the next pass re-read every observable and command from the new model and
        // move all listeners to it. It does not reapply the layout managers, whose block checks
        // bit 512 alone.
        this.viewModel = viewModel;
        synchronized(this) {
            this.dirtyFlags |= 256L;
        }

        this.notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local ids must match the updateRegistration calls in executeBindings: for example id
        // 6 watches approves at bit 64 and id 7 watches refreshing at bit 128. The read order in
        // executeBindings differs from this id order, so a bit cannot be inferred from where its
        // field is read.
        switch(localFieldId) {
        case 0:
            return this.onChangeApplies((ObservableArrayList)object, fieldId);
        case 1:
            return this.onChangeHasMore((ObservableBoolean)object, fieldId);
        case 2:
            return this.onChangeEmpty((ObservableBoolean)object, fieldId);
        case 3:
            return this.onChangeState((ObservableInt)object, fieldId);
        case 4:
            return this.onChangeShowRetry((ObservableBoolean)object, fieldId);
        case 5:
            return this.onChangeHasApproves((ObservableBoolean)object, fieldId);
        case 6:
            return this.onChangeApproves((ObservableArrayList)object, fieldId);
        case 7:
            return this.onChangeRefreshing((ObservableBoolean)object, fieldId);
        default:
            return false;
        }
    }

    private boolean onChangeApplies(ObservableArrayList<BaseViewModel> applies, int fieldId) {
        // Reacts only to a whole-value change (BR._all); other property ids return false and mark
        // nothing, as in the other seven handlers.
        if(fieldId != BR._all) {
            return false;
        } else {
            synchronized(this) {
                this.dirtyFlags |= 1L;
            }

            return true;
        }
    }

    private boolean onChangeHasMore(ObservableBoolean hasMore, int fieldId) {
        if(fieldId != BR._all) {
            return false;
        } else {
            synchronized(this) {
                this.dirtyFlags |= 2L;
            }

            return true;
        }
    }

    private boolean onChangeEmpty(ObservableBoolean Empty, int fieldId) {
        if(fieldId != BR._all) {
            return false;
        } else {
            synchronized(this) {
                this.dirtyFlags |= 4L;
            }

            return true;
        }
    }

    private boolean onChangeState(ObservableInt State, int fieldId) {
        if(fieldId != BR._all) {
            return false;
        } else {
            synchronized(this) {
                this.dirtyFlags |= 8L;
            }

            return true;
        }
    }

    private boolean onChangeShowRetry(ObservableBoolean showRetry, int fieldId) {
        if(fieldId != BR._all) {
            return false;
        } else {
            synchronized(this) {
                this.dirtyFlags |= 16L;
            }

            return true;
        }
    }

    private boolean onChangeHasApproves(ObservableBoolean hasApproves, int fieldId) {
        if(fieldId != BR._all) {
            return false;
        } else {
            synchronized(this) {
                this.dirtyFlags |= 32L;
            }

            return true;
        }
    }

    private boolean onChangeApproves(ObservableArrayList<BaseViewModel> approves, int fieldId) {
        if(fieldId != BR._all) {
            return false;
        } else {
            synchronized(this) {
                this.dirtyFlags |= 64L;
            }

            return true;
        }
    }

    private boolean onChangeRefreshing(ObservableBoolean refreshing, int fieldId) {
        if(fieldId != BR._all) {
            return false;
        } else {
            synchronized(this) {
                this.dirtyFlags |= 128L;
            }

            return true;
        }
    }

    @Override
    protected void executeBindings() {
        // Every local keeps its default when its group is clean or the model is null. Each setter
        // block below checks the same mask as the block that fills its inputs, so a default is
        // only written when that group fired.
        Command loadMoreCommandViewModel = null;
        Command refreshCommandViewModel = null;
        BaseItemViewSelector<BaseViewModel> itemBindingApproves = null;
        ObservableArrayList approves = null;
        boolean hasMoreGetHasMoreValue = false;
        boolean showRetryGetShowRetryValue = false;
        boolean showEmptyGetShowEmptyValue = false;
        boolean refreshingGetRefreshingValue = false;
        ObservableBoolean hasMore = null;
        ObservableBoolean showEmpty = null;
        ObservableBoolean showRetry = null;
        ObservableBoolean refreshing = null;
        BaseItemViewSelector<BaseViewModel> itemBindingApplies = null;
        ObservableArrayList applies = null;
        int hasApprovesViewStateGone = 0;
        int stateGetStateValue = 0;
        ObservableInt state = null;
        boolean hasApproves = false;
        ObservableBoolean hasApproves1 = null;
        long dirtyFlags;
        // Taking and clearing the bits in one locked step lets a change that arrives during the
        // view updates set fresh bits for the next pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        GroupAdminAppliesViewModel viewModel = this.viewModel;
        // 1023 covers all ten bits. The group masks are: 832 = 512 + 256 + 64 for approves; 918 =
        // 512 + 256 + 128 + 16 + 4 + 2 for the four load-more flags; 768 for the commands; 769 for
        // applies; 776 for state; 800 for hasApproves.
        if((1023L & dirtyFlags) != 0L) {
            if((832L & dirtyFlags) != 0L) {
                if(viewModel != null) {
                    itemBindingApproves = viewModel.approvesItemBinding;
                    approves = viewModel.approves;
                }

                this.updateRegistration(6, approves);
            }

            // One mask serves four observables, so a change to any of hasMore, showEmpty,
            // showRetry or refreshing re-reads and re-registers all four. bindLoadMoreState then
            // always receives current values for every flag.
            if((918L & dirtyFlags) != 0L) {
                if(viewModel != null) {
                    hasMore = viewModel.hasMore;
                    showEmpty = viewModel.showEmpty;
                    showRetry = viewModel.showRetry;
                    refreshing = viewModel.refreshing;
                }

                // Slots 1, 2, 4 and 7 here match bits 2, 4, 16 and 128 in mask 918; a null
                // observable leaves its value false.
                this.updateRegistration(1, hasMore);
                this.updateRegistration(2, showEmpty);
                this.updateRegistration(4, showRetry);
                this.updateRegistration(7, refreshing);
                if(hasMore != null) {
                    hasMoreGetHasMoreValue = hasMore.get();
                }

                if(showRetry != null) {
                    showRetryGetShowRetryValue = showRetry.get();
                }

                if(showEmpty != null) {
                    showEmptyGetShowEmptyValue = showEmpty.get();
                }

                if(refreshing != null) {
                    refreshingGetRefreshingValue = refreshing.get();
                }
            }

            // The two commands are plain fields, so only a new model or a full rebind re-reads
            // them; a field change never touches them.
            if((768L & dirtyFlags) != 0L && viewModel != null) {
                loadMoreCommandViewModel = viewModel.loadMoreCommand;
                refreshCommandViewModel = viewModel.refreshCommand;
            }

            // Bit 1 alone, a change to applies, rebinds only the main list and leaves the grid,
            // state and load-more views alone.
            if((769L & dirtyFlags) != 0L) {
                if(viewModel != null) {
                    itemBindingApplies = viewModel.appliesItemBinding;
                    applies = viewModel.applies;
                }

                this.updateRegistration(0, applies);
            }

            if((776L & dirtyFlags) != 0L) {
                if(viewModel != null) {
                    state = viewModel.state;
                }

                this.updateRegistration(3, state);
                if(state != null) {
                    stateGetStateValue = state.get();
                }
            }

            // hasApproves stays false when the model or its observable is null, so the visibility
            // below then comes out as GONE.
            if((800L & dirtyFlags) != 0L) {
                if(viewModel != null) {
                    hasApproves1 = viewModel.hasApproves;
                }

                this.updateRegistration(5, hasApproves1);
                if(hasApproves1 != null) {
                    hasApproves = hasApproves1.get();
                }

                if((800L & dirtyFlags) != 0L) {
                    if(hasApproves) {
                        dirtyFlags |= 2048L;
                    } else {
                        dirtyFlags |= 1024L;
                    }
                }

                // When hasApproves is false or null, the header and the grid list are hidden.
                hasApprovesViewStateGone = hasApproves?View.VISIBLE:View.GONE;
            }
        }

        if((768L & dirtyFlags) != 0L) {
            String itemBinding = null;
            // Refresh and load-more commands are bound together whenever either mask bit 256 or
            // 512 is set; the refresh binding also gets the constant 1200L, and both get null for
            // their string argument.
            LoadMoreBindings.bindRefresh(this.refreshLayout, refreshCommandViewModel, 1200L, itemBinding);
            LoadMoreBindings.bindLoadMore(this.loadMoreView, loadMoreCommandViewModel, itemBinding, false);
        }

        if((918L & dirtyFlags) != 0L) {
            // The arguments go in the order refreshing, showRetry, showEmpty, hasMore, which is
            // not the order the values were read above.
            LoadMoreBindings.bindLoadMoreState(this.loadMoreView, refreshingGetRefreshingValue, showRetryGetShowRetryValue, showEmptyGetShowEmptyValue, hasMoreGetHasMoreValue);
        }

        if((800L & dirtyFlags) != 0L) {
            // Header and grid share one computed visibility, so one never shows without the other.
            this.headerLayout.setVisibility(hasApprovesViewStateGone);
            this.gridRecyclerView.setVisibility(hasApprovesViewStateGone);
        }

        if((776L & dirtyFlags) != 0L) {
            // Bit 8 alone moves the MultiStateView to the new state without touching either list.
            MultiStateBinder.setViewState(this.stateView, stateGetStateValue);
        }

        if((832L & dirtyFlags) != 0L) {
            // approves fills gridRecyclerView through approvesItemBinding; no adapter factory,
            // item ids or view holder factory is supplied.
            BindingRecyclerViewAdapters.setAdapter(this.gridRecyclerView, ItemViewArg.of(itemBindingApproves), approves, (me.tatarka.bindingcollectionadapter.factories.BindingRecyclerViewAdapterFactory)null, (BindingRecyclerViewAdapter.ItemIds)null, (BindingRecyclerViewAdapter.ViewHolderFactory)null, false);
        }

        if((512L & dirtyFlags) != 0L) {
            // Guarded by bit 512 only, which setViewModel does not set, so both lists get their
            // linear layout managers on the first pass and after invalidateAll, but not on a later
            // model swap.
            BindingRecyclerViewAdapters.setLayoutManager(this.recyclerView, LayoutManagers.linear(true), false);
            BindingRecyclerViewAdapters.setLayoutManager(this.gridRecyclerView, LayoutManagers.linear(true), false);
        }

        if((769L & dirtyFlags) != 0L) {
            // applies and its item binding come from the same view model in the same group, so
            // they always change together.
            BindingRecyclerViewAdapters.setAdapter(this.recyclerView, ItemViewArg.of(itemBindingApplies), applies, (me.tatarka.bindingcollectionadapter.factories.BindingRecyclerViewAdapterFactory)null, (BindingRecyclerViewAdapter.ItemIds)null, (BindingRecyclerViewAdapter.ViewHolderFactory)null, false);
        }

    }
}

/*
 * Binds a pull-to-refresh list screen to a MatchListViewModel. The view model's items feed a
 * RecyclerView adapter, its refresh command drives the PtrFrameLayout, and the value of its
 * pagerAdapter field becomes the view model of an included tab host binding. The flag bits are:
 * bit 0 for the items list, bit 1 for the pagerAdapter field, bit 2 for the tab host, bit 3 for
 * the view model and bit 4 for a full invalidate. executeBindings takes and clears these bits
 * under the lock, re-reads only the affected values, and always ends by executing the tab host's
 * own bindings.
 */
package com.alnonia.alletro.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ObservableList;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.alnonia.alletro.BR;
import com.alnonia.alletro.R;
import com.alnonia.alletro.viewmodel.binding.loadmore.LoadMoreBindings;
import com.alnonia.alletro.viewmodel.detail.MatchItemViewModel;
import com.alnonia.alletro.viewmodel.detail.MatchListViewModel;
import com.alnonia.alletro.viewmodel.match.MatchEventKeys;

import in.srain.cube.views.ptr.PtrFrameLayout;

import me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapter;

public class RefreshListBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts INCLUDES = new ViewDataBinding.IncludedLayouts(4);

    static {
        // The tab host layout is included under root slot 0 and becomes binding slot 3 of the four
        // slots.
        INCLUDES.setIncludes(0,
                new String[]{"layout_tab_host"},
                new int[]{3},
                new int[]{R.layout.layout_tab_host});
    }

    /**
     * No view is looked up by id; every view is found by binding tag.
     */
    private static final SparseIntArray VIEWS_WITH_IDS = null;

    private long pendingFlags = -1L;
    public final RecyclerPagerBinding tabHost;
    private final LinearLayout contentLayout;
    public final PtrFrameLayout refreshLayout;
    public final RecyclerView recyclerView;
    private MatchListViewModel viewModel;

    public RefreshListBinding(DataBindingComponent bindingComponent, View view) {
        // Three local observer slots (0 to 2) are reserved, matching the cases in onFieldChange.
        super(bindingComponent, view, 3);
        final Object[] mapped = mapBindings(bindingComponent, view, 4, INCLUDES, VIEWS_WITH_IDS);
        this.tabHost = (RecyclerPagerBinding) mapped[3]
                ;
        // This links the tab host binding to this one as its containing binding.
        setContainedBinding(this.tabHost);
        this.contentLayout = (LinearLayout) mapped[0]
                ;
        this.contentLayout.setTag(null);
        this.refreshLayout = (PtrFrameLayout) mapped[1]
                ;
        this.refreshLayout.setTag(null);
        this.recyclerView = (RecyclerView) mapped[2]
                ;
        this.recyclerView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 is bit 4, which every mask in executeBindings includes; the tab host is
            // invalidated too, so both bindings refresh in the same pass.
            pendingFlags = 0x10L;
        }
        tabHost.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (pendingFlags != 0) {
                return true;
            }
        }
        // Pending work in the tab host counts as pending here.
        if (tabHost.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // As in the other bindings, only id 30 is accepted, and the value is cast to
        // MatchListViewModel.
        if (30 == variableId) {
            setViewModel((MatchListViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(MatchListViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 3 (0x8) makes the next pass re-read items, itemBinding, pagerAdapter and
            // refreshCommand from the new view model, or reset them to null when the argument is
            // null.
            pendingFlags |= 0x8L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each case casts to the type that was registered under that slot; returning true
        // schedules a rebind.
        switch (localFieldId) {
            case 0:
                return onItemsChanged((ObservableList<MatchItemViewModel>) object, fieldId);
            case 1:
                return onRefreshStateChanged((ObservableField<MatchEventKeys>) object, fieldId);
            case 2:
                return onTabHostChanged((RecyclerPagerBinding) object, fieldId);
        }
        return false;
    }

    private boolean onItemsChanged(ObservableList<MatchItemViewModel> items, int fieldId) {
        // Only a BR._all change sets a bit, and the next two handlers follow the same pattern with
        // bits 0x2 and 0x4.
        if (fieldId == BR._all) {
            synchronized (this) {
                pendingFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onRefreshStateChanged(ObservableField<MatchEventKeys> refreshState, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                pendingFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onTabHostChanged(RecyclerPagerBinding tabHost, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                pendingFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long pendingFlags = 0;
        synchronized (this) {
            pendingFlags = this.pendingFlags;
            this.pendingFlags = 0;
        }
        ObservableList<MatchItemViewModel> viewModelItems = null;
        MatchEventKeys viewModelPagerAdapterGet = null;
        me.tatarka.bindingcollectionadapter.BaseItemViewSelector<MatchItemViewModel> viewModelItemBinding = null;
        com.mvvm.binding.command.Command viewModelRefreshCommand = null;
        MatchListViewModel viewModel = this.viewModel;

        // The mask 0x1b covers bits 0, 1, 3 and 4, so a change in bit 2 alone reads no view model
        // values.
        if ((pendingFlags & 0x1bL) != 0) {
            if ((pendingFlags & 0x19L) != 0) {
                if (viewModel != null) {
                    // read viewModel.items
                    viewModelItems = viewModel.items;
                    // read viewModel.itemBinding
                    viewModelItemBinding = viewModel.itemBinding;
                }
                // The items list is re-registered for change notices, but itemBinding is read
                // plainly and is refreshed only by bits 0, 3 or 4.
                updateRegistration(0, viewModelItems);
            }
            if ((pendingFlags & 0x1aL) != 0) {
                ObservableField<MatchEventKeys> viewModelPagerAdapter = null;
                if (viewModel != null) {
                    // read viewModel.pagerAdapter
                    viewModelPagerAdapter = viewModel.pagerAdapter;
                }
                updateRegistration(1, viewModelPagerAdapter);
                if (viewModelPagerAdapter != null) {
                    // The value is null when the view model, the field or the field's value is
                    // null, and it is handed to the tab host as its view model.
                    viewModelPagerAdapterGet = viewModelPagerAdapter.get();
                }
            }
            if ((pendingFlags & 0x18L) != 0 && viewModel != null) {
                // read viewModel.refreshCommand
                viewModelRefreshCommand = viewModel.refreshCommand;
            }
        }

        if ((pendingFlags & 0x1aL) != 0) {
            this.tabHost.setViewModel(viewModelPagerAdapterGet);
        }
        if ((pendingFlags & 0x18L) != 0) {
            // bindRefresh receives the refresh command, the fixed value 1200L, and null for the
            // second command and for the text argument.
            LoadMoreBindings.bindRefresh(this.refreshLayout, viewModelRefreshCommand, 1200L, (com.mvvm.binding.command.Command) null, (String) null);
        }
        if ((pendingFlags & 0x10L) != 0) {
            // Only the full-invalidate bit sets the linear layout manager, so it is applied once
            // per invalidateAll and not on each data change.
            me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapters.setLayoutManager(this.recyclerView, me.tatarka.bindingcollectionadapter.LayoutManagers.linear());
        }
        if ((pendingFlags & 0x19L) != 0) {
            // The adapter receives itemBinding as the selector and items as the data, null for the
            // factory, item ids and view holder factory, and false as its final argument.
            me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapters.setAdapter(this.recyclerView, me.tatarka.bindingcollectionadapter.ItemViewArg.of(viewModelItemBinding), viewModelItems, (me.tatarka.bindingcollectionadapter.factories.BindingRecyclerViewAdapterFactory) null, (BindingRecyclerViewAdapter.ItemIds) null, (BindingRecyclerViewAdapter.ViewHolderFactory) null, false);
        }
        // This runs on every pass after this binding's own updates, so a view model just handed to
        // the tab host is applied in the same pass.
        executeBindingsOn(this.tabHost);
    }
}

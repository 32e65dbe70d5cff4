/*
 * Binds a MatchReportListViewModel to a LinearLayout that holds a PtrFrameLayout and a
 * RecyclerView. Its single observable slot watches the items list and sets 0x1; setViewModel sets
 * 0x2 and invalidateAll sets 0x4. executeBindings re-reads the items and item selector on any
 * dirty bit, the refresh and load-more commands only on 0x2 or 0x4, and sets a linear layout
 * manager with nested scrolling off only on 0x4.
 */
package com.alnonia.alletro.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableArrayList;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.alnonia.alletro.BR;
import com.alnonia.alletro.viewmodel.binding.loadmore.LoadMoreBindings;
import com.alnonia.alletro.viewmodel.article.ArticleItemViewModel;
import com.alnonia.alletro.viewmodel.article.MatchReportListViewModel;

import in.srain.cube.views.ptr.PtrFrameLayout;

import me.tatarka.bindingcollectionadapter.ItemViewArg;
import me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapter;

public class RefreshLinearListBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    public final RecyclerView recyclerView;
    public final PtrFrameLayout refreshLayout;

    private final LinearLayout rootLayout;

    private MatchReportListViewModel viewModel;

    /**
     * 0x1 marks the items slot, 0x2 a new view model and 0x4 a full invalidation.
     */
    private long mDirtyFlags = -1;

    public RefreshLinearListBinding(DataBindingComponent bindingComponent, View rootLayout) {
        // One observable slot, used for the items list.
        super(bindingComponent, rootLayout, 1);

        Object[] bindings = mapBindings(bindingComponent, rootLayout, 3,
                sIncludes, sViewsWithIds);


        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);


        this.refreshLayout = (PtrFrameLayout) bindings[1];
        this.refreshLayout.setTag(null);


        this.recyclerView = (RecyclerView) bindings[2];
        this.recyclerView.setTag(null);




        setRootTag(rootLayout);
        invalidateAll();
    }

    /**
     * 0x4 matches all three masks in executeBindings, so the first pass sets every binding.
     */
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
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
            setViewModel((MatchReportListViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(MatchReportListViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeList((ObservableArrayList<ArticleItemViewModel>) object, fieldId);
        }
        return false;
    }

    /**
     * Only BR._all notifications mark the list dirty; other field ids return false.
     */
    private boolean onChangeList(ObservableArrayList<ArticleItemViewModel> items, int fieldId) {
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
        // Example: an items change sets 0x1. 0x7 matches, so the list is re-read and the adapter
        // re-set, while 0x6 and 0x4 do not, so the commands and layout manager stay as they are.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.mvvm.binding.command.Command<Integer> viewModelLoadMoreCommand = null;
        ObservableArrayList<ArticleItemViewModel> viewModelList = null;
        me.tatarka.bindingcollectionadapter.BaseItemViewSelector<ArticleItemViewModel> viewModelItemBinding = null;
        com.mvvm.binding.command.Command viewModelRefreshCommand = null;
        MatchReportListViewModel viewModel = this.viewModel;


        if ((dirtyFlags & 0x7L) != 0) {


            // Read whenever any bit is set, because the adapter block uses the same 0x7 mask.
            if (viewModel != null) {
                // read viewModel.items
                viewModelList = viewModel.items;
                // read viewModel.itemBinding
                viewModelItemBinding = viewModel.itemBinding;
            }

            // Re-points slot 0 at the current list, or unregisters it when the list is null.
            updateRegistration(0, viewModelList);

            // Commands have no slot of their own, so only 0x2 or 0x4 re-reads them.
            if (((dirtyFlags & 0x6L) != 0)) {

                if (viewModel != null) {
                    // read viewModel.loadMoreCommand
                    viewModelLoadMoreCommand = viewModel.loadMoreCommand;
                    // read viewModel.refreshCommand
                    viewModelRefreshCommand = viewModel.refreshCommand;
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x6L) != 0) {

            // Only the refresh command comes from the view model; the other arguments are fixed.
            LoadMoreBindings.bindRefresh(this.refreshLayout, viewModelRefreshCommand, 1200L, (com.mvvm.binding.command.Command) null, (String) null);
            com.mvvm.binding.adapter.recyclerview.RecyclerViewBindingAdapters.onLoadMoreCommand(this.recyclerView, viewModelLoadMoreCommand);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapters.setLayoutManager(this.recyclerView, me.tatarka.bindingcollectionadapter.LayoutManagers.linear());
            // Applied together with the layout manager, only on full invalidation; a new view
            // model does not repeat it.
            this.recyclerView.setNestedScrollingEnabled(false);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapters.setAdapter(this.recyclerView, ItemViewArg.of(viewModelItemBinding), viewModelList,
                    (me.tatarka.bindingcollectionadapter.factories.BindingRecyclerViewAdapterFactory) null, (BindingRecyclerViewAdapter.ItemIds) null, (BindingRecyclerViewAdapter.ViewHolderFactory) null, false);
        }
    }
}

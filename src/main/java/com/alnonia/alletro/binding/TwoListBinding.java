/*
 * Binds a FigureListViewModel to two RecyclerViews in a LinearLayout: the top list shows groups
 * through groupBinding, the bottom list shows indexes through indexBinding, and the top list's
 * selection follows selectedIndex. Bits 1, 2 and 4 of dirtyFlags mark changes to groups, indexes
 * and selectedIndex, bit 8 a new model and bit 16 a full rebind. executeBindings first rereads
 * values and moves listeners, then updates only the views whose mask meets the taken bits; both
 * lists get linear layout managers on a full rebind only.
 */
package com.alnonia.alletro.binding;

import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.alnonia.alletro.BR;

import me.tatarka.bindingcollectionadapter.ItemViewArg;
import me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapter;

/**
 * Data binding for a layout with two RecyclerViews bound to a FigureListViewModel.
 */

public class TwoListBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    private long dirtyFlags = -1L;

    private com.alnonia.alletro.viewmodel.figure.FigureListViewModel viewModel;

    private final LinearLayout container;

    private final RecyclerView topList;

    private final RecyclerView bottomList;

    public TwoListBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // 3 observed fields and 3 mapped views: the container in slot 0, the top list in 1 and the
        // bottom list in 2.
        super(bindingComponent, root, 3);
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);

        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);

        this.topList = (RecyclerView) bindings[1];
        this.topList.setTag(null);

        this.bottomList = (RecyclerView) bindings[2];
        this.bottomList.setTag(null);

        setRootTag(root);
        this.invalidateAll();

    }

    public void invalidateAll() {
        synchronized (this) {
            // 16 is contained in masks 31, 25, 26, 28 and 16, so replacing older bits drops no
            // pending update.
            dirtyFlags = 16L;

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

        // Accepts only variable id 30 and returns false for any other.
        if (30 == variableId) {
            setViewModel((com.alnonia.alletro.viewmodel.figure.FigureListViewModel) variable);

            variableSet = true;

        } else {
            variableSet = false;

        }

        return variableSet;

    }

    public void setViewModel(com.alnonia.alletro.viewmodel.figure.FigureListViewModel ViewModel) {
        this.viewModel = ViewModel;

        synchronized (this) {
            // Bit 8 makes masks 25, 26 and 28 match, rebinding both adapters and the selection,
            // but not the layout managers.
            dirtyFlags = dirtyFlags | 8L;

        }

        this.notifyPropertyChanged(30);
        super.requestRebind();

    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object,
            int fieldId) {
        boolean updateFailed = false;

        // Slots follow the registrations in executeBindings: 0 groups, 1 indexes, 2 selectedIndex.
        switch (localFieldId) {
            case 0: {
                updateFailed = onChangeTopItems((android.databinding.ObservableList<com.alnonia.alletro.viewmodel.figure.FigureGroupViewModel>) object, fieldId);
                break;
            }

            case 1: {
                updateFailed = onChangeBottomItems((android.databinding.ObservableList<com.alnonia.alletro.viewmodel.figure.FigureIndex>) object, fieldId);
                break;
            }

            case 2: {
                updateFailed = onChangeCount((ObservableInt) object, fieldId);
                break;
            }

        }

        return updateFailed;

    }

    private boolean onChangeTopItems(android.databinding.ObservableList<com.alnonia.alletro.viewmodel.figure.FigureGroupViewModel> object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags = dirtyFlags | 1L;

                return true;

            }

        }

        return false;

    }

    private boolean onChangeBottomItems(android.databinding.ObservableList<com.alnonia.alletro.viewmodel.figure.FigureIndex> object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags = dirtyFlags | 2L;

                return true;

            }

        }

        return false;

    }

    private boolean onChangeCount(ObservableInt object, int fieldId) {
        // Only whole-object notifications (BR._all) mark selectedIndex dirty; other property ids
        // return false.
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags = dirtyFlags | 4L;

                return true;

            }

        }

        return false;

    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        android.databinding.ObservableList<com.alnonia.alletro.viewmodel.figure.FigureGroupViewModel> topItems = null;
        me.tatarka.bindingcollectionadapter.BaseItemViewSelector<com.alnonia.alletro.viewmodel.figure.FigureGroupViewModel> groupBinding = null;
        ObservableInt selectedIndex = null;
        // Falls back to 0 when there is no model or selectedIndex is null, so the top list is then
        // asked to select position 0.
        int selectedIndexGet = 0;
        me.tatarka.bindingcollectionadapter.BaseItemViewSelector<com.alnonia.alletro.viewmodel.figure.FigureIndex> indexBinding = null;
        android.databinding.ObservableList<com.alnonia.alletro.viewmodel.figure.FigureIndex> bottomItems = null;

        synchronized (this) {
            // Snapshot and clear under the lock, so changes made during this pass set new bits for
            // the next one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;

        }

        com.alnonia.alletro.viewmodel.figure.FigureListViewModel viewModel = this.viewModel;

        // 31 covers every bit; this phase reads values and registers listeners, and the view
        // updates follow.
        if ((dirtyFlags & 31L) != 0) {
            // 25 = 16 | 8 | 1: the list and its item binding are read as a pair from the same
            // model for the top adapter.
            if ((dirtyFlags & 25L) != 0) {
                if (viewModel != null) {
                    topItems = viewModel.groups;
                    groupBinding = viewModel.groupBinding;

                }

                // Registering null drops the listener on the previous model's list when the model
                // is cleared or replaced.
                updateRegistration(0, topItems);

            }

            if ((dirtyFlags & 26L) != 0) {
                if (viewModel != null) {
                    bottomItems = viewModel.indexes;
                    indexBinding = viewModel.indexBinding;

                }

                updateRegistration(1, bottomItems);

            }

            // 28 = 16 | 8 | 4; the int value is read only after its field is registered in slot 2.
            if ((dirtyFlags & 28L) != 0) {
                if (viewModel != null) {
                    selectedIndex = viewModel.selectedIndex;

                }

                updateRegistration(2, selectedIndex);

                if (selectedIndex != null) {
                    selectedIndexGet = selectedIndex.get();

                }

            }

        }

        // Each list gets its own linear layout manager, installed only on a full rebind.
        if ((dirtyFlags & 16L) != 0) {
            me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapters.setLayoutManager(this.topList, me.tatarka.bindingcollectionadapter.LayoutManagers.linear());
            me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapters.setLayoutManager(this.bottomList, me.tatarka.bindingcollectionadapter.LayoutManagers.linear());

        }

        if ((dirtyFlags & 28L) != 0) {
            // Example: selectedIndex is set to 5, setting bit 4; 4 & 28 is non-zero so
            // setSelection(topList, 5) runs, while 4 & 25 and 4 & 26 are zero and neither adapter
            // is replaced.
            com.alnonia.alletro.viewmodel.binding.recycler.RecyclerBindingAdapter.setSelection(this.topList, selectedIndexGet);

        }

        if ((dirtyFlags & 25L) != 0) {
            me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapters.setAdapter(this.topList, ItemViewArg.of(groupBinding), topItems, (me.tatarka.bindingcollectionadapter.factories.BindingRecyclerViewAdapterFactory) null, (BindingRecyclerViewAdapter.ItemIds) null, (BindingRecyclerViewAdapter.ViewHolderFactory) null, false);

        }

        if ((dirtyFlags & 26L) != 0) {
            // Same as the top list but driven by bit 2, so a change to indexes rebuilds only the
            // bottom adapter.
            me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapters.setAdapter(this.bottomList, ItemViewArg.of(indexBinding), bottomItems, (me.tatarka.bindingcollectionadapter.factories.BindingRecyclerViewAdapterFactory) null, (BindingRecyclerViewAdapter.ItemIds) null, (BindingRecyclerViewAdapter.ViewHolderFactory) null, false);

        }

    }

}

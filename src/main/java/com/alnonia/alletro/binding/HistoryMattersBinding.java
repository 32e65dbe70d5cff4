/*
 * Shows a ClubFiguresViewModel's figures in a horizontal RecyclerView inside a LinearLayout whose
 * visibility follows the view model's isEmpty flag. The setter and the two change handlers only
 * set bits in mDirtyFlags and request a rebind. executeBindings takes a snapshot of them, moves
 * listeners to the current figures list and isEmpty flag, and updates only the views whose bits
 * are set. RecyclerView setup and the layout manager run only on a full refresh, which the
 * constructor triggers before the first adapter is set.
 */
package com.alnonia.alletro.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableList;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.alnonia.alletro.BR;
import com.alnonia.alletro.viewmodel.matchclub.ClubFigureViewModel;
import com.alnonia.alletro.viewmodel.matchclub.ClubFiguresViewModel;
import com.alnonia.alletro.viewmodel.binding.recycler.RecyclerBindingAdapter;

import me.tatarka.bindingcollectionadapter.ItemViewArg;
import me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapter;

public class HistoryMattersBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final LinearLayout mboundView0;
    private final RecyclerView mboundView1;
    private ClubFiguresViewModel mMattersViewModel;
    /**
     * Bits: 0x1 figures list, 0x2 isEmpty, 0x4 view model replaced, 0x8 full refresh; mask 0xd is
     * list, view model and full refresh, and 0xe is isEmpty, view model and full refresh.
     */
    private long mDirtyFlags = -1;

    public HistoryMattersBinding(DataBindingComponent bindingComponent, View root) {
        // Two observable slots: local id 0 for the figures list, 1 for the isEmpty flag.
        super(bindingComponent, root, 2);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (RecyclerView) bindings[1];
        this.mboundView1.setTag(null);
        
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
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
        // Only variable id 30 is handled; any other returns false.
        if (30 == variableId) {
            setMattersViewModel((ClubFiguresViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setMattersViewModel(ClubFiguresViewModel mattersViewModel) {
        this.mMattersViewModel = mattersViewModel;
        synchronized (this) {
            // Bit 0x4 is in both 0xd and 0xe but not in the 0x8-only test, so a new view model
            // does not redo the RecyclerView setup.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches by slot: 0 is the figures list, 1 the isEmpty flag; other slots return false.
        switch (localFieldId) {
        case 0 :
            return onChangeMattersItems((ObservableList<ClubFigureViewModel>) object, fieldId);
        case 1 :
            return onChangeMattersViewModelIsEmpty((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMattersItems(ObservableList<ClubFigureViewModel> mattersItems, int fieldId) {
        // Only a BR._all change marks the list dirty.
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMattersViewModelIsEmpty(ObservableBoolean mattersViewModelIsEmpty, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Reading and clearing the bits under the lock keeps changes that arrive mid-pass for
            // a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        ClubFiguresViewModel mattersViewModel = mMattersViewModel;
        ObservableList<ClubFigureViewModel> mattersViewModelMattersItems = null;
        me.tatarka.bindingcollectionadapter.BaseItemViewSelector<ClubFigureViewModel> mattersViewModelMattersItemsItemB = null;
        int mattersViewModelIsEmptyGetVisibility = 0;
        boolean mattersViewModelIsEmptyGet = false;
        ObservableBoolean mattersViewModelIsEmpty = null;

        // Mask 0xd; for example an isEmpty change alone leaves 0x2, and 0x2 & 0xd is 0, so the
        // adapter is not rebuilt for it.
        if ((dirtyFlags & 0xdL) != 0) {

                if (mattersViewModel != null) {
                    // read mattersViewModel.figures
                    mattersViewModelMattersItems = mattersViewModel.figures;
                    // read mattersViewModel.figureBinding
                    mattersViewModelMattersItemsItemB = mattersViewModel.figureBinding;
                }
                updateRegistration(0, mattersViewModelMattersItems);
        }
        if ((dirtyFlags & 0xeL) != 0) {

                if (mattersViewModel != null) {
                    // read mattersViewModel.isEmpty
                    mattersViewModelIsEmpty = mattersViewModel.isEmpty;
                }
                // Moves slot 1's listener to the current isEmpty flag; with a null view model
                // nothing is observed there.
                updateRegistration(1, mattersViewModelIsEmpty);


                // With a null view model or flag the value stays false, which below leaves the
                // section visible.
                if (mattersViewModelIsEmpty != null) {
                    // read mattersViewModel.isEmpty.get()
                    mattersViewModelIsEmptyGet = mattersViewModelIsEmpty.get();
                }
            if((dirtyFlags & 0xeL) != 0) {
                if(mattersViewModelIsEmptyGet) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
                // The section is hidden only when isEmpty reads true.
                if(mattersViewModelIsEmptyGet) {
                    mattersViewModelIsEmptyGetVisibility = View.GONE;
                }
                else {
                    mattersViewModelIsEmptyGetVisibility = View.VISIBLE;
                }
        }
        if ((dirtyFlags & 0xeL) != 0) {

            this.mboundView0.setVisibility(mattersViewModelIsEmptyGetVisibility);
        }
        // Only a full refresh reaches this block, so the RecyclerView is configured and given its
        // layout manager once rather than on each view model swap.
        if ((dirtyFlags & 0x8L) != 0) {

                RecyclerBindingAdapter.configure(mboundView1, 0);
                // Horizontal orientation with reverseLayout true, so the first figure sits at the
                // end side of the row.
                me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapters.setLayoutManager(mboundView1, me.tatarka.bindingcollectionadapter.LayoutManagers.linear(android.support.v7.widget.LinearLayoutManager.HORIZONTAL, true));
        }
        if ((dirtyFlags & 0xdL) != 0) {

                // Rebuilds the adapter from the current selector and list with no custom factory,
                // item ids or view holder factory; both are null for a null view model.
                me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapters.setAdapter(mboundView1, me.tatarka.bindingcollectionadapter.ItemViewArg.of(mattersViewModelMattersItemsItemB), mattersViewModelMattersItems,
                        (me.tatarka.bindingcollectionadapter.factories.BindingRecyclerViewAdapterFactory) null, (me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapter.ItemIds) null, (me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapter.ViewHolderFactory) null, false);
        }
    }
}

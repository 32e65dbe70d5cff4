/*
 * Binds an ImagePopupViewModel to a RelativeLayout that holds a LinearLayoutToListView, and fills
 * the list from the view model's images using its imageBinding selector. Setting the view model or
 * changing the observed images list sets a bit in mDirtyFlags and requests a rebind.
 * executeBindings then reads and clears the flags under the lock, re-registers the list as local
 * field 0 and passes the items and selector to LinearLayoutBinder. Bit 0x1 marks a list change,
 * 0x2 a new view model and 0x4 a full invalidation.
 */
package com.alnonia.alletro.binding;

import android.databinding.ObservableArrayList;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.alnonia.alletro.BR;
import com.alnonia.alletro.viewmodel.base.BaseViewModel;
import com.alnonia.alletro.viewmodel.common.adapter.LinearLayoutBinder;
import com.alnonia.alletro.viewmodel.detail.ImagePopupViewModel;
import com.alnonia.alletro.widget.speciallinearlayout.LinearLayoutToListView;

public class ListContainerBinding extends ViewDataBinding {

    private final static ViewDataBinding.IncludedLayouts sIncludes = null;

    private final static SparseIntArray sViewsWithIds = null;

    private ImagePopupViewModel mViewModel;
    private final LinearLayoutToListView listView;
    private final RelativeLayout root;

    private long mDirtyFlags = 0xffffffffffffffffL;

    public ListContainerBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 1 is the number of observable local fields this binding tracks; slot 0 is the images
        // list registered in executeBindings.
        super(bindingComponent, root, 1);
        // There are two slots: index 0 is the root layout and index 1 is the list view. With no
        // includes and no id-only views, both lookup tables are null.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.root = ((RelativeLayout) bindings[0]);
        this.root.setTag(null);
        this.listView = ((LinearLayoutToListView) bindings[1]);
        this.listView.setTag(null);
        // Here root is the constructor parameter, not the field, so the tag goes on the inflated
        // root view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This overwrites rather than ORs, because a full invalidation makes earlier bits
            // redundant; 0x4 alone still passes the 0x7 test in executeBindings.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Check if there is a new change to be made
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        boolean variableSet = true;
        // Variable id 30 is the only id accepted; any other id returns false, so the caller knows
        // the value was not taken.
        if (30 == variableId) {
            setViewModel((ImagePopupViewModel) value);
            return true;
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(ImagePopupViewModel ViewModel) {
        this.mViewModel = ViewModel;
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
                // Local field 0 is the images list registered through updateRegistration(0, ...);
                // list change callbacks arrive here with BR._all.
                return onChangeViewModelItems((ObservableArrayList<BaseViewModel>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelItems(ObservableArrayList<BaseViewModel> ViewModelItems, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ImagePopupViewModel viewModel = mViewModel;
        ObservableArrayList<BaseViewModel> viewModelItems = null;
        me.tatarka.bindingcollectionadapter.BaseItemViewSelector<BaseViewModel> viewModelImageBinding = null;

        if ((dirtyFlags & 0x7L) != 0) {
            if (viewModel != null) {
                viewModelItems = viewModel.images;
                viewModelImageBinding = viewModel.imageBinding;
            }
            // Registering on every pass moves the listener to the current list; with a null view
            // model the slot is given null, which drops the old subscription.
            updateRegistration(0, viewModelItems);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // This runs for any of the three bits, so a list change re-binds the whole list rather
            // than only the changed items; a null view model passes null items and a null
            // selector.
            LinearLayoutBinder.bindItems(this.listView,
                    me.tatarka.bindingcollectionadapter.ItemViewArg.of(viewModelImageBinding), viewModelItems);
        }
    }
}

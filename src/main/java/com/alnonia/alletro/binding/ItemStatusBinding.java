/*
 * Binds an item layout to an AllRepliesViewModel: viewModel.allSelected makes an inner
 * LinearLayout visible or gone, and viewModel.replyTitle fills a text view. Observable changes and
 * setViewModel only mark bits in mDirtyFlags and request a rebind. executeBindings takes and
 * clears the bits and recomputes only the affected views. The bits are 0x1 allSelected, 0x2
 * replyTitle, 0x4 view model replaced and 0x8 full invalidation.
 */
package com.alnonia.alletro.binding;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.alnonia.alletro.BR;
import com.alnonia.alletro.viewmodel.group.AllRepliesViewModel;

public class ItemStatusBinding extends ViewDataBinding {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final android.widget.LinearLayout mboundView0;
    private final android.widget.LinearLayout mboundView1;
    private final android.widget.TextView mboundView2;
    // variables
    private AllRepliesViewModel mViewModel;

    public ItemStatusBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Two observable slots: 0 for allSelected and 1 for replyTitle, matching
        // updateRegistration and onFieldChange.
        super(bindingComponent, root, 2);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the all-ones start value; from the constructor this makes the first
                // pass bind both views.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 30 is routed to setViewModel; other ids return false.
        if (30 == variableId) {
            setViewModel((AllRepliesViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(AllRepliesViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelAllSelected((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelTitle((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    /**
     * Both handlers mark their bit only for BR._all, the id that set() on ObservableBoolean and
     * ObservableField reports; returning true makes the base class schedule a rebind.
     */
    private boolean onChangeViewModelAllSelected(ObservableBoolean viewModelAllSelected, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTitle(ObservableField<String> ViewModelTitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelAllSelectedViewVisible = 0;
        boolean viewModelAllSelectedGet = false;
        com.alnonia.alletro.viewmodel.group.AllRepliesViewModel viewModel = mViewModel;
        java.lang.String viewModelTitleGet = null;
        android.databinding.ObservableBoolean viewModelAllSelected = null;
        android.databinding.ObservableField<java.lang.String> viewModelTitle = null;

        // 0xd = 0x8|0x4|0x1: visibility is recomputed on invalidation, a new view model or an
        // allSelected change; a replyTitle change alone (0x2) skips this block and leaves
        // visibility as it was.
        if ((0xdL & dirtyFlags) != 0) {

            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.allSelected
                        viewModelAllSelected = viewModel.allSelected;
                    }
                    // A null field here, when there is no view model or no allSelected,
                    // unregisters slot 0 and leaves the value false, so the layout is hidden.
                    updateRegistration(0, viewModelAllSelected);


                    if (viewModelAllSelected != null) {
                        // read viewModel.allSelected.get()
                        viewModelAllSelectedGet = viewModelAllSelected.get();
                    }


                    if ((dirtyFlags & 0xdL) != 0) {
                        if(viewModelAllSelectedGet) {
                                dirtyFlags |= 0x20L;
                        }
                        else {
                                dirtyFlags |= 0x10L;
                        }
                    }


                    // read viewModel.allSelected.get() ? View.VISIBLE : View.GONE
                    viewModelAllSelectedViewVisible = ((viewModelAllSelectedGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // 0xe = 0x8|0x4|0x2: the title is re-read and slot 1 re-registered on invalidation, a new
        // view model or a replyTitle change.
        if ((0xeL & dirtyFlags) != 0) {

                if (viewModel != null) {
                    // read viewModel.replyTitle
                    viewModelTitle = viewModel.replyTitle;
                }
                // Registering the new view model's replyTitle drops the listener on the old one,
                // so changes in a replaced view model no longer reach this binding.
                updateRegistration(1, viewModelTitle);


                if (viewModelTitle != null) {
                    // read viewModel.replyTitle.get()
                    viewModelTitleGet = viewModelTitle.get();
                }
        }
        if ((0xdL & dirtyFlags) != 0) {

            // Views are written only under the same masks used to read their values, so a value
            // still at its default from a skipped block is never applied.
            this.mboundView1.setVisibility(viewModelAllSelectedViewVisible);
        }
        if ((0xeL & dirtyFlags) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelTitleGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Puts a ColumnDetailViewModel's observable title into a TextView. Setting the view model, a
 * whole-value title change, or invalidateAll sets a bit and requests a rebind. executeBindings
 * takes and clears the bits under the lock, re-registers the title field and sets the text.
 */
package com.alnonia.alletro.binding;

import android.view.View;

import com.alnonia.alletro.BR;

public class TextBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    private final android.widget.LinearLayout mRootLayout;
    private final android.widget.TextView mTextView;
    // variables
    private com.alnonia.alletro.viewmodel.art.ColumnDetailViewModel mViewModel;

    public TextBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // One observable slot, 0, for title.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.mRootLayout = (android.widget.LinearLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.mTextView = (android.widget.TextView) bindings[1];
        this.mTextView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x4L;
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
        // Id 30 is the view model; any other id returns false and stores nothing.
        if (30 == variableId) {
            setViewModel((com.alnonia.alletro.viewmodel.art.ColumnDetailViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(com.alnonia.alletro.viewmodel.art.ColumnDetailViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTitle((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelTitle(android.databinding.ObservableField<java.lang.String> ViewModelTitle, int fieldId) {
        // Only a BR._all notification from the title sets bit 0x1 and triggers a rebind.
        if (fieldId == BR._all) {
            synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                    return true;
                }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copy-and-clear under the lock keeps changes that arrive mid-pass for the next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String viewModelTitleGet = null;
        android.databinding.ObservableField<java.lang.String> viewModelTitle = null;
        com.alnonia.alletro.viewmodel.art.ColumnDetailViewModel viewModel = mViewModel;

        // 7 covers title, the view model and invalidate-all; any one of them re-reads the field.
        if ((dirtyFlags & 7) != 0) {
            if (viewModel != null) {
                // read viewModel.title
                viewModelTitle = viewModel.title;
            }
            // Slot 0 follows the current title field; with no view model, null is registered and
            // the old listener is dropped.
            updateRegistration(0, viewModelTitle);

            if (viewModelTitle != null) {
                // read viewModel.title.get()
                viewModelTitleGet = viewModelTitle.get();
            }
        }
        // batch finished
        if ((dirtyFlags & 7) != 0) {
            // With no view model or a null title, null is passed to setText.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mTextView, viewModelTitleGet);
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.title
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): invalidate all
    flag mapping end*/
}

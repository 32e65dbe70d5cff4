/*
 * Shows or hides a header row based on a ColumnHeaderViewModel's cateStatus string and loads that
 * same string as the image URI. A new view model, a whole-value change of cateStatus, or
 * invalidateAll sets a dirty bit and requests a rebind. executeBindings takes and clears the bits
 * under the lock, re-registers the field and updates both views together. Both views move together
 * because every bit it checks falls within mask 7.
 */
package com.alnonia.alletro.binding;

import android.view.View;

import com.alnonia.alletro.BR;

public class ImageLabelBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    private final android.widget.LinearLayout mRootLayout;
    private final android.widget.ImageView mImageView;
    // variables
    private com.alnonia.alletro.viewmodel.art.ColumnHeaderViewModel mViewModel;

    public ImageLabelBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // One observable slot, 0, for cateStatus.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.mRootLayout = (android.widget.LinearLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.mImageView = (android.widget.ImageView) bindings[1];
        this.mImageView.setTag(null);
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
            setViewModel((com.alnonia.alletro.viewmodel.art.ColumnHeaderViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(com.alnonia.alletro.viewmodel.art.ColumnHeaderViewModel ViewModel) {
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
                return onChangeViewModelCateStatus((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelCateStatus(android.databinding.ObservableField<java.lang.String> ViewModelCateStatus, int fieldId) {
        // Only a BR._all notification from cateStatus sets bit 0x1 and triggers a rebind.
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
        synchronized (this) {
            // Copy-and-clear under the lock keeps changes that arrive mid-pass for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int viewModelCateStatusGetIsEmpty = 0;
        com.alnonia.alletro.viewmodel.art.ColumnHeaderViewModel viewModel = mViewModel;
        java.lang.String viewModelCateStatusGet = null;
        android.databinding.ObservableField<java.lang.String> viewModelCateStatus = null;
        boolean stringUtilsIsEmptyViewModelCateStatusGet = false;

        // 7 covers cateStatus, the view model and invalidate-all, so any of them re-reads the
        // string.
        if ((dirtyFlags & 7) != 0) {
            if (viewModel != null) {
                // read viewModel.cateStatus
                viewModelCateStatus = viewModel.cateStatus;
            }
            // Slot 0 follows the current field; with no view model, null is registered and the old
            // field's listener is dropped.
            updateRegistration(0, viewModelCateStatus);

            if (viewModelCateStatus != null) {
                // read viewModel.cateStatus.get()
                viewModelCateStatusGet = viewModelCateStatus.get();
            }
            // read com.alnonia.alletro.ui.StringUtils.isEmpty(viewModel.cateStatus.get())
            stringUtilsIsEmptyViewModelCateStatusGet = com.alnonia.alletro.ui.StringUtils.isEmpty(viewModelCateStatusGet);
            if ((dirtyFlags & 7) != 0) {
                if (stringUtilsIsEmptyViewModelCateStatusGet) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


            // read com.alnonia.alletro.ui.StringUtils.isEmpty(viewModel.cateStatus.get()) ? View.GONE : View.VISIBLE
            viewModelCateStatusGetIsEmpty = ((stringUtilsIsEmptyViewModelCateStatusGet) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // batch finished
        if ((dirtyFlags & 7) != 0) {

                // The whole root row becomes GONE when StringUtils.isEmpty reports the string as
                // empty, and VISIBLE otherwise. With no view model or no value, null is what
                // reaches isEmpty and the image adapter.
                this.mRootLayout.setVisibility(viewModelCateStatusGetIsEmpty);
                // The URI is passed even while the row is hidden, so the image view receives the
                // current string on every pass, null included.
                com.mvvm.binding.adapter.image.DraweeBindingAdapters.setImageUri(this.mImageView, viewModelCateStatusGet);
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.cateStatus
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): invalidate all
        flag 3 (0x8L): StringUtils.isEmpty(viewModel.cateStatus.get()) is false
        flag 4 (0x10L): StringUtils.isEmpty(viewModel.cateStatus.get()) is true
    flag mapping end*/
}

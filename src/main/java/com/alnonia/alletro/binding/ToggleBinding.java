/*
 * Shows a layout while a PlaceholderViewModel's loading flag is true and hides it with GONE
 * otherwise. Setting the view model, a whole-value change of loading, or invalidateAll sets a
 * dirty bit and requests a rebind. executeBindings takes and clears the bits under the lock,
 * re-registers the loading field, reads it and sets the layout's visibility.
 */
package com.alnonia.alletro.binding;

import android.view.View;

import com.alnonia.alletro.BR;

public class ToggleBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    private final android.widget.LinearLayout mRootLayout;
    private final android.widget.LinearLayout mToggleLayout;
    // variables
    private com.alnonia.alletro.viewmodel.flash.PlaceholderViewModel mViewModel;

    public ToggleBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // One observable slot, 0, for loading.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.mRootLayout = (android.widget.LinearLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.mToggleLayout = (android.widget.LinearLayout) bindings[1];
        this.mToggleLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces pending bits with the invalidate-all bit 0x4, which the 0x7 masks include.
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
            setViewModel((com.alnonia.alletro.viewmodel.flash.PlaceholderViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(com.alnonia.alletro.viewmodel.flash.PlaceholderViewModel ViewModel) {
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
                return onChangeViewModelLoading((android.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelLoading(android.databinding.ObservableBoolean ViewModelLoading, int fieldId) {
        // Only a BR._all notification from loading sets bit 0x1 and triggers a rebind.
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
        int viewModelLoadingGetToggleLayoutAndroidVisibilityGone = 0;
        boolean viewModelLoadingGet = false;
        com.alnonia.alletro.viewmodel.flash.PlaceholderViewModel viewModel = mViewModel;
        android.databinding.ObservableBoolean viewModelLoading = null;

        // 0x7 covers loading, the view model and invalidate-all, so any of them re-reads the flag.
        if ((dirtyFlags & 0x7L) != 0) {
            if (viewModel != null) {
                // read viewModel.loading
                viewModelLoading = viewModel.loading;
            }
            // Slot 0 follows the current loading field; with no view model, null is registered.
            updateRegistration(0, viewModelLoading);


            if ((dirtyFlags & 0x7L) != 0) {

                if (viewModelLoading != null) {
                    // read viewModel.loading.get()
                    viewModelLoadingGet = viewModelLoading.get();
                }
                if ((dirtyFlags & 0x7L) != 0) {
                    if (viewModelLoadingGet) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }


                // read viewModel.loading.get() ? View.VISIBLE : View.GONE
                viewModelLoadingGetToggleLayoutAndroidVisibilityGone = ((viewModelLoadingGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {

            // Example: loading.set(true) sets bit 0x1, the pass reads true and the layout becomes
            // VISIBLE. With no view model, loading reads as false, so the layout is GONE.
            this.mToggleLayout.setVisibility(viewModelLoadingGetToggleLayoutAndroidVisibilityGone);
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.loading
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): invalidate all
        flag 3 (0x8L): viewModel.loading.get() is false
        flag 4 (0x10L): viewModel.loading.get() is true
    flag mapping end*/
}

/*
 * Shows one image in a drawee view from ImagePreviewViewModel.imageUri. The binding listens to
 * that ObservableField in slot 0; replacing the model sets 0x2, a new Uri sets 0x1 and
 * invalidateAll sets 0x4. Any of these bits matches the single 0x7 mask in executeBindings, which
 * rereads the field and calls setImageUri again.
 */
package com.alnonia.alletro.binding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.alnonia.alletro.BR;
import com.alnonia.alletro.viewmodel.ImagePreviewViewModel;

public class ItemAvatarBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // Bit flags of the bindings that still have to be executed
    private long mDirtyFlags = -1;
    private final RelativeLayout root;
    public ItemAvatarBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // One observable slot, used for imageUri.
        super(bindingComponent, root, 1);
        // Two view slots: 0 is the root, 1 is the avatar view, both found by binding tags that are
        // cleared below.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.root = (RelativeLayout) bindings[0];
        this.root.setTag(null);
        this.avatar = (SimpleDraweeView) bindings[1];
        this.avatar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 alone is enough because it is part of the 0x7 mask used for the one image.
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
            // 30 is the id of the viewModel variable
            if (30 == variableId) {
                setViewModel((ImagePreviewViewModel) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    public void setViewModel(ImagePreviewViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // A new model sets 0x2, which makes the next pass move the slot 0 listener to the new
            // model's imageUri.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelAvatarUrl((android.databinding.ObservableField<android.net.Uri>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelAvatarUrl(android.databinding.ObservableField<android.net.Uri> ViewModelAvatarUrl, int fieldId) {
        // Only whole-object notifications set the bit; any other fieldId returns false and
        // requests no rebind.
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
        long dirtyFlags = 0;
        android.databinding.ObservableField<android.net.Uri> viewModelAvatarUrl = null;
        android.net.Uri viewModelAvatarUrlGet = null;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ImagePreviewViewModel viewModel = this.viewModel;

        // One mask covers the whole pass because every bit leads to the same single image.
        // Example: a new Uri sets 0x1, 0x1 & 0x7 is nonzero, the field is reread and setImageUri
        // runs.
        if ((dirtyFlags & 0x7L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.imageUri
                            viewModelAvatarUrl = viewModel.imageUri;
                        }
                        // With a null model this receives null and drops the listener on the old
                        // imageUri.
                        updateRegistration(0, viewModelAvatarUrl);

                if (viewModelAvatarUrl != null) {
                    // read viewModel.imageUri.get()
                    viewModelAvatarUrlGet = viewModelAvatarUrl.get();
                }
        }
        // A null model or field passes a null Uri to the adapter.
        if ((dirtyFlags & 0x7L) != 0) {
            com.mvvm.binding.adapter.image.DraweeBindingAdapters.setImageUri(this.avatar, viewModelAvatarUrlGet);
        }
    }
    /**
     * Assigned in the constructor from slot 1 even though it is declared here; otherwise used only
     * by executeBindings.
     */
    private final SimpleDraweeView avatar;
    private ImagePreviewViewModel viewModel;
}

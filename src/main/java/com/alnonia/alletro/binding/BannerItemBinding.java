/*
 * Binds a PhotoViewModel to a layout whose root RelativeLayout runs the open-photo command when
 * clicked and whose SimpleDraweeView shows the photo URI. Setters and change callbacks only set
 * bits in mDirtyFlags and request a rebind. executeBindings later takes and clears those bits
 * under the object lock and updates only the views whose bits are set. The photoUri field is
 * observed under local id 0, so a change to its value marks bit 0x1 and refreshes just the image.
 */
package com.alnonia.alletro.binding;

import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.net.Uri;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.alnonia.alletro.BR;
import com.alnonia.alletro.viewmodel.flash.PhotoViewModel;

public class BannerItemBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final RelativeLayout rootLayout;
    private final SimpleDraweeView imageView;
    // variables
    private PhotoViewModel mViewModel;
    // dirty bits: 0x1 photo uri, 0x2 view model, 0x4 full rebind
    private long mDirtyFlags = -1L;

    public BannerItemBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 1 reserves one observed-field slot, local id 0, which updateRegistration and
        // onFieldChange both use.
        super(bindingComponent, root, 1/*bindingFlags*/);
        final Object[] bindings = mapBindings(bindingComponent, root, 2/*numBindings*/, sIncludes, sViewsWithIds);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);

        this.imageView = (SimpleDraweeView) bindings[1];
        this.imageView.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of OR-ing, which also drops the -1 start value; 0x4 alone passes
            // both the 0x6 and 0x7 tests in executeBindings, so every view is refreshed.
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
        // Only variable id 30 is accepted; a value of another type throws ClassCastException,
        // while null clears the view model so the next pass sends null to both views.
        if (30 == variableId) {
            setViewModel((PhotoViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(PhotoViewModel ViewModel) {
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
                return onChangeImageUri((ObservableField<Uri>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeImageUri(ObservableField<Uri> ImageUri, int fieldId) {
        // A change reported with any field id other than BR._all is ignored and returns false, so
        // no rebind follows.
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
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Clearing inside the lock means a change that arrives during this pass sets fresh
            // bits and causes another pass instead of being lost.
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        Uri imageUriGet = null;
        ObservableField<Uri> imageUri = null;
        PhotoViewModel ViewModel = mViewModel;
        com.mvvm.binding.command.Command viewModelOpenPhotoCommand = null;

        if ((dirtyFlags & 0x7L) != 0) {
            if ((dirtyFlags & 0x6L) != 0) {
                if (ViewModel != null) {
                    // read ViewModel.openPhotoCommand
                    viewModelOpenPhotoCommand = ViewModel.openPhotoCommand;
                }
            }
            if (ViewModel != null) {
                // read ViewModel.photoUri
                imageUri = ViewModel.photoUri;
            }
            updateRegistration(0, imageUri);

            if (imageUri != null) {
                // read ViewModel.photoUri.get()
                imageUriGet = imageUri.get();
            }
        }
        // With only 0x1 set, the command stays null but this call is skipped, so the existing
        // click handler is kept.
        if ((dirtyFlags & 0x6L) != 0) {
            com.mvvm.binding.adapter.view.ViewBindingAdapters.setClickCommand(this.rootLayout, viewModelOpenPhotoCommand);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            com.mvvm.binding.adapter.image.DraweeBindingAdapters.setImageUri(this.imageView, imageUriGet);
        }
    }
}

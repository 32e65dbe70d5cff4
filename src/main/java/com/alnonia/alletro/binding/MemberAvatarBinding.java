/*
 * Binds a DefaultAvatarItemViewModel to a single SimpleDraweeView that both shows the avatar URI
 * and runs the select command when clicked. Setters and change callbacks only mark bits in
 * mDirtyFlags and request a rebind. executeBindings takes and clears those bits under the lock and
 * updates only the parts whose bits are set. The avatarUri field is observed under local id 0, so
 * replacing its value refreshes the image without resetting the click command.
 */
package com.alnonia.alletro.binding;

import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.net.Uri;
import android.util.SparseIntArray;
import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.alnonia.alletro.BR;
import com.alnonia.alletro.viewmodel.membercenter.DefaultAvatarItemViewModel;

public class MemberAvatarBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final SimpleDraweeView imageView;
    // variables
    private DefaultAvatarItemViewModel mViewModel;
    // dirty bits: 0x1 avatar uri, 0x2 view model, 0x4 full rebind
    private long mDirtyFlags = -1L;

    public MemberAvatarBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 1 reserves the single observed-field slot, local id 0, shared by updateRegistration
        // and onFieldChange.
        super(bindingComponent, root, 1/*bindingFlags*/);
        final Object[] bindings = mapBindings(bindingComponent, root, 1/*numBindings*/, sIncludes, sViewsWithIds);
        this.imageView = (SimpleDraweeView) bindings[0];
        this.imageView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Replaces all pending bits with 0x4 (full rebind), so the next executeBindings() pass refreshes every
     * binding. The -1 start value of mDirtyFlags never survives, because the constructor calls
     * this method.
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
        // Any other id returns false and changes nothing; a non-matching type throws
        // ClassCastException, and null clears the view model.
        if (30 == variableId) {
            setViewModel((DefaultAvatarItemViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(DefaultAvatarItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Bit 0x2 passes both the 0x6 and 0x7 tests, so a new view model refreshes the click
            // command and the image.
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
        // Only BR._all marks the avatar bit; other field ids return false and schedule nothing.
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
            // Taking and zeroing the bits in one locked step keeps a change made during this pass
            // for the next pass.
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        Uri imageUriGet = null;
        ObservableField<Uri> imageUri = null;
        DefaultAvatarItemViewModel ViewModel = mViewModel;
        com.mvvm.binding.command.Command viewModelSelectCommand = null;

        if ((dirtyFlags & 0x7L) != 0) {
            if ((dirtyFlags & 0x6L) != 0) {
                if (ViewModel != null) {
                    // read ViewModel.selectCommand
                    viewModelSelectCommand = ViewModel.selectCommand;
                }
            }
            if (ViewModel != null) {
                // read ViewModel.avatarUri
                imageUri = ViewModel.avatarUri;
            }
            // Moves the listener from the previous avatarUri field to this one, or drops it when
            // the view model is null, so an old view model's field no longer marks bit 0x1; the id
            // must stay 0 to match onFieldChange.
            updateRegistration(0, imageUri);

            if (imageUri != null) {
                // read ViewModel.avatarUri.get()
                imageUriGet = imageUri.get();
            }
        }
        // Example: a new view model sets 0x2, which passes 0x6 and 0x7, so both calls run; an
        // avatarUri change alone sets 0x1, which passes only 0x7, so only the image is reset.
        if ((dirtyFlags & 0x6L) != 0) {
            com.mvvm.binding.adapter.view.ViewBindingAdapters.setClickCommand(this.imageView, viewModelSelectCommand);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            com.mvvm.binding.adapter.image.DraweeBindingAdapters.setImageUri(this.imageView, imageUriGet);
        }
    }
}

/*
 * Binds a ProfileSettingsViewModel to a clickable container, an image view and two text views for
 * name and signature. Bits: 0x1 name, 0x2 signature, 0x4 avatarUri, 0x8 new view model, 0x10 full
 * invalidation. setViewModel, invalidateAll and the three field callbacks set bits and request a
 * rebind. executeBindings takes and clears the bits under the lock, rereads only the fields whose
 * mask matches, re-registers their listeners and updates the affected views.
 */
package com.alnonia.alletro.binding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.alnonia.alletro.BR;

public class UserItemBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    // views
    private final android.widget.LinearLayout container;
    private final com.facebook.drawee.view.SimpleDraweeView image;
    private final android.widget.TextView titleText;
    private final android.widget.TextView subtitleText;

    // variables


    private com.alnonia.alletro.viewmodel.profile.ProfileSettingsViewModel viewModel;

    private long mDirtyFlags = -1L;

    public UserItemBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Three listener slots: 0 name, 1 signature, 2 avatarUri.
        super(bindingComponent, root, 3);
        // Four entries in layout order: container, image, titleText, subtitleText.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.container = (android.widget.LinearLayout) bindings[0];
        this.container.setTag(null);
        this.image = (com.facebook.drawee.view.SimpleDraweeView) bindings[1];
        this.image.setTag(null);
        this.titleText = (android.widget.TextView) bindings[2];
        this.titleText.setTag(null);
        this.subtitleText = (android.widget.TextView) bindings[3];
        this.subtitleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // 0x10 is in every mask in executeBindings, so the first pass binds all four views.
            // Assigning drops any other pending bits.
            mDirtyFlags = 0x10L;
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
        // variable id 30 is the view model
        if (30 == variableId) {
            setViewModel((com.alnonia.alletro.viewmodel.profile.ProfileSettingsViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(com.alnonia.alletro.viewmodel.profile.ProfileSettingsViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // 0x8 is in every mask (0x19, 0x1a, 0x18, 0x1c), so a new view model refreshes every
            // view.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each case number is the slot given to updateRegistration, and the slot decides which bit
        // is set, whatever the helper method is called.
        switch (localFieldId) {
            case 0 :
                return onTitleChanged((android.databinding.ObservableField<String>) object, fieldId);
            case 1 :
                return onSubtitleChanged((android.databinding.ObservableField<String>) object, fieldId);
            case 2 :
                return onImageChanged((android.databinding.ObservableField<android.net.Uri>) object, fieldId);
        }
        return false;
    }
    private boolean onTitleChanged(android.databinding.ObservableField<String> ViewModelName, int fieldId) {
        // Only whole-object notifications count. For example, a name change sets 0x1, and the next
        // pass runs only the 0x19 blocks, updating titleText alone.
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onSubtitleChanged(android.databinding.ObservableField<String> ViewModelSignature, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onImageChanged(android.databinding.ObservableField<android.net.Uri> ViewModelAvatarUri, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags under the lock lets a change that arrives during the update
        // schedule its own pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.alnonia.alletro.viewmodel.profile.ProfileSettingsViewModel viewModel = this.viewModel;
        android.net.Uri viewModelAvatarUriGet = null;
        java.lang.String viewModelNameGet = null;
        android.databinding.ObservableField<String> viewModelName = null;
        java.lang.String viewModelSignatureGet = null;
        com.mvvm.binding.command.Command viewModelSaveCommand = null;
        android.databinding.ObservableField<android.net.Uri> viewModelAvatarUri = null;
        android.databinding.ObservableField<String> viewModelSignature = null;

        // 0x19 = 0x10 | 0x8 | 0x1: full invalidation, a new view model, or a name change.
        if ((dirtyFlags & 0x19L) != 0) {



                if (viewModel != null) {
                    // read viewModel.name
                    viewModelName = viewModel.name;
                }
            // Points slot 0 at the current name field, or at null without a view model, so later
            // changes reach onFieldChange as case 0.
            updateRegistration(0, viewModelName);


                if (viewModelName != null) {
                    // read viewModel.name.get()
                    viewModelNameGet = viewModelName.get();
                }
        }
        if ((dirtyFlags & 0x1aL) != 0) {



                if (viewModel != null) {
                    // read viewModel.signature
                    viewModelSignature = viewModel.signature;
                }
            updateRegistration(1, viewModelSignature);


                if (viewModelSignature != null) {
                    // read viewModel.signature.get()
                    viewModelSignatureGet = viewModelSignature.get();
                }
        }
        // saveCommand has no listener, so it is reread only on 0x8 or 0x10.
        if ((dirtyFlags & 0x18L) != 0) {



                if (viewModel != null) {
                    // read viewModel.saveCommand
                    viewModelSaveCommand = viewModel.saveCommand;
                }
        }
        // 0x1c = 0x10 | 0x8 | 0x4: the avatarUri bit plus the two bits that refresh everything.
        if ((dirtyFlags & 0x1cL) != 0) {



                if (viewModel != null) {
                    // read viewModel.avatarUri
                    viewModelAvatarUri = viewModel.avatarUri;
                }
            updateRegistration(2, viewModelAvatarUri);


                if (viewModelAvatarUri != null) {
                    // read viewModel.avatarUri.get()
                    viewModelAvatarUriGet = viewModelAvatarUri.get();
                }
        }
        if ((dirtyFlags & 0x18L) != 0) {

            // A click on the container runs saveCommand; the command is null when there is no view
            // model.
            com.mvvm.binding.adapter.view.ViewBindingAdapters.setClickCommand(this.container, viewModelSaveCommand);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            com.mvvm.binding.adapter.image.DraweeBindingAdapters.setImageUri(this.image, viewModelAvatarUriGet);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // titleText shows the name; without a view model or a name field, null is passed.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelNameGet);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // subtitleText shows the signature and is refreshed on bit 0x2 or either of the bits
            // that refresh everything.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, viewModelSignatureGet);
        }
    }
}

/*
 * Binds a ProfileEditViewModel to a clickable container, two image views and a text view showing
 * the nickname. Bits: 0x1 coverUri, 0x2 nickname, 0x4 avatarUri, 0x8 new view model, 0x10 full
 * invalidation. setViewModel, invalidateAll and the three field callbacks set bits and request a
 * rebind. executeBindings takes and clears the bits under the lock, rereads each field whose mask
 * matches, re-registers its listener, then updates only the views that depend on it.
 */
package com.alnonia.alletro.binding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.alnonia.alletro.BR;

public class PhotoItemBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    // views
    private final android.widget.LinearLayout container;
    private final com.facebook.drawee.view.SimpleDraweeView leftImage;
    private final com.facebook.drawee.view.SimpleDraweeView rightImage;
    private final android.widget.TextView titleText;

    // variables


    private com.alnonia.alletro.viewmodel.profile.ProfileEditViewModel viewModel;

    private long mDirtyFlags = -1L;

    public PhotoItemBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Three listener slots, 0 to 2, which match the cases of onFieldChange.
        super(bindingComponent, root, 3);
        // Four entries in layout order: container, leftImage, rightImage, titleText.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.container = (android.widget.LinearLayout) bindings[0];
        this.container.setTag(null);
        this.leftImage = (com.facebook.drawee.view.SimpleDraweeView) bindings[1];
        this.leftImage.setTag(null);
        this.rightImage = (com.facebook.drawee.view.SimpleDraweeView) bindings[2];
        this.rightImage.setTag(null);
        this.titleText = (android.widget.TextView) bindings[3];
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // 0x10 is part of every mask in executeBindings, so the first pass binds all four
            // views. Assigning drops any other pending bits.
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
            setViewModel((com.alnonia.alletro.viewmodel.profile.ProfileEditViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(com.alnonia.alletro.viewmodel.profile.ProfileEditViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // 0x8 is in every mask below (0x19, 0x1a, 0x18, 0x1c), so a new view model refreshes
            // all four views.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Case numbers are the updateRegistration slots: 0 coverUri, 1 nickname, 2 avatarUri.
        // leftImage shows the avatar and rightImage shows the cover.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCoverUri((android.databinding.ObservableField<android.net.Uri>) object, fieldId);
            case 1 :
                return onChangeViewModelNickname((android.databinding.ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeViewModelAvatarUri((android.databinding.ObservableField<android.net.Uri>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelCoverUri(android.databinding.ObservableField<android.net.Uri> viewModelCoverUri, int fieldId) {
        // Only whole-object notifications count. For example, a change on the registered coverUri
        // field sets 0x1, and at the next pass only the 0x19 blocks run, which reload rightImage
        // alone.
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelNickname(android.databinding.ObservableField<String> viewModelNickname, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAvatarUri(android.databinding.ObservableField<android.net.Uri> viewModelAvatarUri, int fieldId) {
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
        com.alnonia.alletro.viewmodel.profile.ProfileEditViewModel viewModel = this.viewModel;
        android.net.Uri viewModelCoverUriGet = null;
        java.lang.String viewModelNicknameGet = null;
        android.databinding.ObservableField<String> viewModelNickname = null;
        com.mvvm.binding.command.Command viewModelSaveCommand = null;
        android.net.Uri viewModelAvatarUriGet = null;
        android.databinding.ObservableField<android.net.Uri> viewModelCoverUri = null;
        android.databinding.ObservableField<android.net.Uri> viewModelAvatarUri = null;

        // 0x19 = 0x10 | 0x8 | 0x1: full invalidation, a new view model, or a coverUri change.
        if ((dirtyFlags & 0x19L) != 0) {



                if (viewModel != null) {
                    // read viewModel.coverUri
                    viewModelCoverUri = viewModel.coverUri;
                }
            // Points slot 0 at the current coverUri field, or at null without a view model, so
            // later changes reach onFieldChange as case 0.
            updateRegistration(0, viewModelCoverUri);


                if (viewModelCoverUri != null) {
                    // read viewModel.coverUri.get()
                    viewModelCoverUriGet = viewModelCoverUri.get();
                }
        }
        // 0x1a = 0x10 | 0x8 | 0x2: the nickname bit plus the two bits that refresh everything.
        if ((dirtyFlags & 0x1aL) != 0) {



                if (viewModel != null) {
                    // read viewModel.nickname
                    viewModelNickname = viewModel.nickname;
                }
            updateRegistration(1, viewModelNickname);


                if (viewModelNickname != null) {
                    // read viewModel.nickname.get()
                    viewModelNicknameGet = viewModelNickname.get();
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

            com.mvvm.binding.adapter.image.DraweeBindingAdapters.setImageUri(this.leftImage, viewModelAvatarUriGet);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // rightImage uses the overload that takes an extra 0 argument, unlike leftImage.
            com.mvvm.binding.adapter.image.DraweeBindingAdapters.setImageUri(this.rightImage, viewModelCoverUriGet, 0);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // Without a view model or a nickname field, null is passed as the text.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelNicknameGet);
        }
    }
}

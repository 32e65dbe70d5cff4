/*
 * Binds a figure picture view model onto a three-view item: a clickable root, an avatar image from
 * figureUri, and a title from displayName. displayName and figureUri are observed in slots 0 and
 * 1, which set bits 0x1 and 0x2; setViewModel sets 0x4 and invalidateAll sets 0x8. executeBindings
 * takes and clears that mask and refreshes only the views whose masks match, re-registering each
 * observable as it reads it.
 */
package com.alnonia.alletro.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.net.Uri;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mvvm.binding.adapter.image.DraweeBindingAdapters;
import com.mvvm.binding.adapter.view.ViewBindingAdapters;
import com.mvvm.binding.command.Command;
import com.facebook.drawee.view.SimpleDraweeView;
import com.alnonia.alletro.BR;
import com.alnonia.alletro.viewmodel.matchclub.ClubFigurePicViewModel;

public class TitleAvatarItemBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = null;

    private ClubFigurePicViewModel mViewModel;
    /**
     * Bits: 0x1 displayName, 0x2 figureUri, 0x4 new view model, 0x8 full rebind. The -1L start is
     * overwritten by invalidateAll before the first pass.
     */
    private long mDirtyFlags = -1L;
    private final RelativeLayout rootLayout;
    private final SimpleDraweeView avatar;
    private final TextView titleText;

    public TitleAvatarItemBinding(DataBindingComponent bindingComponent, View root) {
        // Two observer slots serve cases 0 and 1 in onFieldChange, and mapBindings returns three
        // views.
        super(bindingComponent, root, 2);
        Object[] bindings = mapBindings(bindingComponent, root, 3,
                sIncludes, sViewsWithIds);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.avatar = (SimpleDraweeView) bindings[1];
        this.avatar.setTag(null);
        this.titleText = (TextView) bindings[2];
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * 0x8 alone selects every block in executeBindings.
     */
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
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
        if (30 == variableId) {
            setViewModel((ClubFigurePicViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * 0x4 appears in all three masks (0xc, 0xd, 0xe), so a new model refreshes the click command,
     * the title and the image.
     */
    public void setViewModel(ClubFigurePicViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelDisplayName((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeAvatar((ObservableField<Uri>) object, fieldId);
        }
        return false;
    }
    /**
     * Only BR._all counts as a change here; both handlers return false for any other field id, so
     * no rebind is scheduled.
     */
    private boolean onChangeViewModelDisplayName(ObservableField<String> viewModelDisplayName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAvatar(ObservableField<Uri> avatar, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the mask under the lock keeps bits set during this pass for the next
        // one.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Uri viewModelAvatar = null;
        ClubFigurePicViewModel viewModel = mViewModel;
        String viewModelDisplayName = null;
        Command viewModelOpenCommand = null;

        if ((dirtyFlags & 0xfL) != 0) {

            // openCommand is a plain field read only under 0xc, so replacing it on the same view
            // model reaches the root only after setViewModel or invalidateAll.
            if ((dirtyFlags & 0xcL) != 0) {
                if(viewModel != null) {
                    // read viewModel.openCommand
                    viewModelOpenCommand = viewModel.openCommand;
                }
            }
            // 0xd adds displayName's bit 0x1 to 0xc; a null view model or field leaves the title
            // null.
            if ((dirtyFlags & 0xdL) != 0) {

                    ObservableField<String> viewModelDisplayNameField = null;
                    if (viewModel != null) {
                        // read viewModel.displayName
                        viewModelDisplayNameField = viewModel.displayName;
                    }
                    updateRegistration(0, viewModelDisplayNameField);
                    if (viewModelDisplayNameField != null) {
                        viewModelDisplayName = viewModelDisplayNameField.get();
                    }
            }
            // 0xe adds figureUri's bit 0x2. For example, a figureUri change alone sets 0x2, which
            // matches 0xe but neither 0xc nor 0xd, so only the avatar is reloaded.
            if ((dirtyFlags & 0xeL) != 0) {

                    ObservableField<Uri> viewModelAvatarField = null;
                    if (viewModel != null) {
                        // read viewModel.figureUri
                        viewModelAvatarField = viewModel.figureUri;
                    }
                    updateRegistration(1, viewModelAvatarField);
                    if (viewModelAvatarField != null) {
                        viewModelAvatar = viewModelAvatarField.get();
                    }
            }
        }
        if ((dirtyFlags & 0xcL) != 0) {
            ViewBindingAdapters.setClickCommand(this.rootLayout, viewModelOpenCommand);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            DraweeBindingAdapters.setImageUri(this.avatar, viewModelAvatar);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            TextViewBindingAdapter.setText(this.titleText, viewModelDisplayName);
        }
    }
}

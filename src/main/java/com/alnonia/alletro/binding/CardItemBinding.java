/*
 * Binds a card row of two Fresco images and a title to an AtlasItemViewModel using data binding's
 * dirty-bit scheme. Observable changes arrive through onFieldChange, which routes by slot to a
 * handler that sets one bit in mDirtyFlags. setViewModel and invalidateAll set their own bits, and
 * each path then asks for a rebind. executeBindings later takes and clears all the bits under the
 * object lock, rereads only the view-model members whose masks overlap them, re-registers the
 * observables it read and pushes the values to the views. The constructor must map the views
 * before invalidateAll, because the first pass writes to all of them.
 */
package com.alnonia.alletro.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.net.Uri;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.alnonia.alletro.BR;
import com.alnonia.alletro.viewmodel.matchclub.AtlasItemViewModel;

public class CardItemBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final SimpleDraweeView leftImageView;
    private final SimpleDraweeView rightImageView;
    private final TextView titleView;
    private final LinearLayout container;
    /**
     * Written outside the lock in setViewModel; executeBindings copies it to a local once, so
     * every read in one pass sees the same view model.
     */
    private AtlasItemViewModel viewModel;
    // 0x1: title, 0x2: right image, 0x4: left image, 0x8: view model set, 0x10: full rebind
    private long mDirtyFlags = -1L;

    public CardItemBinding(DataBindingComponent bindingComponent, View view) {
        // The 3 is the number of observable slots, matching cases 0 to 2 in onFieldChange; the 4
        // given to mapBindings is the count of views, found at indexes 0 to 3.
        super(bindingComponent, view, 3);
        Object[] bindings = mapBindings(bindingComponent, view, 4, sIncludes, sViewsWithIds);

        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.leftImageView = (SimpleDraweeView) bindings[1];
        this.leftImageView.setTag(null);
        this.rightImageView = (SimpleDraweeView) bindings[2];
        this.rightImageView.setTag(null);
        this.titleView = (TextView) bindings[3];
        this.titleView.setTag(null);

        setRootTag(view);
        // Queues the first full pass; without it the views keep their layout defaults until some
        // field changes.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Replaces rather than ORs the bits: 0x10 alone is in every mask of executeBindings,
            // so one full pass rereads every member.
            this.mDirtyFlags = 16;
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
        // Only id 30 is accepted, and its value is cast to AtlasItemViewModel, so callers must
        // pass that type or null; other ids return false to say the variable is not used here.
        switch (variableId) {
            case 30: {
                setViewModel((AtlasItemViewModel) variable);
                return true;
            }
        }
        return false;
    }

    public void setViewModel(AtlasItemViewModel viewModel) {
        // Bit 0x8 is in every mask of executeBindings, so a new view model rereads the title, both
        // images and both commands.
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x8;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration in executeBindings: 0 title, 1
        // right image, 2 left image; true means a rebind is needed.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelTitle((ObservableField<String>) object, fieldId);
            case 1:
                return onChangeViewModelRightImage((ObservableField<Uri>) object, fieldId);
            case 2:
                return onChangeViewModelLeftImage((ObservableField<Uri>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelTitle(ObservableField<String> viewModelTitle, int fieldId) {
        // Only a BR._all change marks the title dirty; any other field id returns false and leaves
        // the flags alone.
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelLeftImage(ObservableField<Uri> viewModelLeftImage, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelRightImage(ObservableField<Uri> viewModelRightImage, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        ObservableField<Uri> viewModelLeftImage = null;
        Uri viewModelLeftImageGet = null;
        ObservableField<String> viewModelTitle = null;
        com.mvvm.binding.command.Command viewModelTapCommand = null;
        String viewModelTitleGet = null;
        Uri viewModelRightImageGet = null;
        com.mvvm.binding.command.Command viewModelImageTapCommand = null;
        ObservableField<Uri> viewModelRightImage = null;
        synchronized (this) {
            // Taking and clearing the flags in one locked step means a change that arrives while
            // views are being written sets fresh bits and gets its own later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AtlasItemViewModel viewModel = this.viewModel;

        // Example: a title change sets only 0x1, which passes 0x19 but not 0x18, 0x1a or 0x1c, so
        // only the title is reread and set.
        if ((dirtyFlags & 0x1f) != 0) {

            if ((dirtyFlags & 0x19) != 0) {

                if (viewModel != null) {
                    // read viewModel.title
                    viewModelTitle = viewModel.title;
                }
                // Points slot 0 at the current title observable so its later changes reach
                // onChangeViewModelTitle; with a null view model the slot gets null and the text
                // becomes null.
                updateRegistration(0, viewModelTitle);
                viewModelTitleGet = (viewModelTitle != null) ? viewModelTitle.get() : null;
            }
            // The commands are plain fields, not observed, so they are reread only under 0x18,
            // when the view model is set or everything is invalidated.
            if ((dirtyFlags & 0x18) != 0) {

                if (viewModel != null) {
                    // read viewModel.noopCommand
                    viewModelImageTapCommand = viewModel.noopCommand;
                    // read viewModel.openDetailCommand
                    viewModelTapCommand = viewModel.openDetailCommand;
                }
            }
            if ((dirtyFlags & 0x1a) != 0) {

                if (viewModel != null) {
                    // read viewModel.likeIconUri
                    viewModelRightImage = viewModel.likeIconUri;
                }
                updateRegistration(1, viewModelRightImage);
                viewModelRightImageGet = (viewModelRightImage != null) ? viewModelRightImage.get() : null;
            }
            if ((dirtyFlags & 0x1c) != 0) {

                if (viewModel != null) {
                    // read viewModel.picUri
                    viewModelLeftImage = viewModel.picUri;
                }
                updateRegistration(2, viewModelLeftImage);
                viewModelLeftImageGet = (viewModelLeftImage != null) ? viewModelLeftImage.get() : null;
            }
        }
        if ((dirtyFlags & 0x18) != 0) {
            // The whole row taps into openDetailCommand, while the right image gets noopCommand as
            // its own click handler.
            com.mvvm.binding.adapter.view.ViewBindingAdapters.setClickCommand(this.container, viewModelTapCommand);
            com.mvvm.binding.adapter.view.ViewBindingAdapters.setClickCommand(this.rightImageView, viewModelImageTapCommand);
        }
        if ((dirtyFlags & 0x1c) != 0) {
            // The left image uses the three-argument setImageUri with 0 as the extra argument; the
            // right image uses the two-argument one.
            com.mvvm.binding.adapter.image.DraweeBindingAdapters.setImageUri(this.leftImageView, viewModelLeftImageGet, 0);
        }
        if ((dirtyFlags & 0x1a) != 0) {
            com.mvvm.binding.adapter.image.DraweeBindingAdapters.setImageUri(this.rightImageView, viewModelRightImageGet);
        }
        if ((dirtyFlags & 0x19) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, viewModelTitleGet);
        }
    }
}

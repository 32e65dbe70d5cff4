/*
 * Binds a ColumnDetailViewModel to one row: a clickable root LinearLayout, a SimpleDraweeView
 * avatar and a TextView name. setViewModel or setVariable stores the model, marks a dirty bit and
 * requests a rebind. executeBindings then reads the model's title and imageUrl observable fields
 * and registers them, so later changes to those fields reach onFieldChange and mark their own
 * bits. It refreshes only the views whose inputs are marked. The bits are 0x1 for title, 0x2 for
 * imageUrl, 0x4 for the model and 0x8 for a full refresh.
 */
package com.alnonia.alletro.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.net.Uri;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.alnonia.alletro.BR;
import com.alnonia.alletro.ui.StringUtils;
import com.alnonia.alletro.viewmodel.art.ColumnDetailViewModel;

public class AvatarItemBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final SimpleDraweeView avatarView;
    private final TextView nameView;
    private final LinearLayout rootLayout;
    // variables
    private ColumnDetailViewModel viewModel;

    /**
     * Takes the three views from the inflated root by index: 0 is the root layout, 1 the avatar
     * and 2 the name. It tells the base class to track two observable fields, which are local ids
     * 0 and 1 in onFieldChange and updateRegistration. Calling invalidateAll last makes the first
     * pass bind every view.
     */
    public AvatarItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 2);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.avatarView = (SimpleDraweeView) bindings[1];
        this.avatarView.setTag(null);
        this.nameView = (TextView) bindings[2];
        this.nameView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs, replacing the field's all-ones start value and any
            // earlier marks with bit 0x8. Every mask in executeBindings (0xc, 0xd, 0xe) contains
            // 0x8, so all three views are refreshed.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (30 == variableId) {
            setViewModel((ColumnDetailViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(ColumnDetailViewModel viewModel) {
        // The model is stored before bit 0x4 is marked so the next pass reads the new reference. A
        // null model is allowed: the name, image input and click command are all bound as null.
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelName((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeViewModelAvatar((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelName(ObservableField<String> ViewModelName, int fieldId) {
        // Only a whole-object change (BR._all) marks bit 0x1 and returns true to ask for a rebind.
        // Any other property id returns false.
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelAvatar(ObservableField<String> ViewModelAvatar, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The bits are copied and cleared under the lock. A field change that arrives while
            // views are being updated then sets fresh bits and gets its own pass instead of being
            // wiped.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        final ColumnDetailViewModel viewModel = this.viewModel;
        String viewModelNameGet;
        Uri avatarUri;
        com.mvvm.binding.command.Command viewModelItemClick;
        if ((dirtyFlags & 0xfL) != 0) {
            if ((dirtyFlags & 0xdL) != 0) {
                ObservableField<String> viewModelName;
                if (viewModel != null) {
                    viewModelName = viewModel.title;
                } else {
                    viewModelName = null;
                }
                // Registering on every pass that covers the name moves the listener to the current
                // model's field. It is called with null when there is no model, so a replaced
                // model's field no longer marks this binding.
                updateRegistration(0, viewModelName);
                if (viewModelName != null) {
                    viewModelNameGet = viewModelName.get();
                } else {
                    viewModelNameGet = null;
                }
            } else {
                viewModelNameGet = null;
            }
            // The command is not observable, so it is reread only for a new model or a full
            // refresh (mask 0xc). Title or image changes leave the click binding alone.
            viewModelItemClick = (dirtyFlags & 0xcL) != 0 && viewModel != null ? viewModel.clickCommand : null;
            if ((dirtyFlags & 0xeL) != 0) {
                ObservableField<String> viewModelAvatar;
                if (viewModel != null) {
                    viewModelAvatar = viewModel.imageUrl;
                } else {
                    viewModelAvatar = null;
                }
                updateRegistration(1, viewModelAvatar);
                avatarUri = StringUtils.getImageUrl(viewModelAvatar != null ? viewModelAvatar.get() : null);
            } else {
                avatarUri = null;
            }
        } else {
            viewModelNameGet = null;
            avatarUri = null;
            viewModelItemClick = null;
        }
        // Example: if only imageUrl changed, the bits are 0x2. Then 0xc and 0xd give zero and 0xe
        // does not, so only the avatar is reset.
        if ((dirtyFlags & 0xcL) != 0) {
            com.mvvm.binding.adapter.view.ViewBindingAdapters.setClickCommand(this.rootLayout, viewModelItemClick);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            com.mvvm.binding.adapter.image.DraweeBindingAdapters.setImageUri(this.avatarView, avatarUri);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            TextViewBindingAdapter.setText(this.nameView, viewModelNameGet);
        }
    }
    // dirty flag
    private long dirtyFlags = 0xffffffffffffffffL;
}

/*
 * Binds a list row to SectionViewModel: the icon Uri into a drawee view, title and describe into
 * two TextViews, and clickCommand onto the whole row. title, icon and describe are observed in
 * slots 0 to 2 with bits 0x1, 0x2 and 0x4; 0x8 marks a new model and 0x10 a full invalidate.
 * executeBindings reads each field only under a mask made of its own bit plus 0x18, then rewrites
 * just the views whose inputs changed.
 */
package com.alnonia.alletro.binding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.alnonia.alletro.BR;
import com.alnonia.alletro.viewmodel.section.SectionViewModel;

public class ItemChatBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // Bit flags of the bindings that still have to be executed
    private long mDirtyFlags = -1;
    private final LinearLayout root;
    private final TextView titleView;
    private final TextView timeView;
    public ItemChatBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Three observable slots: 0 title, 1 icon, 2 describe, matching the switch in
        // onFieldChange.
        super(bindingComponent, root, 3);
        // Four view slots found by binding tags: 0 root, 1 avatar, 2 title, 3 time; each tag is
        // cleared right after the cast.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.root = (LinearLayout) bindings[0];
        this.root.setTag(null);
        this.avatar = (SimpleDraweeView) bindings[1];
        this.avatar.setTag(null);
        this.titleView = (TextView) bindings[2];
        this.titleView.setTag(null);
        this.timeView = (TextView) bindings[3];
        this.timeView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 alone is enough because it is part of every mask in executeBindings.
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
            // 30 is the id of the viewModel variable
            if (30 == variableId) {
                setViewModel((SectionViewModel) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    public void setViewModel(SectionViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // 0x8 is in every mask, so a new model rereads all three fields and the click command
            // and moves each listener onto the new model's observables.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns true only when a handler set a bit, which is what makes the caller request a
        // rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTitle((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelAvatar((android.databinding.ObservableField<android.net.Uri>) object, fieldId);
            case 2 :
                return onChangeViewModelDescribe((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelTitle(android.databinding.ObservableField<java.lang.String> ViewModelTitle, int fieldId) {
        // Only whole-object notifications set a bit; any other fieldId returns false. The icon and
        // describe handlers below follow the same rule with bits 0x2 and 0x4.
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAvatar(android.databinding.ObservableField<android.net.Uri> ViewModelAvatar, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDescribe(android.databinding.ObservableField<java.lang.String> viewModelDescribe, int fieldId) {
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
        java.lang.String viewModelTitleGet = null;
        android.databinding.ObservableField<java.lang.String> viewModelTitle = null;
        android.databinding.ObservableField<android.net.Uri> viewModelAvatar = null;
        android.net.Uri viewModelAvatarGet = null;
        java.lang.String viewModelDescribeGet = null;
        android.databinding.ObservableField<java.lang.String> viewModelDescribe = null;
        com.mvvm.binding.command.Command viewModelOnClickCommand = null;
        synchronized (this) {
            // Copying and clearing under the lock keeps a change raised during this pass for the
            // next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SectionViewModel viewModel = this.viewModel;

        // Example: a new title sets 0x1; 0x1 & 0x19 rereads title, while 0x18, 0x1a and 0x1c all
        // miss, so only titleView is rewritten.
        if ((dirtyFlags & 0x1fL) != 0) {
            if ((dirtyFlags & 0x19L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.title
                            viewModelTitle = viewModel.title;
                        }
                        // With a null model this receives null and drops the listener on the old
                        // title; slots 1 and 2 below work the same way.
                        updateRegistration(0, viewModelTitle);

                if (viewModelTitle != null) {
                    // read viewModel.title.get()
                    viewModelTitleGet = viewModelTitle.get();
                }
            }
            // clickCommand is a plain field with no listener, so it is reread only when the model
            // is replaced or everything is invalidated.
            if ((dirtyFlags & 0x18L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.clickCommand
                            viewModelOnClickCommand = viewModel.clickCommand;
                        }
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                        if (viewModel != null) {
                            // read viewModel.icon
                            viewModelAvatar = viewModel.icon;
                        }
                        updateRegistration(1, viewModelAvatar);

                if (viewModelAvatar != null) {
                    // read viewModel.icon.get()
                    viewModelAvatarGet = viewModelAvatar.get();
                }
            }
            if ((dirtyFlags & 0x1cL) != 0) {

                        if (viewModel != null) {
                            // read viewModel.describe
                            viewModelDescribe = viewModel.describe;
                        }
                        updateRegistration(2, viewModelDescribe);

                if (viewModelDescribe != null) {
                    // read viewModel.describe.get()
                    viewModelDescribeGet = viewModelDescribe.get();
                }
            }
        }
        // The whole row, not only the avatar, receives the click command; with a null model the
        // command passed is null.
        if ((dirtyFlags & 0x18L) != 0) {
            com.mvvm.binding.adapter.view.ViewBindingAdapters.setClickCommand(this.root, viewModelOnClickCommand);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            // A null model or icon passes a null Uri to the adapter.
            com.mvvm.binding.adapter.image.DraweeBindingAdapters.setImageUri(this.avatar, viewModelAvatarGet);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, viewModelTitleGet);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            // timeView receives the describe text.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.timeView, viewModelDescribeGet);
        }
    }
    private final SimpleDraweeView avatar;
    /**
     * Written only by setViewModel and null until then; executeBindings reads it once per pass.
     */
    private SectionViewModel viewModel;
}

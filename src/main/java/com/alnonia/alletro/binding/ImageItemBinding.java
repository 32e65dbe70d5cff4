/*
 * Binds a category item layout to a CateItemViewModel: two SimpleDraweeViews, two TextViews and a
 * clickable root. Four observable fields (icon URI, category name, background URI and description)
 * each own one bit in dirtyFlags; bit 4 marks a new model and bit 5 a full rebind. Each change
 * handler or setter ORs in its bit and leads to a rebind request. executeBindings then clears the
 * flags, re-reads each field whose bit, the model bit or the full bit is set, and writes each
 * result into one view.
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

import com.facebook.drawee.view.SimpleDraweeView;
import com.alnonia.alletro.BR;
import com.alnonia.alletro.viewmodel.cate.CateItemViewModel;

public class ImageItemBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Read only by executeBindings; a null model makes the next pass unregister every slot and
     * write nulls.
     */
    private CateItemViewModel viewModel;
    // bits 0-3: observed fields, bit 4: view model, bit 5: full rebind
    private long dirtyFlags = -1L;

    public final TextView titleView;
    private final SimpleDraweeView avatarView;
    public final SimpleDraweeView photoView;
    private final TextView nameView;
    private final RelativeLayout rootLayout;

    public ImageItemBinding(DataBindingComponent bindingComponent, View view) {
        // Passes 4 local observable slots, matching the cases 0 to 3 in onFieldChange.
        super(bindingComponent, view, 4);
        // Maps 5 views; by the casts, index 0 is the root, 1 and 2 the drawee views, 3 the title
        // text and 4 the name text.
        Object[] objects = mapBindings(bindingComponent, view, 5, sIncludes, sViewsWithIds);
        rootLayout = (RelativeLayout) objects[0];
        rootLayout.setTag(null);
        this.avatarView = (SimpleDraweeView) objects[1];
        this.avatarView.setTag(null);
        nameView = (TextView) objects[4];
        nameView.setTag(null);
        this.titleView = (TextView) objects[3];
        this.titleView.setTag(null);
        this.photoView = (SimpleDraweeView) objects[2];
        this.photoView.setTag(null);
        setRootTag(view);
        // Starts with bit 5 set so the first pass fills all five bound properties.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigning 0x20 is enough, because every mask in executeBindings contains it.
            dirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True from construction, setViewModel or any observed change until executeBindings resets
        // the flags to 0.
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
        // Only id 30 is accepted; the cast throws if the value is not a CateItemViewModel.
        if (30 == variableId) {
            setViewModel((CateItemViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(CateItemViewModel viewModel) {
        // The model is stored before bit 0x10 is set, so the requested rebind reads it.
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot ids come from updateRegistration: 0 icon URI, 1 category name, 2 background URI and
        // 3 description. Returning true makes the base class schedule executeBindings; unknown
        // slots return false.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelIconUri((ObservableField<Uri>) object, fieldId);
            case 1:
                return onChangeViewModelCateName((ObservableField<String>) object, fieldId);
            case 2:
                return onChangeViewModelBackgroundUri((ObservableField<Uri>) object, fieldId);
            case 3:
                return onChangeViewModelDescribe((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelIconUri(ObservableField<Uri> viewModelIconUri, int fieldId) {
        // A change counts only when it is reported as BR._all. This handler and the next three set
        // bits 0x1, 0x2, 0x4 and 0x8 respectively.
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelCateName(ObservableField<String> viewModelCateName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelBackgroundUri(ObservableField<Uri> viewModelBackgroundUri, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelDescribe(ObservableField<String> viewModelDescribe, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Reading and zeroing in one locked block means a change that arrives mid-pass sets a new
        // bit and causes another pass rather than being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        // One local copy, so a concurrent setViewModel cannot split a pass across two models.
        CateItemViewModel viewModel = this.viewModel;

        Uri viewModelPhotoGet = null;
        com.mvvm.binding.command.Command viewModelOpenCommand = null;
        String viewModelTitleGet = null;
        Uri viewModelAvatarGet = null;
        String viewModelNameGet = null;

        // 0x3f covers bits 0 to 5; with all clear, the read phase is skipped.
        if ((dirtyFlags & 0x3fL) != 0) {

            // The open command is a plain field, so only a new model or a full rebind (0x30)
            // re-reads it.
            if ((dirtyFlags & 0x30L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.openCommand
                        viewModelOpenCommand = viewModel.openCommand;
                    }
            }
            // Each group's mask is its own bit plus 0x30. For example, a category name change sets
            // 0x2; 0x2 & 0x32 is non-zero, while 0x2 & 0x31, 0x34 and 0x38 are all zero, so only
            // the title is re-read.
            if ((dirtyFlags & 0x31L) != 0) {
                    ObservableField<Uri> viewModelIconUri = null;

                    if (viewModel != null) {
                        // read viewModel.iconUri
                        viewModelIconUri = viewModel.iconUri;
                    }

                    // Points slot 0 at the current model's icon observable; a null removes the
                    // previous listener.
                    updateRegistration(0, viewModelIconUri);


                    if (viewModelIconUri != null) {
                        // read viewModel.iconUri.get()
                        viewModelPhotoGet = viewModelIconUri.get();
                    }
            }
            if ((dirtyFlags & 0x32L) != 0) {
                    ObservableField<String> viewModelCateName = null;

                    if (viewModel != null) {
                        // read viewModel.cateName
                        viewModelCateName = viewModel.cateName;
                    }

                    updateRegistration(1, viewModelCateName);


                    if (viewModelCateName != null) {
                        // read viewModel.cateName.get()
                        viewModelTitleGet = viewModelCateName.get();
                    }
            }
            if ((dirtyFlags & 0x34L) != 0) {
                    ObservableField<Uri> viewModelBackgroundUri = null;

                    if (viewModel != null) {
                        // read viewModel.backgroundUri
                        viewModelBackgroundUri = viewModel.backgroundUri;
                    }

                    // Slot 2 follows the background URI observable, whose value goes to the first
                    // drawee view.
                    updateRegistration(2, viewModelBackgroundUri);


                    if (viewModelBackgroundUri != null) {
                        // read viewModel.backgroundUri.get()
                        viewModelAvatarGet = viewModelBackgroundUri.get();
                    }
            }
            if ((dirtyFlags & 0x38L) != 0) {
                    ObservableField<String> viewModelDescribe = null;

                    if (viewModel != null) {
                        // read viewModel.describe
                        viewModelDescribe = viewModel.describe;
                    }

                    updateRegistration(3, viewModelDescribe);


                    if (viewModelDescribe != null) {
                        // read viewModel.describe.get()
                        viewModelNameGet = viewModelDescribe.get();
                    }
            }
        }
        // The write phase repeats the read masks, so each view is written only when its value was
        // just re-read.
        if ((dirtyFlags & 0x30L) != 0) {

            // The open command is bound as the click handler of the root layout.
            com.mvvm.binding.adapter.view.ViewBindingAdapters.setClickCommand(rootLayout, viewModelOpenCommand);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            // The first drawee view shows the background URI, or null when no model or observable
            // exists.
            com.mvvm.binding.adapter.image.DraweeBindingAdapters.setImageUri(avatarView, viewModelAvatarGet);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            // The name text view receives the description value.
            TextViewBindingAdapter.setText(nameView, viewModelNameGet);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            // The title text view receives the category name.
            TextViewBindingAdapter.setText(titleView, viewModelTitleGet);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            // The second drawee view shows the icon URI.
            com.mvvm.binding.adapter.image.DraweeBindingAdapters.setImageUri(photoView, viewModelPhotoGet);
        }
    }
}

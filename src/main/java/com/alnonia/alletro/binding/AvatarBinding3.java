/*
 * Binds one selectable avatar row to a ScheduleSelectItemViewModel. The logo URI feeds the drawee
 * image, the selected flag shows or hides an overlay layout, and the toggle command becomes the
 * root's click handler. Setters and observable callbacks only OR bits into mDirtyFlags under the
 * object lock and then ask for a rebind. executeBindings later takes and clears those bits and
 * refreshes only the views whose masks they hit. Bits 0x1 and 0x2 mark the logoUri and selected
 * observables, 0x4 a new view model and 0x8 a full invalidation.
 */
package com.alnonia.alletro.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.net.Uri;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mvvm.binding.adapter.image.DraweeBindingAdapters;
import com.mvvm.binding.adapter.view.ViewBindingAdapters;
import com.mvvm.binding.command.Command;
import com.alnonia.alletro.BR;
import com.alnonia.alletro.viewmodel.match.select.ScheduleSelectItemViewModel;

public class AvatarBinding3 extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    public final SimpleDraweeView avatarView;
    private final RelativeLayout visibilityView;
    // views
    private final RelativeLayout rootView;
    // variables
    private ScheduleSelectItemViewModel viewModel;
    /**
     * Starts with every bit set, so hasPendingBindings is true even before the constructor's
     * invalidateAll narrows the value to 0x8.
     */
    private long mDirtyFlags = -1L;

    public AvatarBinding3(DataBindingComponent bindingComponent, View root) {
        // The 2 is the number of observable slots: slot 0 holds logoUri and slot 1 holds selected,
        // matching the ids given to updateRegistration and switched on in onFieldChange.
        super(bindingComponent, root, 2);
        // Three views are mapped by index: 0 is the root layout, 1 the avatar and 2 the overlay
        // layout.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.rootView = (RelativeLayout) bindings[0];
        this.rootView.setTag(null);
        this.visibilityView = (RelativeLayout) bindings[2];
        this.visibilityView.setTag(null);
        this.avatarView = (SimpleDraweeView) bindings[1];
        this.avatarView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    // --------------------
    // status
    // --------------------

    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so any pending bits are replaced. 0x8 lies in every mask
            // executeBindings tests (0xd, 0xc and 0xe), so all three views are refreshed.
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
        // Only id 30 is routed to setViewModel; any other id returns false, which tells the caller
        // the variable was not taken.
        if (30 == variableId) {
            setViewModel((ScheduleSelectItemViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(ScheduleSelectItemViewModel viewModel) {
        // The field is written before the lock is taken. Bit 0x4 lies in masks 0xd, 0xc and 0xe,
        // so the next pass re-reads all three view-model members.
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    // --------------------
    // base methods
    // --------------------

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelImageUri((ObservableField<Uri>) object, fieldId);
            case 1 :
                return onChangeViewModelSelected((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    // --------------------
    // field methods
    // --------------------
    private boolean onChangeViewModelImageUri(ObservableField<Uri> ViewModelImageUri, int fieldId) {
        // Only the field id in the case marks the logo dirty; any other id returns false and
        // leaves the flags as they are.
        switch (fieldId) {
            case BR._all :
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }

    private boolean onChangeViewModelSelected(ObservableBoolean viewModelSelected, int fieldId) {
        switch (fieldId) {
            case BR._all :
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taking and clearing the bits in one locked step means a change that arrives while
            // the views are being set adds fresh bits for a later pass instead of being lost.
            mDirtyFlags = 0;
        }

        ScheduleSelectItemViewModel viewModel = this.viewModel;
        Uri viewModelImageUri = null;
        Command viewModelClick = null;
        ObservableField<Uri> viewModelImageUriObservableString = null;
        ObservableBoolean viewModelSelected = null;
        int viewModelSelectedVisibilityResolved = 0;
        boolean viewModelSelectedGet = false;

        // Worked case: if only selected changed, dirtyFlags is 0x2. Since 0x2 & 0xd is 0, the logo
        // is neither re-read nor re-set, while 0x2 & 0xe is non-zero, so the overlay visibility is
        // refreshed.
        if ((dirtyFlags & 0xfL) != 0) {
            if ((dirtyFlags & 0xdL) != 0) {

                if (viewModel != null) {
                    // read viewModel.logoUri
                    viewModelImageUriObservableString = viewModel.logoUri;
                }
                // Runs even when the value is null, so a cleared or replaced view model also stops
                // slot 0 from listening to the old logoUri observable.
                updateRegistration(0, viewModelImageUriObservableString);


                if (viewModelImageUriObservableString != null) {
                    // read viewModel.logoUri.get()
                    viewModelImageUri = viewModelImageUriObservableString.get();
                }
            }
        }
        if ((dirtyFlags & 0xcL) != 0) {

                if (viewModel != null) {
                    // read viewModel.toggleCommand
                    viewModelClick = viewModel.toggleCommand;
                }
        }
        if ((dirtyFlags & 0xeL) != 0) {

                if (viewModel != null) {
                    // read viewModel.selected
                    viewModelSelected = viewModel.selected;
                }
            updateRegistration(1, viewModelSelected);


            // With no view model or no selected observable the flag stays false, so the overlay
            // ends up INVISIBLE, which hides it but keeps its space in the layout.
            if (viewModelSelected != null) {
                // read viewModel.selected.get()
                viewModelSelectedGet = viewModelSelected.get();
            }
            if((dirtyFlags & 0xeL) != 0) {
                if(viewModelSelectedGet) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read viewModel.selected.get() ? View.VISIBLE : View.INVISIBLE
                viewModelSelectedVisibilityResolved = viewModelSelectedGet ? android.view.View.VISIBLE : android.view.View.INVISIBLE;
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // With no view model a null command is passed here.
            ViewBindingAdapters.setClickCommand(this.rootView, viewModelClick);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            this.visibilityView.setVisibility(viewModelSelectedVisibilityResolved);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            DraweeBindingAdapters.setImageUri(this.avatarView, viewModelImageUri);
        }
    }
}

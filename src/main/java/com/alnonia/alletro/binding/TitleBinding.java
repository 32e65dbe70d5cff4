/*
 * Binds a ColumnItemViewModel to a single TextView that is also the root. The text comes from the
 * view model's observable label field and the click handler from its clickCommand. Dirty bit 0
 * marks a label change, bit 1 (0x2) a new view model and bit 2 (0x4) a full refresh.
 * executeBindings reads these bits and updates only what they cover.
 */
package com.alnonia.alletro.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.mvvm.binding.adapter.view.ViewBindingAdapters;
import com.mvvm.binding.command.Command;
import com.alnonia.alletro.BR;
import com.alnonia.alletro.viewmodel.art.ColumnItemViewModel;

public class TitleBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final TextView nameText;
    private ColumnItemViewModel viewModel;
    /**
     * Starts with every bit set until the constructor's invalidateAll replaces it with 0x4.
     */
    private long dirtyFlags = -1;

    public TitleBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        // Only one view is mapped, index 0, which is the root itself, so nameText and root are the
        // same view.
        nameText = ((TextView) mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds)[0]);
        nameText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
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
        // Only variable id 30 is accepted; other ids return false.
        if (30 == variableId) {
            setViewModel((ColumnItemViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(ColumnItemViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 1 makes the next pass re-read both clickCommand and label from the new view
            // model.
            dirtyFlags |= 2;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelName(((ObservableField<String>) object), fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelName(ObservableField<String> viewModelName, int fieldId) {
        switch (fieldId) {
            // Only a whole-object change (BR._all) marks the label dirty and schedules a rebind.
            // Other field ids return false.
            case BR._all:
                synchronized (this) {
                    dirtyFlags |= 1;
                }
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The bits are copied and cleared under the lock so a change arriving mid-pass
            // triggers another pass rather than being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String viewModelNameGet = null;
        ObservableField<String> viewModelName = null;
        Command viewModelClickCommand = null;
        ColumnItemViewModel viewModel = this.viewModel;
        if ((dirtyFlags & 0x7L) != 0) {
            if ((dirtyFlags & 0x6L) != 0) {
                if (viewModel != null) {
                    viewModelClickCommand = viewModel.clickCommand;
                }
            }
            if (viewModel != null) {
                // The observable is read from the field label, even though the local and the
                // handler are named for a name.
                viewModelName = viewModel.label;
            }
            // Points slot 0's listener at the current label, or drops it when the view model is
            // null, so label changes arrive as localFieldId 0.
            updateRegistration(0, viewModelName);
            if (viewModelName != null) {
                viewModelNameGet = viewModelName.get();
            }
        }
        // clickCommand is not observed, so it is rebound only under 0x6. A label change gives
        // dirtyFlags 0x1, which skips this and only resets the text.
        if ((dirtyFlags & 0x6L) != 0) {
            ViewBindingAdapters.setClickCommand(this.nameText, viewModelClickCommand);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            TextViewBindingAdapter.setText(this.nameText, viewModelNameGet);
        }
    }
}

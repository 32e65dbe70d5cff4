/*
 * Keeps an edit bar, made of a label, a text field and their container, in step with a
 * TextInputDialogViewModel. Each of these sets a bit in mDirtyFlags and asks for a rebind: setting
 * the view model, a change in its observed text or enabled field, or a full invalidation.
 * executeBindings then takes and clears those bits under the lock and writes only the views they
 * touch. The same text is shown in both the label and the field, and enabled decides which of the
 * two is visible. On a full refresh a watcher is installed that copies typed text back into
 * viewModel.text.
 */
package com.alnonia.alletro.binding;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alnonia.alletro.BR;
import com.alnonia.alletro.viewmodel.group.TextInputDialogViewModel;

public class EditBarBinding extends android.databinding.ViewDataBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = null;

    private final LinearLayout editBarContainer;
    private final TextView editBarLabel;
    private final EditText editBarText;
    /**
     * Read straight from this field by executeBindings and by the text watcher, so the watcher
     * uses whichever view model is set at the moment the user types.
     */
    private TextInputDialogViewModel viewModel;
    /**
     * Pending-work bits, as listed in the flag mapping at the end of the class. The field starts
     * with every bit set, but the constructor's invalidateAll call replaces that with 0x8 before
     * any binding pass runs.
     */
    private long mDirtyFlags = -1L;

    public EditBarBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // 2 observed fields: local field 0 is viewModel.enabled and 1 is viewModel.text, matching
        // the updateRegistration calls in executeBindings.
        super(bindingComponent, root, 2);
        // 3 is the number of views in the layout, held at the indices used in the casts below.
        // Both lookup tables are null, so no view is found by resource id.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.editBarContainer = (android.widget.LinearLayout) bindings[0];
        this.editBarContainer.setTag(null);
        this.editBarLabel = (android.widget.TextView) bindings[1];
        this.editBarLabel.setTag(null);
        this.editBarText = (android.widget.EditText) bindings[2];
        this.editBarText.setTag(null);
        setRootTag(root);
        // The first executeBindings pass then writes every view and installs the text watcher.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            // This assigns rather than ORs, yet no pending work is lost, because every mask tested
            // in executeBindings (0xf, 0xe, 0xd and 0x8) includes 0x8.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, the full-refresh bit included.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch(variableId) {
            // 30 is the same id this binding passes to notifyPropertyChanged for its view model.
            // Any other id returns false to report that it was not handled.
            case 30 :
                setViewModel((TextInputDialogViewModel) variable);
                return true;
        }
        return false;
    }

    public void setViewModel(TextInputDialogViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // Bit 0x4 is in masks 0xe and 0xd, so text and enabled are both re-read and
            // re-registered. It is not in 0x8, so the watcher is not reinstalled, but the watcher
            // still reaches the new view model through the field.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelEnabled((android.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelText((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelEnabled(android.databinding.ObservableBoolean viewModelEnabled, int fieldId) {
        // Only a whole-object change (BR._all) marks bit 0x1. A true return tells the base class
        // this binding needs another pass.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelText(android.databinding.ObservableField<java.lang.String> ViewModelText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        android.databinding.ObservableField<java.lang.String> viewModelText = null;
        int viewModelVisibleViewGONEViewVISIBLE = 0;
        boolean viewModelVisible = false;
        java.lang.String viewModelTextGet0 = null;
        android.databinding.ObservableBoolean viewModelEnabled = null;
        int viewModelVisibleViewVISIBLEViewGONE = 0;
        long dirtyFlags;

        synchronized(this) {
                // The flags are read and cleared in one locked step. A change that arrives while
                // the views are being written sets fresh bits for the next pass instead of being
                // wiped.
                dirtyFlags = mDirtyFlags;
                mDirtyFlags = 0;
        }

        if ((dirtyFlags & 0xfL) != 0) {
            // With no view model both observables stay null, so the shown text is null and
            // viewModelVisible stays false.
            if (viewModel != null) {
                // read viewModel.text
                viewModelText = viewModel.text;
                // read viewModel.enabled
                viewModelEnabled = viewModel.enabled;
            }


            if ((dirtyFlags & 0xeL) != 0) {
                    // This moves the listener for local field 1 to the current text observable, or
                    // drops it when that observable is null, so a replaced view model no longer
                    // drives this binding.
                    updateRegistration(1, viewModelText);

                    if (viewModelText != null) {
                        // read viewModel.text.get()
                        viewModelTextGet0 = viewModelText.get();
                    }
            }
            if ((dirtyFlags & 0xdL) != 0) {
                    updateRegistration(0, viewModelEnabled);

                    if (viewModelEnabled != null) {
                        // read viewModel.enabled.get()
                        viewModelVisible = viewModelEnabled.get();
                    }
                if((dirtyFlags & 0xdL) != 0) {
                    if(viewModelVisible) {
                            dirtyFlags |= 0x20L;
                                dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                                dirtyFlags |= 0x40L;
                    }
                }


                    // read viewModel.enabled.get() ? View.VISIBLE : View.GONE
                    viewModelVisibleViewVISIBLEViewGONE = viewModelVisible ? android.view.View.VISIBLE : android.view.View.GONE;
                    // read viewModel.enabled.get() ? View.GONE : View.VISIBLE
                    viewModelVisibleViewGONEViewVISIBLE = viewModelVisible ? android.view.View.GONE : android.view.View.VISIBLE;
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // The label and the field are both given the same string.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.editBarLabel, viewModelTextGet0);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.editBarText, viewModelTextGet0);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // What is typed goes back into viewModel.text, which the screen sends on completion.
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editBarText, null, null, null, () -> {
                // Typing before any view model is set, or after it is set to null, changes
                // nothing.
                if (viewModel != null) {
                    viewModel.text.set(editBarText.getText().toString());
                }
            });
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // For example, enabled true makes the label GONE and the field VISIBLE. Enabled false,
            // or a missing view model or field, makes the label VISIBLE and the field GONE.
            this.editBarLabel.setVisibility(viewModelVisibleViewGONEViewVISIBLE);
            this.editBarText.setVisibility(viewModelVisibleViewVISIBLEViewGONE);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.enabled
        flag 1 (0x2L): viewModel.text
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): invalidate all
        flag 4 (0x10L): viewModel.enabled.get() is false
        flag 5 (0x20L): viewModel.enabled.get() is true
        flag 6 (0x40L): viewModel.enabled.get() is false
        flag 7 (0x80L): viewModel.enabled.get() is true
    flag mapping end*/
}

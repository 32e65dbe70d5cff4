/*
 * Binds a layout of a text field and a text view to a MobileBindViewModel. The field shows
 * viewModel.mobile, and edits flow back into mobile through editTextandroidTextAttrChanged. A
 * click on the text view runs checkMobileCommand. Setters and change callbacks only set bits in
 * mDirtyFlags and request a rebind; executeBindings then takes and clears those bits and updates
 * only the views whose bits are set (0x1 mobile changed, 0x2 view model replaced, 0x4 full
 * invalidation).
 */
package com.alnonia.alletro.binding;

import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.alnonia.alletro.BR;
import com.alnonia.alletro.viewmodel.membercenter.MobileBindViewModel;

public class EditTextBinding extends ViewDataBinding {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final android.widget.LinearLayout mboundView0;
    private final android.widget.EditText editText;
    private final android.widget.TextView mboundView1;
    // variables
    private MobileBindViewModel mViewModel;
    // writes the edited text back into viewModel.mobile
    private android.databinding.InverseBindingListener editTextandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        // Runs on each text change through the watcher attached in executeBindings; with a null
        // view model or a null mobile field the typed text is dropped.
        @Override
        public void onChange() {
            // viewModel.mobile != null
            boolean viewModelTextJavaLangObjectNull = false;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.mobile
            android.databinding.ObservableField<java.lang.String> viewModelText = null;
            // viewModel
            com.alnonia.alletro.viewmodel.membercenter.MobileBindViewModel viewModel = mViewModel;
            // current text of the edit field
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(editText);



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelText = viewModel.mobile;

                viewModelTextJavaLangObjectNull = (viewModelText) != (null);
                if (viewModelTextJavaLangObjectNull) {




                    // Setting mobile notifies its observers, so onChangeViewModelText marks 0x1
                    // and the text is written back to the field; the adapter's setText leaves the
                    // field alone when the text already matches, which ends the round trip.
                    viewModelText.set(callbackArg_0);
                }
            }
        }
    };

    public EditTextBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 1 is the number of observable slots; slot 0 is viewModel.mobile, registered in
        // executeBindings and dispatched in onFieldChange.
        super(bindingComponent, root, 1);
        // mapBindings returns three views: the root at 0, the edit field at 1 and the clickable
        // text view at 2; there are no includes and no id lookups.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.editText = (android.widget.EditText) bindings[1];
        this.editText.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[2];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Replaces the all-ones start value of mDirtyFlags with 0x4, so the first pass sets the
        // text before the watcher is attached and that initial text is not written back.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 30, the same id setViewModel announces, is accepted; any other id returns false
        // and changes nothing.
        if (30 == variableId) {
            setViewModel((MobileBindViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(MobileBindViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 makes the next pass re-read mobile and checkMobileCommand from the new view
            // model.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelText((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelText(ObservableField<String> ViewModelText, int fieldId) {
        // ObservableField.set reports BR._all, so any set() of mobile lands here; returning true
        // lets the base class schedule a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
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
            mDirtyFlags = 0;
        }
        com.alnonia.alletro.viewmodel.membercenter.MobileBindViewModel viewModel = mViewModel;
        java.lang.String viewModelTextGet = null;
        com.mvvm.binding.command.Command viewModelCheckMobileCommand = null;
        android.databinding.ObservableField<java.lang.String> viewModelText = null;

        // 0x7 covers every bit, so mobile is re-read and re-registered on any change; for example,
        // a new view model (0x2) moves the listener from the old mobile field to the new one.
        if ((dirtyFlags & 0x7L) != 0) {
                if (viewModel != null) {
                    // read viewModel.mobile
                    viewModelText = viewModel.mobile;
                }
                // Registering null, when there is no view model or mobile is null, drops the
                // listener on the previous field.
                updateRegistration(0, viewModelText);

                if (viewModelText != null) {
                    // read viewModel.mobile.get()
                    viewModelTextGet = viewModelText.get();
                }
                // checkMobileCommand is not observed, so it is re-read only for 0x6 = 0x2|0x4; a
                // mobile change alone (0x1) leaves it null and skips the click binding below.
                if ((dirtyFlags & 0x6L) != 0 && viewModel != null) {
                    // read viewModel.checkMobileCommand
                    viewModelCheckMobileCommand = viewModel.checkMobileCommand;
                }
        }
        if ((0x7L & dirtyFlags) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.editText, viewModelTextGet);
        }
        // The watcher is attached only on full invalidation, which the constructor triggers; later
        // passes keep the one already attached.
        if ((0x4L & dirtyFlags) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editText, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, editTextandroidTextAttrChanged);
        }
        if ((0x6L & dirtyFlags) != 0) {

            com.mvvm.binding.adapter.view.ViewBindingAdapters.setClickCommand(this.mboundView1, viewModelCheckMobileCommand);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Keeps a five-view form in step with a SetMobileViewModel in both directions. Values flow out
 * through executeBindings: five observables registered in slots 0 to 4 set bits in mDirtyFlags
 * when they change, and the next pass reads only the values whose bits are set and writes them to
 * the two EditTexts and two TextViews. Values flow back through two InverseBindingListener fields,
 * which copy what is typed in mboundView1 and mboundView2 into the model's mobile and
 * verificationCode observables. The text watchers carrying those listeners are attached only in a
 * pass with bit 0x40, which the constructor's call to invalidateAll sets.
 */
package com.alnonia.alletro.binding;

import android.databinding.DataBindingComponent;
import android.databinding.InverseBindingListener;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mvvm.binding.adapter.view.ViewBindingAdapters;
import com.mvvm.binding.command.Command;
import com.alnonia.alletro.BR;
import com.alnonia.alletro.viewmodel.membercenter.SetMobileViewModel;

public class PasswordEditBinding extends ViewDataBinding {
    /**
     * Both are null, so every view is found only by its index in the bindings array.
     */
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final LinearLayout mboundView0;
    private final EditText mboundView1;
    private final EditText mboundView2;
    private final TextView mboundView3;
    /**
     * Runs on each text change in mboundView1 once executeBindings has attached it. It reads
     * mViewModel at call time, so typed text goes to whichever model is set at that moment. If the
     * model or its mobile field is null, the text is dropped without error.
     */
    private InverseBindingListener mboundView1androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String textString = TextViewBindingAdapter.getTextString(mboundView1);
            // localize variables for thread safety
            // viewModel.mobile
            ObservableField<String> viewModelMobile = null;
            // viewModel
            SetMobileViewModel viewModel = mViewModel;
            // viewModel != null, then viewModel.mobile != null
            boolean viewModelMobileJavaLangObjectNull = false;

            viewModelMobileJavaLangObjectNull = (viewModel) != (null);
            if (viewModelMobileJavaLangObjectNull) {

                viewModelMobile = viewModel.mobile;

                viewModelMobileJavaLangObjectNull = (viewModelMobile) != (null);
                if (viewModelMobileJavaLangObjectNull) {

                    // Setting mobile fires the slot 1 registration, which sets bit 0x2, so the
                    // next pass writes this same string back into mboundView1 through setText.
                    viewModelMobile.set(textString);
                }
            }
        }
    };
    /**
     * Same pattern as the mobile listener, for mboundView2 and verificationCode. A write here
     * leads to bit 0x4 and a write back into mboundView2.
     */
    private InverseBindingListener mboundView2androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String textString = TextViewBindingAdapter.getTextString(mboundView2);
            // localize variables for thread safety
            // viewModel
            SetMobileViewModel viewModel = mViewModel;
            // viewModel.verificationCode
            ObservableField<String> viewModelVerificationCode = null;
            // viewModel.verificationCode != null
            boolean viewModelVerificationCodeJavaLangObjectNull = false;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelVerificationCode = viewModel.verificationCode;

                viewModelVerificationCodeJavaLangObjectNull = (viewModelVerificationCode) != (null);
                if (viewModelVerificationCodeJavaLangObjectNull) {

                    viewModelVerificationCode.set(textString);
                }
            }
        }
    };
    // views
    private final TextView mboundView4;
    // variables
    private SetMobileViewModel mViewModel;
    // dirty flag
    private long mDirtyFlags = -1;

    public PasswordEditBinding(DataBindingComponent bindingComponent, View root) {
        // Five observable slots, matching the localFieldId cases 0 to 4 in onFieldChange.
        super(bindingComponent, root, 5);
        // Five views; a view of an unexpected type at an index makes its cast below throw
        // ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.mboundView0 = ((LinearLayout) (bindings[0]));
        this.mboundView0.setTag(null);
        this.mboundView1 = ((EditText) (bindings[1]));
        this.mboundView1.setTag(null);
        this.mboundView2 = ((EditText) (bindings[2]));
        this.mboundView2.setTag(null);
        this.mboundView3 = ((TextView) (bindings[3]));
        this.mboundView3.setTag(null);
        this.mboundView4 = ((TextView) (bindings[4]));
        this.mboundView4.setTag(null);
        setRootTag(root);
        // Called last, so the first pass attaches the text watchers and sets every view, since
        // 0x40 is inside every mask tested in executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // An assignment, not an OR: 0x40 alone already selects every read and every update.
            mDirtyFlags = 0x40L;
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
        // Only variable id 30 is accepted; other ids return false, and a value of the wrong type
        // throws ClassCastException.
        if (30 == variableId) {
            setViewModel((SetMobileViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(SetMobileViewModel ViewModel) {
        // A null model is allowed: the next pass shows null texts, a disabled mboundView3 with
        // text color 0, and null click commands, and the inverse listeners drop whatever is typed.
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Cases must match the slot numbers given to updateRegistration in executeBindings; a true
        // result asks the base class for a rebind.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelVerificationCodeButtonText((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1:
                return onChangeViewModelMobile((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2:
                return onChangeViewModelVerificationCode((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3:
                return onChangeViewModelVerificationCodeButtonColor((android.databinding.ObservableInt) object, fieldId);
            case 4:
                return onChangeViewModelVerificationCodeButtonEnabled((android.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelVerificationCodeButtonText(ObservableField<String> viewModelVerificationCodeButtonText, int fieldId) {
        // Only a change reported as BR._all sets the bit; other fieldIds return false. The four
        // handlers below follow the same rule.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelMobile(ObservableField<String> viewModelMobile, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelVerificationCode(ObservableField<String> viewModelVerificationCode, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelVerificationCodeButtonColor(ObservableInt viewModelVerificationCodeButtonColor, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelVerificationCodeButtonEnabled(ObservableBoolean viewModelVerificationCodeButtonEnabled, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are taken and cleared in one locked step, so changes made during this pass,
        // including those from the inverse listeners, set new bits for a later pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // localize variables for thread safety
        // viewModel.sendVerificationCodeCommand
        Command viewModelSendVerificationCodeCommand = null;
        // viewModel.verificationCodeButtonColor != null ? viewModel.verificationCodeButtonColor.get() : 0
        int viewModelVerificationCodeButtonColorJavaLangObjectNullViewModelVerificationCodeButtonColorInt0 = 0;
        // viewModel.verificationCode != null ? viewModel.verificationCode.get() : null
        String viewModelVerificationCodeJavaLangObjectNullViewModelVerificationCodeGet = null;
        // viewModel.mobile
        ObservableField<String> viewModelMobile = null;
        // viewModel.setMobileCommand
        Command viewModelSetMobileCommand = null;
        // viewModel.mobile != null ? viewModel.mobile.get() : null
        String viewModelMobileJavaLangObjectNullViewModelMobileGet = null;
        // viewModel.verificationCodeButtonText != null ? viewModel.verificationCodeButtonText.get() : null
        String viewModelVerificationCodeButtonTextJavaLangObjectNullViewModelVerificationCodeButtonTextGet = null;
        // viewModel.verificationCode
        ObservableField<String> viewModelVerificationCode = null;
        // viewModel.verificationCodeButtonEnabled
        ObservableBoolean viewModelVerificationCodeButtonEnabled = null;
        // viewModel.verificationCodeButtonColor
        ObservableInt viewModelVerificationCodeButtonColor = null;
        // viewModel.verificationCodeButtonText
        ObservableField<String> viewModelVerificationCodeButtonText = null;
        // viewModel.verificationCodeButtonEnabled != null ? viewModel.verificationCodeButtonEnabled.get() : false
        boolean viewModelVerificationCodeButtonEnabledJavaLangObjectNull = false;
        // viewModel
        SetMobileViewModel viewModel = mViewModel;

        // 0x7f covers all seven bits. Each inner mask pairs one observable's bit with 0x20 and
        // 0x40, so a new model or a full invalidation rereads everything.
        if ((dirtyFlags & 0x7fL) != 0) {


            // Worked example: a change to verificationCodeButtonText sets only 0x1. 0x1 & 0x61 is
            // nonzero, while 0x62, 0x60, 0x64, 0x68 and 0x70 all give zero, so only this value is
            // reread and only the setText on mboundView3 runs.
            if ((dirtyFlags & 0x61L) != 0) {

                    // read viewModel.verificationCodeButtonText
                    viewModelVerificationCodeButtonText = (viewModel != null) ? viewModel.verificationCodeButtonText : null;


                    updateRegistration(0, viewModelVerificationCodeButtonText);


                    // read viewModel.verificationCodeButtonText != null ? viewModel.verificationCodeButtonText.get() : null
                    viewModelVerificationCodeButtonTextJavaLangObjectNullViewModelVerificationCodeButtonTextGet = ((viewModelVerificationCodeButtonText) != (null)) ? (viewModelVerificationCodeButtonText.get()) : (null);
            }
            if ((dirtyFlags & 0x62L) != 0) {

                    // read viewModel.mobile
                    viewModelMobile = (viewModel != null) ? viewModel.mobile : null;


                    updateRegistration(1, viewModelMobile);


                    // read viewModel.mobile != null ? viewModel.mobile.get() : null
                    viewModelMobileJavaLangObjectNullViewModelMobileGet = ((viewModelMobile) != (null)) ? (viewModelMobile.get()) : (null);
            }
            // The two commands are plain fields that are never registered, so they are reread only
            // on a new model or a full invalidation.
            if ((dirtyFlags & 0x60L) != 0) {



                    if ((viewModel) != (null)) {

                        // read viewModel.setMobileCommand
                        viewModelSetMobileCommand = viewModel.setMobileCommand;
                        // read viewModel.sendVerificationCodeCommand
                        viewModelSendVerificationCodeCommand = viewModel.sendVerificationCodeCommand;
                    }
            }
            if ((dirtyFlags & 0x64L) != 0) {

                    // read viewModel.verificationCode
                    viewModelVerificationCode = (viewModel != null) ? viewModel.verificationCode : null;


                    updateRegistration(2, viewModelVerificationCode);


                    // read viewModel.verificationCode != null ? viewModel.verificationCode.get() : null
                    viewModelVerificationCodeJavaLangObjectNullViewModelVerificationCodeGet = ((viewModelVerificationCode) != (null)) ? (viewModelVerificationCode.get()) : (null);
            }
            // A missing verificationCodeButtonColor gives 0, which setTextColor takes as a fully
            // transparent color.
            if ((dirtyFlags & 0x68L) != 0) {

                    // read viewModel.verificationCodeButtonColor
                    viewModelVerificationCodeButtonColor = (viewModel != null) ? viewModel.verificationCodeButtonColor : null;


                    updateRegistration(3, viewModelVerificationCodeButtonColor);


                    // read viewModel.verificationCodeButtonColor != null ? viewModel.verificationCodeButtonColor.get() : 0
                    viewModelVerificationCodeButtonColorJavaLangObjectNullViewModelVerificationCodeButtonColorInt0 = ((viewModelVerificationCodeButtonColor) != (null)) ? (viewModelVerificationCodeButtonColor.get()) : (0);
            }
            // A missing verificationCodeButtonEnabled reads as false, which leaves mboundView3
            // disabled.
            if ((dirtyFlags & 0x70L) != 0) {

                    // read viewModel.verificationCodeButtonEnabled
                    viewModelVerificationCodeButtonEnabled = (viewModel != null) ? viewModel.verificationCodeButtonEnabled : null;


                    updateRegistration(4, viewModelVerificationCodeButtonEnabled);


                    // read viewModel.verificationCodeButtonEnabled != null ? viewModel.verificationCodeButtonEnabled.get() : false
                    viewModelVerificationCodeButtonEnabledJavaLangObjectNull = ((viewModelVerificationCodeButtonEnabled) != (null)) ? (viewModelVerificationCodeButtonEnabled.get()) : (false);
            }
        }
        // mobile flows into mboundView1 here, and mboundView1's watcher sends edits back to
        // mobile, so each edit completes a round trip through bit 0x2.
        if ((dirtyFlags & 0x62L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView1, viewModelMobileJavaLangObjectNullViewModelMobileGet);
        }
        // Only bit 0x40 attaches the watchers, so a new model set through setViewModel keeps the
        // listeners already in place. That is enough because the listeners read mViewModel on
        // every change.
        if ((dirtyFlags & 0x40L) != 0) {

            TextViewBindingAdapter.setTextWatcher(this.mboundView1, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null,
                    (TextViewBindingAdapter.AfterTextChanged) null, mboundView1androidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.mboundView2, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null,
                    (TextViewBindingAdapter.AfterTextChanged) null, mboundView2androidTextAttrChanged);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView2, viewModelVerificationCodeJavaLangObjectNullViewModelVerificationCodeGet);
        }
        // mboundView3 takes its enabled state, text, text color and click command from four
        // separate masks, so each property can change without the others being rewritten.
        if ((dirtyFlags & 0x70L) != 0) {

            this.mboundView3.setEnabled(viewModelVerificationCodeButtonEnabledJavaLangObjectNull);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView3, viewModelVerificationCodeButtonTextJavaLangObjectNullViewModelVerificationCodeButtonTextGet);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            this.mboundView3.setTextColor(viewModelVerificationCodeButtonColorJavaLangObjectNullViewModelVerificationCodeButtonColorInt0);
        }
        // Both clicks forward to the model's commands, which are null while no model is set.
        if ((dirtyFlags & 0x60L) != 0) {

            ViewBindingAdapters.setClickCommand(this.mboundView3, viewModelSendVerificationCodeCommand);
            ViewBindingAdapters.setClickCommand(this.mboundView4, viewModelSetMobileCommand);
        }
    }
}

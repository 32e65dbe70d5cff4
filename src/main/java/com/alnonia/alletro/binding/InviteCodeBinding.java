/*
 * Binds a four-view invite-code screen to an InviteCodeViewModel2. Text typed into the input goes
 * to a command, two views get click commands, the button label follows inviteCodeValid, and the
 * hint shows tipText. Every change becomes a dirty bit: onFieldChange sets 1 or 2 for the two
 * observables, setViewModel sets 4, and invalidateAll sets 8, and each of these asks for a rebind.
 * executeBindings then takes and clears the bits under the lock and refreshes only the views whose
 * inputs changed. It also re-registers each observable it reads, so later changes come back
 * through onFieldChange.
 */
package com.alnonia.alletro.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alnonia.alletro.BR;
import com.alnonia.alletro.R;
import com.alnonia.alletro.ui.SpannableBuilder;
import com.alnonia.alletro.viewmodel.binding.text.TextViewBindings;
import com.alnonia.alletro.viewmodel.membercenter.InviteCodeViewModel2;

public class InviteCodeBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds = null;
    /**
     * Bit 1 is inviteCodeValid, 2 is tipText, 4 is the view model and 8 is a full invalidation.
     * The field is only read and written inside synchronized (this).
     */
    private long dirtyFlags;
    private final RelativeLayout rootLayout;
    private final EditText inviteCodeInput;
    private final Button nextButton;
    private final TextView inviteCodeHint;
    private InviteCodeViewModel2 viewModel;

    public InviteCodeBinding(DataBindingComponent bindingComponent, View root) {
        // The 2 reserves two observable slots: slot 0 for inviteCodeValid and slot 1 for tipText.
        // These are the localFieldId cases that onFieldChange handles.
        super(bindingComponent, root, 2);
        this.dirtyFlags = -1L;
        // Collects the four bound views at indexes 0 to 3; no view is looked up through an id map
        // here.
        Object[] bindings = mapBindings(bindingComponent, root, 4, includes, viewsWithIds);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.inviteCodeInput = (EditText) bindings[1];
        this.inviteCodeInput.setTag(null);
        this.nextButton = (Button) bindings[2];
        this.nextButton.setTag(null);
        this.inviteCodeHint = (TextView) bindings[3];
        this.inviteCodeHint.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so the first pass fills every view even before a view model is
        // set. With a null model the button shows register_no_invite_code, the hint gets null text
        // and all commands are null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: bit 8 on its own is enough because each of the masks 13, 12
            // and 14 in executeBindings contains it.
            this.dirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true from the moment any bit is set until executeBindings clears them.
            if (this.dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 30 is accepted; any other id changes nothing and returns false.
        if (30 == variableId) {
            setViewModel((InviteCodeViewModel2) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(InviteCodeViewModel2 viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 4 makes the next pass reload the commands and both observables and refresh all
            // three outputs.
            this.dirtyFlags |= 4L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number that executeBindings passes to updateRegistration. A
        // slot with no case is ignored and returns false.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelNextFlag((ObservableBoolean) object, fieldId);
            case 1:
                return onChangeViewModelInviteInfo((ObservableField) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeViewModelNextFlag(ObservableBoolean viewModelNextFlag, int fieldId) {
        // Only whole-object notifications (BR._all) mark the view dirty; a change reported under
        // any other field id returns false and causes no rebind. The tipText handler below follows
        // the same rule.
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        return true;
    }

    private boolean onChangeViewModelInviteInfo(ObservableField<SpannableBuilder> viewModelInviteInfo, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        String viewModelNextFlagBooleanXgetNextButton_texttRegister_no_invite_codetgetNextButton_texttRegister_nextJava;
        com.mvvm.binding.command.Command viewModelSubmitInviteCodeAndroidXDatabindingXuiUtilxCommand;
        com.mvvm.binding.command.Command<String> viewModelInviteCodeInputAndroidXDatabindingXuiUtilxCommand;
        com.mvvm.binding.command.Command viewModelContactCustomerServiceAndroidXDatabindingXuiUtilxCommand;
        SpannableBuilder viewModelInviteInfoGet;
        // Copies and clears the bits in one locked step. A change that arrives while views are
        // being updated sets a fresh bit and gets its own pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        viewModelNextFlagBooleanXgetNextButton_texttRegister_no_invite_codetgetNextButton_texttRegister_nextJava = null;
        viewModelSubmitInviteCodeAndroidXDatabindingXuiUtilxCommand = null;
        viewModelInviteCodeInputAndroidXDatabindingXuiUtilxCommand = null;
        viewModelContactCustomerServiceAndroidXDatabindingXuiUtilxCommand = null;
        viewModelInviteInfoGet = null;
        InviteCodeViewModel2 viewModel = this.viewModel;
        // 15 is the union of all four bits; when none is set, nothing is read and no view is
        // touched.
        if ((dirtyFlags & 15) != 0) {
            if ((dirtyFlags & 13) != 0) {
                // Registering slot 0 on every pass keeps the listener on whatever
                // ObservableBoolean the current model holds. A null model or field yields false.
                ObservableBoolean viewModelNextFlag = viewModel != null ? viewModel.inviteCodeValid : null;
                updateRegistration(0, viewModelNextFlag);
                boolean viewModelNextFlagBoolean = viewModelNextFlag != null ? viewModelNextFlag.get() : false;
                if ((dirtyFlags & 13) != 0) {
                    if (viewModelNextFlagBoolean) {
                        dirtyFlags |= 32;
                    } else {
                        dirtyFlags |= 16;
                    }
                }
                // Example: inviteCodeValid true picks register_next, while false or a missing
                // field picks register_no_invite_code.
                if (viewModelNextFlagBoolean) {
                    viewModelNextFlagBooleanXgetNextButton_texttRegister_no_invite_codetgetNextButton_texttRegister_nextJava = this.nextButton.getResources().getString(R.string.register_next);
                } else {
                    viewModelNextFlagBooleanXgetNextButton_texttRegister_no_invite_codetgetNextButton_texttRegister_nextJava = this.nextButton.getResources().getString(R.string.register_no_invite_code);
                }
            }
            // Mask 12 (model or invalidation) leaves out both observable bits, because the
            // commands are plain fields of the model. A change to inviteCodeValid or tipText alone
            // does not rewire listeners.
            if ((dirtyFlags & 12) != 0) {
                if (viewModel != null) {
                    viewModelSubmitInviteCodeAndroidXDatabindingXuiUtilxCommand = viewModel.submitCommand;
                    viewModelInviteCodeInputAndroidXDatabindingXuiUtilxCommand = viewModel.inviteCodeInputCommand;
                    viewModelContactCustomerServiceAndroidXDatabindingXuiUtilxCommand = viewModel.userResponseCommand;
                }
            }
            if ((dirtyFlags & 14) != 0) {
                // Mask 14 covers tipText, the model and invalidation. The hint receives null when
                // the model or the field is null.
                ObservableField<SpannableBuilder> viewModelInviteInfo = viewModel != null ? viewModel.tipText : null;
                updateRegistration(1, viewModelInviteInfo);
                if (viewModelInviteInfo != null) {
                    viewModelInviteInfoGet = viewModelInviteInfo.get();
                }
            }
        }
        if ((dirtyFlags & 12) != 0) {
            com.mvvm.binding.command.Command nullCommand = (com.mvvm.binding.command.Command) null;
            // The first two command arguments are null, so only the third, inviteCodeInputCommand,
            // is attached to the input.
            com.mvvm.binding.adapter.edittext.EditTextBindingAdapters.setTextChangedCommands(this.inviteCodeInput, nullCommand, nullCommand, viewModelInviteCodeInputAndroidXDatabindingXuiUtilxCommand);
            // nextButton clicks run submitCommand, and clicks on inviteCodeHint run
            // userResponseCommand.
            com.mvvm.binding.adapter.view.ViewBindingAdapters.setClickCommand(this.nextButton, viewModelSubmitInviteCodeAndroidXDatabindingXuiUtilxCommand);
            com.mvvm.binding.adapter.view.ViewBindingAdapters.setClickCommand(this.inviteCodeHint, viewModelContactCustomerServiceAndroidXDatabindingXuiUtilxCommand);
        }
        if ((dirtyFlags & 13) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.nextButton, viewModelNextFlagBooleanXgetNextButton_texttRegister_no_invite_codetgetNextButton_texttRegister_nextJava);
        }
        // Example: if only tipText changed, the flags are 2. Then 2&13 and 2&12 are 0 while 2&14
        // is 2, so only the hint text is refreshed.
        if ((dirtyFlags & 14) != 0) {
            TextViewBindings.setText(this.inviteCodeHint, viewModelInviteInfoGet);
        }
    }
}

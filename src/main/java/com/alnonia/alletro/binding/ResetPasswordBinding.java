/*
 * Binds a ResetPasswordViewModel to a password-reset form. Five edit texts forward typed text to
 * view-model commands; buttons, labels and checkboxes run click commands; enabled states, label
 * text and password visibility follow the view model's observables. Ten observable slots each own
 * one dirty bit (slot n sets 1 << n, from 0x1 to 0x200), setViewModel sets 0x400 and invalidateAll
 * sets 0x800. executeBindings copies and clears the bits under the lock, then re-reads each
 * observable only when a mask holding its bit, 0x400 or 0x800 matches. Some values are read only
 * when a guarding boolean is true, which is recorded in extra bits of the local copy.
 */
package com.alnonia.alletro.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alnonia.alletro.BR;
import com.alnonia.alletro.R;
import com.alnonia.alletro.ui.SpannableBuilder;
import com.alnonia.alletro.viewmodel.edittext.EditTextBinder;
import com.alnonia.alletro.viewmodel.membercenter.ResetPasswordViewModel;

public class ResetPasswordBinding extends ViewDataBinding {
    private static final IncludedLayouts includes = null;
    /**
     * Maps indices 15 to 18 to the four layouts that are found by id but carry no binding
     * expression.
     */
    private static final SparseIntArray viewIndexMap = new SparseIntArray();
    public final LinearLayout llResetByEmail;
    public final LinearLayout llResetByPhoneComplete;
    public final LinearLayout llResetByPhoneStart;
    public final RelativeLayout resetPasswordPhoneLayout;
    private final EditText phoneEdit;
    private final RelativeLayout rootLayout;
    private final Button phoneButton;
    private final EditText codeEdit;
    private final Button codeButton;
    private final TextView phoneLabel;
    private final TextView codeLabel;
    private final EditText emailEdit;
    private final TextView emailLabel;
    private final Button emailButton;
    private final TextView emailHint;
    private final EditText passwordEdit;
    private final CheckBox passwordCheck;
    private final EditText confirmEdit;
    private final CheckBox confirmCheck;
    /**
     * Written without the lock; only the dirty bits are guarded by synchronized.
     */
    private ResetPasswordViewModel viewModel;
    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces the value with
     * 0x800.
     */
    private long dirtyFlags = -1L;

    // Views that are looked up by id but carry no binding expression
    static {
        viewIndexMap.put(R.id.rl_reset_password_phone, 15);
        viewIndexMap.put(R.id.ll_reset_by_phone_start, 16);
        viewIndexMap.put(R.id.ll_reset_by_phone_complete, 17);
        viewIndexMap.put(R.id.ll_reset_by_email, 18);
    }

    public ResetPasswordBinding(DataBindingComponent bindingComponent, View root) {
        // Declares ten observable slots, numbered 0 to 9 to match the cases in onFieldChange.
        super(bindingComponent, root, 10);
        // Makes nineteen positions: 0 is the root, 1 to 14 are the bound views, and 15 to 18 are
        // the id-only layouts from viewIndexMap.
        final Object[] bindings = mapBindings(bindingComponent, root, 19, includes, viewIndexMap);
        this.llResetByEmail = (LinearLayout) bindings[18];
        this.llResetByPhoneComplete = (LinearLayout) bindings[17];
        this.llResetByPhoneStart = (LinearLayout) bindings[16];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.phoneEdit = (EditText) bindings[1];
        this.phoneEdit.setTag(null);
        this.phoneButton = (Button) bindings[10];
        this.phoneButton.setTag(null);
        this.codeEdit = (EditText) bindings[11];
        this.codeEdit.setTag(null);
        this.codeButton = (Button) bindings[12];
        this.codeButton.setTag(null);
        this.phoneLabel = (TextView) bindings[13];
        this.phoneLabel.setTag(null);
        this.codeLabel = (TextView) bindings[14];
        this.codeLabel.setTag(null);
        this.emailEdit = (EditText) bindings[2];
        this.emailEdit.setTag(null);
        this.emailLabel = (TextView) bindings[3];
        this.emailLabel.setTag(null);
        this.emailButton = (Button) bindings[4];
        this.emailButton.setTag(null);
        this.emailHint = (TextView) bindings[5];
        this.emailHint.setTag(null);
        this.passwordEdit = (EditText) bindings[6];
        this.passwordEdit.setTag(null);
        this.passwordCheck = (CheckBox) bindings[7];
        this.passwordCheck.setTag(null);
        this.confirmEdit = (EditText) bindings[8];
        this.confirmEdit.setTag(null);
        this.confirmCheck = (CheckBox) bindings[9];
        this.confirmCheck.setTag(null);
        this.resetPasswordPhoneLayout = (RelativeLayout) bindings[15];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // 0x800 is part of every mask in executeBindings, so a full invalidate recomputes
            // every view.
            dirtyFlags = 0x800L;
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
        // Accepts only id 30, and the cast throws if the value is not a ResetPasswordViewModel.
        if (30 == variableId) {
            setViewModel((ResetPasswordViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(ResetPasswordViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // 0x400 is also part of every mask, so a new view model causes every command and
            // observable to be re-read.
            dirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers are set by the first argument of each updateRegistration call in
        // executeBindings, not by the handler names. For example, slot 0 is viewModel.emailValid.
        switch (localFieldId) {
            case 0 :
                return onPhoneModeChanged((ObservableBoolean) object, fieldId);
            case 1 :
                return onEmailModeChanged((ObservableBoolean) object, fieldId);
            case 2 :
                return onAgreeChanged((ObservableBoolean) object, fieldId);
            case 3 :
                return onPhoneSendChanged((ObservableBoolean) object, fieldId);
            case 4 :
                return onPhoneTextChanged((ObservableField<String>) object, fieldId);
            case 5 :
                return onCodeEnabledChanged((ObservableBoolean) object, fieldId);
            case 6 :
                return onSubmitChanged((ObservableBoolean) object, fieldId);
            case 7 :
                return onClearChanged((ObservableBoolean) object, fieldId);
            case 8 :
                return onMessageChanged((ObservableField<SpannableBuilder>) object, fieldId);
            case 9 :
                return onEmailSendChanged((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    /**
     * Slot 0 holds viewModel.emailValid. Its bit 0x1 feeds mask 0xc01, which sets codeButton's
     * enabled state. Only a whole-object notification (BR._all) marks the slot; any other field id
     * returns false.
     */
    private boolean onPhoneModeChanged(ObservableBoolean PhoneMode, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 1 holds viewModel.verificationCodeValid. Bit 0x2 is in masks 0xe0a and 0xc0a, so a
     * change recomputes emailButton's enabled state.
     */
    private boolean onEmailModeChanged(ObservableBoolean EmailMode, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 2 holds viewModel.confirmPasswordVisible. Bit 0x4 feeds mask 0xc04, which updates
     * confirmEdit and confirmCheck.
     */
    private boolean onAgreeChanged(ObservableBoolean Agree, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 3 holds viewModel.phoneValid. Bit 0x8 is in masks 0xe0a, 0xc0a and 0xe08, so a change
     * can affect both emailButton and emailLabel.
     */
    private boolean onPhoneSendChanged(ObservableBoolean PhoneSend, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 4 holds viewModel.verificationCodeButtonText. Bit 0x10 feeds mask 0xc10, which resets
     * emailLabel's text.
     */
    private boolean onPhoneTextChanged(ObservableField<String> PhoneText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 5 holds viewModel.passwordVisible. Bit 0x20 feeds mask 0xc20, which updates
     * passwordEdit and passwordCheck.
     */
    private boolean onCodeEnabledChanged(ObservableBoolean CodeEnabled, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 6 holds viewModel.confirmPasswordValid. Bit 0x40 is in mask 0xcc0, shared with slot 7,
     * which sets phoneButton's enabled state.
     */
    private boolean onSubmitChanged(ObservableBoolean Submit, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 7 holds viewModel.passwordValid. Bit 0x80 is also in mask 0xcc0.
     */
    private boolean onClearChanged(ObservableBoolean Clear, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 8 holds viewModel.hintMessage. Bit 0x100 feeds mask 0xd00, which resets codeLabel's
     * text.
     */
    private boolean onMessageChanged(ObservableField<SpannableBuilder> Message, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 9 holds viewModel.verificationCodeEnabled. Bit 0x200 is in masks 0xe0a and 0xe08, so a
     * change recomputes emailLabel's enabled state.
     */
    private boolean onEmailSendChanged(ObservableBoolean EmailSend, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        com.mvvm.binding.command.Command switchToPhoneCommand = null;
        com.mvvm.binding.command.Command<String> emailChangedCommand = null;
        com.mvvm.binding.command.Command resetPasswordCommand = null;
        com.mvvm.binding.command.Command resetByEmailCommand = null;
        com.mvvm.binding.command.Command openWebsiteCommand = null;
        com.mvvm.binding.command.Command<String> confirmPasswordChangedCommand = null;
        com.mvvm.binding.command.Command<String> phoneChangedCommand = null;
        com.mvvm.binding.command.Command<String> passwordChangedCommand = null;
        com.mvvm.binding.command.Command<String> verificationCodeChangedCommand = null;
        ObservableBoolean emailValid = null;
        com.mvvm.binding.command.Command togglePasswordVisibleCommand = null;
        ObservableBoolean passwordVisible = null;
        ObservableBoolean phoneValid = null;
        com.mvvm.binding.command.Command switchToEmailCommand = null;
        com.mvvm.binding.command.Command sendVerificationCodeCommand = null;
        com.mvvm.binding.command.Command toggleConfirmPasswordVisibleCommand = null;
        boolean emailValidViewModelPasswordVisibleGetBoolean = false;
        boolean phoneValidViewModelVerificationCodeButtonTextGetBoolean = false;
        boolean passwordValidPasswordVisibleBoolean = false;
        ObservableBoolean verificationCodeValid = null;
        SpannableBuilder hintMessage = null;
        String viewModelVerificationCodeButtonTextGet = null;
        boolean verificationCodeValidPhoneValidViewModelEmailValidBoolean1 = false;
        boolean passwordValidEmailValidViewModelPhoneValidBoolean = false;
        boolean confirmPasswordVisibleBoolean_1 = false;
        boolean confirmPasswordValid = false;
        boolean verificationCodeEnabled = false;
        boolean emailButtonEnabled = false;
        boolean phoneButtonEnabled = false;

        // Copies and clears under the lock, so a change that arrives while the views are updating
        // sets fresh bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ObservableField<String> viewModelVerificationCodeButtonText = null;
        ObservableField<SpannableBuilder> viewModelHintMessage = null;
        ObservableBoolean viewModelVerificationCodeEnabled = null;
        ObservableBoolean viewModelConfirmPasswordValid = null;
        ObservableBoolean viewModelConfirmPasswordVisible = null;
        ObservableBoolean viewModelPasswordValid = null;
        ResetPasswordViewModel viewModel = this.viewModel;
        // 0xfff covers the ten slot bits plus 0x400 and 0x800. The conditional bits 0x1000 to
        // 0x20000 are set only on this local copy and are never stored in the field.
        if ((dirtyFlags & 0xfffL) != 0) {
            // Commands are not observable, so they are re-read only for a new view model or a full
            // invalidate. With a null view model they all stay null, and the views receive null
            // commands.
            if ((dirtyFlags & 0xc00L) != 0) {
                if (viewModel != null) {
                    confirmPasswordChangedCommand = viewModel.confirmPasswordChangedCommand;
                    openWebsiteCommand = viewModel.openWebsiteCommand;
                    phoneChangedCommand = viewModel.phoneChangedCommand;
                    passwordChangedCommand = viewModel.passwordChangedCommand;
                    verificationCodeChangedCommand = viewModel.verificationCodeChangedCommand;
                    togglePasswordVisibleCommand = viewModel.togglePasswordVisibleCommand;
                    switchToEmailCommand = viewModel.switchToEmailCommand;
                    sendVerificationCodeCommand = viewModel.sendVerificationCodeCommand;
                    emailChangedCommand = viewModel.emailChangedCommand;
                    switchToPhoneCommand = viewModel.switchToPhoneCommand;
                    toggleConfirmPasswordVisibleCommand = viewModel.toggleConfirmPasswordVisibleCommand;
                    resetPasswordCommand = viewModel.resetPasswordCommand;
                    resetByEmailCommand = viewModel.resetByEmailCommand;
                }
            }
            if ((dirtyFlags & 0xc01L) != 0) {
                if (viewModel != null) {
                    emailValid = viewModel.emailValid;
                }
                // Points slot 0 at the current emailValid field, or clears the slot when it is
                // null, so later changes reach onFieldChange.
                updateRegistration(0, emailValid);
                if (emailValid != null) {
                    emailValidViewModelPasswordVisibleGetBoolean = emailValid.get();
                }
            }
            if ((dirtyFlags & 0xc04L) != 0) {
                if (viewModel != null) {
                    viewModelConfirmPasswordVisible = viewModel.confirmPasswordVisible;
                }
                updateRegistration(2, viewModelConfirmPasswordVisible);
                if (viewModelConfirmPasswordVisible != null) {
                    confirmPasswordVisibleBoolean_1 = viewModelConfirmPasswordVisible.get();
                }
            }
            // 0xe0a adds bits 0x2 and 0x200 to phoneValid's own 0x8. emailButton and emailLabel
            // each combine phoneValid with another slot, so phoneValid must be re-read whenever
            // either partner changes.
            if ((dirtyFlags & 0xe0aL) != 0) {
                if (viewModel != null) {
                    phoneValid = viewModel.phoneValid;
                }
                updateRegistration(3, phoneValid);
                if (phoneValid != null) {
                    phoneValidViewModelVerificationCodeButtonTextGetBoolean = phoneValid.get();
                }
                // Bits above 0xfff record which side of a conditional binding was taken
                if ((dirtyFlags & 0xc0aL) != 0) {
                    // Example: with phoneValid true and bit 0x8 dirty, 0x8 & 0xc0a is nonzero, so
                    // 0x2000 is set and verificationCodeValid is read below. With phoneValid
                    // false, 0x1000 is set instead, and no later step tests that bit.
                    if (phoneValidViewModelVerificationCodeButtonTextGetBoolean) {
                        dirtyFlags |= 0x2000L;
                    } else {
                        dirtyFlags |= 0x1000L;
                    }
                }
                if ((dirtyFlags & 0xe08L) != 0) {
                    // 0x8000 records that phoneValid was true, the only case in which
                    // verificationCodeEnabled is read.
                    if (phoneValidViewModelVerificationCodeButtonTextGetBoolean) {
                        dirtyFlags |= 0x8000L;
                    } else {
                        dirtyFlags |= 0x4000L;
                    }
                }
            }
            if ((dirtyFlags & 0xc10L) != 0) {
                if (viewModel != null) {
                    viewModelVerificationCodeButtonText = viewModel.verificationCodeButtonText;
                }
                // Re-registers slot 4 on every matching pass, because a new view model brings a
                // different field object.
                updateRegistration(4, viewModelVerificationCodeButtonText);
                if (viewModelVerificationCodeButtonText != null) {
                    viewModelVerificationCodeButtonTextGet = viewModelVerificationCodeButtonText.get();
                }
            }
            if ((dirtyFlags & 0xc20L) != 0) {
                if (viewModel != null) {
                    passwordVisible = viewModel.passwordVisible;
                }
                updateRegistration(5, passwordVisible);
                if (passwordVisible != null) {
                    passwordValidPasswordVisibleBoolean = passwordVisible.get();
                }
            }
            if ((dirtyFlags & 0xcc0L) != 0) {
                if (viewModel != null) {
                    viewModelPasswordValid = viewModel.passwordValid;
                }
                updateRegistration(7, viewModelPasswordValid);
                if (viewModelPasswordValid != null) {
                    passwordValidEmailValidViewModelPhoneValidBoolean = viewModelPasswordValid.get();
                }
                if ((dirtyFlags & 0xcc0L) != 0) {
                    // 0x20000 is set only when passwordValid is true; only then is
                    // confirmPasswordValid read and slot 6 registered.
                    if (passwordValidEmailValidViewModelPhoneValidBoolean) {
                        dirtyFlags |= 0x20000L;
                    } else {
                        dirtyFlags |= 0x10000L;
                    }
                }
            }
            if ((dirtyFlags & 0xd00L) != 0) {
                if (viewModel != null) {
                    viewModelHintMessage = viewModel.hintMessage;
                }
                updateRegistration(8, viewModelHintMessage);
                if (viewModelHintMessage != null) {
                    // hintMessage stays null when the view model or its field is null, and
                    // codeLabel then receives null.
                    hintMessage = viewModelHintMessage.get();
                }
            }
        }
        // Reached only through the 0x2000 set above. When phoneValid is false,
        // verificationCodeValid is neither read nor re-registered in this pass.
        if ((dirtyFlags & 0x2000L) != 0) {
            if (viewModel != null) {
                verificationCodeValid = viewModel.verificationCodeValid;
            }
            updateRegistration(1, verificationCodeValid);
            if (verificationCodeValid != null) {
                verificationCodeValidPhoneValidViewModelEmailValidBoolean1 = verificationCodeValid.get();
            }
        }
        if ((dirtyFlags & 0x20000L) != 0) {
            if (viewModel != null) {
                viewModelConfirmPasswordValid = viewModel.confirmPasswordValid;
            }
            updateRegistration(6, viewModelConfirmPasswordValid);
            if (viewModelConfirmPasswordValid != null) {
                confirmPasswordValid = viewModelConfirmPasswordValid.get();
            }
        }
        // Reached only through 0x8000, that is, when mask 0xe08 matched and phoneValid was true.
        if ((dirtyFlags & 0x8000L) != 0) {
            if (viewModel != null) {
                viewModelVerificationCodeEnabled = viewModel.verificationCodeEnabled;
            }
            updateRegistration(9, viewModelVerificationCodeEnabled);
            if (viewModelVerificationCodeEnabled != null) {
                verificationCodeEnabled = viewModelVerificationCodeEnabled.get();
            }
        }
        // Worked case: phoneValid true and verificationCodeValid false give false, so emailButton
        // is disabled. phoneValid false gives false without reading the second value.
        if ((dirtyFlags & 0xc0aL) != 0) {
            emailButtonEnabled = phoneValidViewModelVerificationCodeButtonTextGetBoolean
                    ? verificationCodeValidPhoneValidViewModelEmailValidBoolean1 : false;
        }
        // Forces the value to false unless mask 0xe08 matched and phoneValid is true. emailLabel
        // is therefore enabled only when both phoneValid and verificationCodeEnabled are true.
        if ((dirtyFlags & 0xe08L) == 0 || !phoneValidViewModelVerificationCodeButtonTextGetBoolean) {
            verificationCodeEnabled = false;
        }
        // Enables phoneButton only when passwordValid and confirmPasswordValid are both true. If
        // passwordValid is false, the second value keeps its default of false without being read.
        if ((dirtyFlags & 0xcc0L) != 0) {
            phoneButtonEnabled = passwordValidEmailValidViewModelPhoneValidBoolean ? confirmPasswordValid : false;
        }
        // Each edit text receives a command only in the last argument, with the two before it
        // null. This block, not the field names, decides which view goes with which command; for
        // example, codeEdit forwards to emailChangedCommand.
        if ((dirtyFlags & 0xc00L) != 0) {
            com.mvvm.binding.adapter.edittext.EditTextBindingAdapters.setTextChangedCommands(this.phoneEdit, (com.mvvm.binding.command.Command) null, (com.mvvm.binding.command.Command) null, phoneChangedCommand);
            com.mvvm.binding.adapter.view.ViewBindingAdapters.setClickCommand(this.phoneButton, resetPasswordCommand);
            com.mvvm.binding.adapter.edittext.EditTextBindingAdapters.setTextChangedCommands(this.codeEdit, (com.mvvm.binding.command.Command) null, (com.mvvm.binding.command.Command) null, emailChangedCommand);
            com.mvvm.binding.adapter.view.ViewBindingAdapters.setClickCommand(this.codeButton, resetPasswordCommand);
            com.mvvm.binding.adapter.view.ViewBindingAdapters.setClickCommand(this.phoneLabel, switchToPhoneCommand);
            com.mvvm.binding.adapter.view.ViewBindingAdapters.setClickCommand(this.codeLabel, openWebsiteCommand);
            com.mvvm.binding.adapter.edittext.EditTextBindingAdapters.setTextChangedCommands(this.emailEdit, (com.mvvm.binding.command.Command) null, (com.mvvm.binding.command.Command) null, verificationCodeChangedCommand);
            com.mvvm.binding.adapter.view.ViewBindingAdapters.setClickCommand(this.emailLabel, sendVerificationCodeCommand);
            com.mvvm.binding.adapter.view.ViewBindingAdapters.setClickCommand(this.emailButton, resetByEmailCommand);
            com.mvvm.binding.adapter.view.ViewBindingAdapters.setClickCommand(this.emailHint, switchToEmailCommand);
            com.mvvm.binding.adapter.edittext.EditTextBindingAdapters.setTextChangedCommands(this.passwordEdit, (com.mvvm.binding.command.Command) null, (com.mvvm.binding.command.Command) null, passwordChangedCommand);
            com.mvvm.binding.adapter.view.ViewBindingAdapters.setClickCommand(this.passwordCheck, togglePasswordVisibleCommand);
            com.mvvm.binding.adapter.edittext.EditTextBindingAdapters.setTextChangedCommands(this.confirmEdit, (com.mvvm.binding.command.Command) null, (com.mvvm.binding.command.Command) null, confirmPasswordChangedCommand);
            com.mvvm.binding.adapter.view.ViewBindingAdapters.setClickCommand(this.confirmCheck, toggleConfirmPasswordVisibleCommand);
        }
        if ((dirtyFlags & 0xcc0L) != 0) {
            this.phoneButton.setEnabled(phoneButtonEnabled);
        }
        // codeButton's enabled state depends on emailValid alone.
        if ((dirtyFlags & 0xc01L) != 0) {
            this.codeButton.setEnabled(emailValidViewModelPasswordVisibleGetBoolean);
        }
        if ((dirtyFlags & 0xd00L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.codeLabel, hintMessage);
        }
        // emailLabel gets its enabled state here and its text from verificationCodeButtonText
        // below, each under its own mask.
        if ((dirtyFlags & 0xe08L) != 0) {
            this.emailLabel.setEnabled(verificationCodeEnabled);
        }
        if ((dirtyFlags & 0xc10L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.emailLabel, viewModelVerificationCodeButtonTextGet);
        }
        if ((dirtyFlags & 0xc0aL) != 0) {
            this.emailButton.setEnabled(emailButtonEnabled);
        }
        if ((dirtyFlags & 0xc20L) != 0) {
            // passwordVisible drives passwordEdit and passwordCheck. confirmEdit and confirmCheck
            // follow confirmPasswordVisible only.
            EditTextBinder.setPasswordVisible(this.passwordEdit, passwordValidPasswordVisibleBoolean);
            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.passwordCheck, passwordValidPasswordVisibleBoolean);
        }
        // Applies the same pair of updates as the block above, driven by confirmPasswordVisible
        // through slot 2.
        if ((dirtyFlags & 0xc04L) != 0) {
            EditTextBinder.setPasswordVisible(this.confirmEdit, confirmPasswordVisibleBoolean_1);
            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.confirmCheck, confirmPasswordVisibleBoolean_1);
        }
    }
}

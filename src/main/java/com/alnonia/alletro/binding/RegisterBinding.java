/*
 * Binds a registration screen with a phone panel and an email panel to a RegisterViewModel. Nine
 * observables in slots 0 to 8 drive enabled states, check states, password visibility and one
 * text, while the model's commands are attached to inputs and clickable views once per model.
 * Observable changes reach onFieldChange, which turns each slot into one dirty bit; setViewModel
 * and invalidateAll set their own bits, and all of them request a rebind. executeBindings clears
 * the bits under the lock and reads each observable whose mask is hit. It records boolean results
 * as extra bits in a local copy and uses them to read further observables only when an AND
 * condition needs them. It then updates only the views whose masks are hit.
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
import com.alnonia.alletro.viewmodel.edittext.EditTextBinder;
import com.alnonia.alletro.viewmodel.membercenter.RegisterViewModel;

public class RegisterBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps four layout ids to binding indexes 16 to 19. The static block fills the map before any
     * instance exists, and executeBindings never touches those four views.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    public final LinearLayout phoneCompleteLayout;
    public final LinearLayout phoneStartLayout;
    // Bits 0x1-0x100 track the observed view model fields, 0x200 the view model itself, 0x400 a full invalidation.
    private long dirtyFlags;
    private final RelativeLayout rootLayout;
    private final EditText phoneInput;
    private final EditText passwordInput;
    private final EditText codeInput;
    private final CheckBox phoneAgreeCheckBox;
    private final EditText confirmPasswordInput;
    private final Button sendCodeButton;
    private final TextView sendCodeHint;
    private final EditText emailInput;
    private final TextView emailSendHint;
    private final Button emailSendButton;
    private final TextView emailHint;
    private final EditText emailCodeInput;
    private final CheckBox emailAgreeCheckBox;
    private final EditText emailPasswordInput;
    private final Button emailRegisterButton;
    public final RelativeLayout emailLayout;
    public final RelativeLayout phoneLayout;
    /**
     * May be null. Every read in executeBindings then falls back to null commands, false booleans
     * and null text.
     */
    private RegisterViewModel viewModel;

    static {
        viewsWithIds.put(R.id.rl_register_by_phone, 16);
        viewsWithIds.put(R.id.ll_register_by_phone_start, 17);
        viewsWithIds.put(R.id.ll_register_by_phone_complete, 18);
        viewsWithIds.put(R.id.rl_register_by_email, 19);
    }

    public RegisterBinding(DataBindingComponent bindingComponent, View root) {
        // Nine observable slots, 0 to 8, one for each localFieldId case in onFieldChange.
        super(bindingComponent, root, 9);
        // invalidateAll below replaces this with 0x400.
        this.dirtyFlags = -1L;
        // Twenty views in all: indexes 0 to 15 are assigned below, and indexes 16 to 19 come
        // through viewsWithIds.
        Object[] bindings = mapBindings(bindingComponent, root, 20, includes, viewsWithIds);
        this.phoneCompleteLayout = (LinearLayout) bindings[18];
        this.phoneStartLayout = (LinearLayout) bindings[17];
        this.rootLayout = (RelativeLayout) bindings[0];
        // Tags are cleared only on indexes 0 to 15; the four layouts found by id are left as they
        // are.
        this.rootLayout.setTag(null);
        this.phoneInput = (EditText) bindings[1];
        this.phoneInput.setTag(null);
        this.passwordInput = (EditText) bindings[10];
        this.passwordInput.setTag(null);
        this.codeInput = (EditText) bindings[11];
        this.codeInput.setTag(null);
        this.phoneAgreeCheckBox = (CheckBox) bindings[12];
        this.phoneAgreeCheckBox.setTag(null);
        this.confirmPasswordInput = (EditText) bindings[13];
        this.confirmPasswordInput.setTag(null);
        this.sendCodeButton = (Button) bindings[14];
        this.sendCodeButton.setTag(null);
        this.sendCodeHint = (TextView) bindings[15];
        this.sendCodeHint.setTag(null);
        this.emailInput = (EditText) bindings[2];
        this.emailInput.setTag(null);
        this.emailSendHint = (TextView) bindings[3];
        this.emailSendHint.setTag(null);
        this.emailSendButton = (Button) bindings[4];
        this.emailSendButton.setTag(null);
        this.emailHint = (TextView) bindings[5];
        this.emailHint.setTag(null);
        this.emailCodeInput = (EditText) bindings[6];
        this.emailCodeInput.setTag(null);
        this.emailAgreeCheckBox = (CheckBox) bindings[7];
        this.emailAgreeCheckBox.setTag(null);
        this.emailPasswordInput = (EditText) bindings[8];
        this.emailPasswordInput.setTag(null);
        this.emailRegisterButton = (Button) bindings[9];
        this.emailRegisterButton.setTag(null);
        this.emailLayout = (RelativeLayout) bindings[19];
        this.phoneLayout = (RelativeLayout) bindings[16];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Every first-level mask in executeBindings contains 0x400, so this bit alone starts a
            // complete pass. For example, with a model whose booleans are all true, one pass reads
            // all nine observables and sets every view.
            this.dirtyFlags = 1024L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true while any source bit is waiting for executeBindings.
            if (this.dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 30 is the only variable this binding takes; any other id returns false and changes
        // nothing.
        if (30 == variableId) {
            setViewModel((RegisterViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(RegisterViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // 0x200 is in every first-level mask, just like 0x400. A new model therefore re-reads
            // its observables and rewires all commands, as a full invalidation would.
            this.dirtyFlags |= 512L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each case number is the slot passed to updateRegistration for that observable, and its
        // handler sets bit 1 << slot. For example, case 5 is verifyButtonText and sets 32.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelEmailValid((ObservableBoolean) object, fieldId);
            case 1:
                return onChangeViewModelVerificationCodeValid((ObservableBoolean) object, fieldId);
            case 2:
                return onChangeViewModelPhonePanelVisible((ObservableBoolean) object, fieldId);
            case 3:
                return onChangeViewModelAccountValid((ObservableBoolean) object, fieldId);
            case 4:
                return onChangeViewModelEmailPanelVisible((ObservableBoolean) object, fieldId);
            case 5:
                return onChangeViewModelVerifyButtonText((ObservableField) object, fieldId);
            case 6:
                return onChangeViewModelInviteCodeProvided((ObservableBoolean) object, fieldId);
            case 7:
                return onChangeViewModelPasswordValid((ObservableBoolean) object, fieldId);
            case 8:
                return onChangeViewModelVerifyButtonEnabled((ObservableBoolean) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeViewModelEmailValid(ObservableBoolean viewModelEmailValid, int fieldId) {
        // As in every handler here, only BR._all counts; any other field id returns false and sets
        // no bit.
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        return true;
    }

    private boolean onChangeViewModelVerificationCodeValid(ObservableBoolean viewModelVerificationCodeValid, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }
        return true;
    }

    private boolean onChangeViewModelPhonePanelVisible(ObservableBoolean viewModelPhonePanelVisible, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 4L;
        }
        return true;
    }

    private boolean onChangeViewModelAccountValid(ObservableBoolean viewModelAccountValid, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 8L;
        }
        return true;
    }

    private boolean onChangeViewModelEmailPanelVisible(ObservableBoolean viewModelEmailPanelVisible, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 16L;
        }
        return true;
    }

    private boolean onChangeViewModelVerifyButtonText(ObservableField<String> viewModelVerifyButtonText, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 32L;
        }
        return true;
    }

    private boolean onChangeViewModelInviteCodeProvided(ObservableBoolean viewModelInviteCodeProvided, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 64L;
        }
        return true;
    }

    private boolean onChangeViewModelPasswordValid(ObservableBoolean viewModelPasswordValid, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 128L;
        }
        return true;
    }

    private boolean onChangeViewModelVerifyButtonEnabled(ObservableBoolean viewModelVerifyButtonEnabled, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 256L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Copies and clears under the lock. Bits set by callbacks during this pass wait for the
        // next one, and the derived bits added below (0x800 and up) live only in this local copy.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        RegisterViewModel viewModel = this.viewModel;
        com.mvvm.binding.command.Command viewModelSubmitCommand;
        com.mvvm.binding.command.Command<String> viewModelEmailInputCommand;
        com.mvvm.binding.command.Command<String> viewModelAccountInputCommand;
        com.mvvm.binding.command.Command<String> viewModelPasswordInputCommand;
        com.mvvm.binding.command.Command<String> viewModelVerificationCodeInputCommand;
        com.mvvm.binding.command.Command<String> viewModelInviteCodeInputCommand;
        com.mvvm.binding.command.Command viewModelTogglePanelCommand;
        com.mvvm.binding.command.Command viewModelSwitchToPhoneCommand;
        com.mvvm.binding.command.Command viewModelSwitchToEmailCommand;
        boolean viewModelEmailValidGet;
        boolean viewModelAccountValidGet;
        boolean viewModelPasswordValidGet;
        com.mvvm.binding.command.Command viewModelCheckVerificationCodeCommand;
        com.mvvm.binding.command.Command viewModelCheckUserNameCommand;
        boolean viewModelPhonePanelVisibleGet;
        boolean viewModelEmailPanelVisibleGet;
        ObservableBoolean viewModelPasswordValid;
        String viewModelVerifyButtonTextGet;
        // 0x7ff is the union of the eleven source bits. When none is set, every output stays null
        // or false, and no later mask can hit.
        if ((dirtyFlags & 0x7ffL) != 0L) {
            // 0x6c1 is emailValid (0x1), inviteCodeProvided (0x40), passwordValid (0x80), view model
            // (0x200) and invalidation (0x400). These are the inputs of the send-code button
            // state.
            long emailValidFlags = dirtyFlags & 0x6c1L;
            if (emailValidFlags != 0L) {
                ObservableBoolean viewModelEmailValid;
                if (viewModel != null) {
                    viewModelEmailValid = viewModel.emailValid;
                } else {
                    viewModelEmailValid = null;
                }
                // Registering slot 0 here keeps the listener on the model's current emailValid
                // field; a null model or field yields false.
                updateRegistration(0, viewModelEmailValid);
                if (viewModelEmailValid != null) {
                    viewModelEmailValidGet = viewModelEmailValid.get();
                } else {
                    viewModelEmailValidGet = false;
                }
                if (emailValidFlags != 0L) {
                    if (viewModelEmailValidGet) {
                        // 0x100000 records emailValid true and 0x80000 records false. Only the
                        // true case reads passwordValid again further down.
                        dirtyFlags |= 0x100000L;
                    } else {
                        dirtyFlags |= 0x80000L;
                    }
                }
            } else {
                viewModelEmailValidGet = false;
            }
            // With a null model, every command stays null and null is what gets handed to the
            // adapters below.
            if ((dirtyFlags & 0x600L) != 0L && viewModel != null) {
                viewModelAccountInputCommand = viewModel.accountInputCommand;
                viewModelPasswordInputCommand = viewModel.passwordInputCommand;
                viewModelVerificationCodeInputCommand = viewModel.verificationCodeInputCommand;
                viewModelInviteCodeInputCommand = viewModel.inviteCodeInputCommand;
                viewModelTogglePanelCommand = viewModel.togglePanelCommand;
                viewModelCheckUserNameCommand = viewModel.checkUserNameCommand;
                viewModelSwitchToPhoneCommand = viewModel.switchToPhoneCommand;
                viewModelSwitchToEmailCommand = viewModel.switchToEmailCommand;
                viewModelEmailInputCommand = viewModel.emailInputCommand;
                viewModelSubmitCommand = viewModel.registerCommand;
                viewModelCheckVerificationCodeCommand = viewModel.checkVerificationCodeCommand;
            } else {
                viewModelCheckVerificationCodeCommand = null;
                viewModelSubmitCommand = null;
                viewModelAccountInputCommand = null;
                viewModelPasswordInputCommand = null;
                viewModelVerificationCodeInputCommand = null;
                viewModelInviteCodeInputCommand = null;
                viewModelTogglePanelCommand = null;
                viewModelCheckUserNameCommand = null;
                viewModelSwitchToPhoneCommand = null;
                viewModelSwitchToEmailCommand = null;
                viewModelEmailInputCommand = null;
            }
            // 0x604 is phonePanelVisible, model or invalidation. This value is used only for
            // emailCodeInput and emailAgreeCheckBox.
            if ((dirtyFlags & 0x604L) != 0L) {
                ObservableBoolean viewModelPhonePanelVisible;
                if (viewModel != null) {
                    viewModelPhonePanelVisible = viewModel.phonePanelVisible;
                } else {
                    viewModelPhonePanelVisible = null;
                }
                updateRegistration(2, viewModelPhonePanelVisible);
                if (viewModelPhonePanelVisible != null) {
                    viewModelPhonePanelVisibleGet = viewModelPhonePanelVisible.get();
                } else {
                    viewModelPhonePanelVisibleGet = false;
                }
            } else {
                viewModelPhonePanelVisibleGet = false;
            }
            // 0x70a adds verificationCodeValid (0x2) and verifyButtonEnabled (0x100) to
            // accountValid's own bit. Each output that ANDs accountValid with one of those
            // partners must be recomputed when the partner changes, and that needs accountValid
            // again.
            if ((dirtyFlags & 0x70aL) != 0L) {
                ObservableBoolean viewModelAccountValid;
                if (viewModel != null) {
                    viewModelAccountValid = viewModel.accountValid;
                } else {
                    viewModelAccountValid = null;
                }
                updateRegistration(3, viewModelAccountValid);
                if (viewModelAccountValid != null) {
                    viewModelAccountValidGet = viewModelAccountValid.get();
                } else {
                    viewModelAccountValidGet = false;
                }
                // 0x1000 and 0x800 record accountValid true and false for the send-email button.
                // Only 0x1000 leads to verificationCodeValid being read.
                if ((dirtyFlags & 0x60aL) != 0L) {
                    if (viewModelAccountValidGet) {
                        dirtyFlags |= 0x1000L;
                    } else {
                        dirtyFlags |= 0x800L;
                    }
                }
                // 0x10000 and 0x8000 record the same value for the email send hint. Only 0x10000
                // leads to verifyButtonEnabled being read.
                if ((dirtyFlags & 0x708L) != 0L) {
                    dirtyFlags = viewModelAccountValidGet ? dirtyFlags | 0x10000L : dirtyFlags | 0x8000L;
                }
            } else {
                viewModelAccountValidGet = false;
            }
            // Read only to set codeInput's password visibility and phoneAgreeCheckBox's checked
            // state.
            if ((dirtyFlags & 0x610L) != 0L) {
                ObservableBoolean viewModelEmailPanelVisible;
                if (viewModel != null) {
                    viewModelEmailPanelVisible = viewModel.emailPanelVisible;
                } else {
                    viewModelEmailPanelVisible = null;
                }
                updateRegistration(4, viewModelEmailPanelVisible);
                if (viewModelEmailPanelVisible != null) {
                    viewModelEmailPanelVisibleGet = viewModelEmailPanelVisible.get();
                } else {
                    viewModelEmailPanelVisibleGet = false;
                }
            } else {
                viewModelEmailPanelVisibleGet = false;
            }
            // 0x620 is verifyButtonText, model or invalidation; a null model or field gives
            // emailSendHint null text.
            if ((dirtyFlags & 0x620L) != 0L) {
                ObservableField<String> viewModelVerifyButtonText;
                if (viewModel != null) {
                    viewModelVerifyButtonText = viewModel.verifyButtonText;
                } else {
                    viewModelVerifyButtonText = null;
                }
                updateRegistration(5, viewModelVerifyButtonText);
                if (viewModelVerifyButtonText != null) {
                    viewModelVerifyButtonTextGet = viewModelVerifyButtonText.get();
                } else {
                    viewModelVerifyButtonTextGet = null;
                }
            } else {
                viewModelVerifyButtonTextGet = null;
            }
            // 0x6c0 is the send-code mask without emailValid: passwordValid, inviteCodeProvided,
            // model and invalidation. These are the inputs of emailRegisterButton.
            long passwordValidFlags = dirtyFlags & 0x6c0L;
            if (passwordValidFlags != 0L) {
                if (viewModel != null) {
                    viewModelPasswordValid = viewModel.passwordValid;
                } else {
                    viewModelPasswordValid = null;
                }
                updateRegistration(7, viewModelPasswordValid);
                if (viewModelPasswordValid != null) {
                    viewModelPasswordValidGet = viewModelPasswordValid.get();
                } else {
                    viewModelPasswordValidGet = false;
                }
                if (passwordValidFlags != 0L) {
                    // 0x40000 marks passwordValid true, which later forces inviteCodeProvided to be read.
                    dirtyFlags = viewModelPasswordValidGet ? dirtyFlags | 0x40000L : dirtyFlags | 0x20000L;
                }
            } else {
                viewModelPasswordValid = null;
                viewModelPasswordValidGet = false;
            }
        } else {
            // Gives every local a value, as Java's definite assignment requires. Since no source
            // bit is set, none of the masks below can hit.
            viewModelSubmitCommand = null;
            viewModelEmailInputCommand = null;
            viewModelCheckVerificationCodeCommand = null;
            viewModelAccountInputCommand = null;
            viewModelPasswordInputCommand = null;
            viewModelVerificationCodeInputCommand = null;
            viewModelInviteCodeInputCommand = null;
            viewModelTogglePanelCommand = null;
            viewModelCheckUserNameCommand = null;
            viewModelSwitchToPhoneCommand = null;
            viewModelPasswordValid = null;
            viewModelSwitchToEmailCommand = null;
            viewModelVerifyButtonTextGet = null;
            viewModelEmailValidGet = false;
            viewModelAccountValidGet = false;
            viewModelPasswordValidGet = false;
            viewModelEmailPanelVisibleGet = false;
            viewModelPhonePanelVisibleGet = false;
        }
        boolean viewModelVerificationCodeValidGet;
        // verificationCodeValid is read, and slot 1 registered, only when accountValid was true. In no other
        // case does the send-email condition depend on it.
        if ((dirtyFlags & 0x1000L) != 0L) {
            ObservableBoolean viewModelVerificationCodeValid;
            if (viewModel != null) {
                viewModelVerificationCodeValid = viewModel.verificationCodeValid;
            } else {
                viewModelVerificationCodeValid = null;
            }
            updateRegistration(1, viewModelVerificationCodeValid);
            if (viewModelVerificationCodeValid != null) {
                viewModelVerificationCodeValidGet = viewModelVerificationCodeValid.get();
            } else {
                viewModelVerificationCodeValidGet = false;
            }
        } else {
            viewModelVerificationCodeValidGet = false;
        }
        // With emailValid true, passwordValid is fetched here as well. The send-code condition
        // needs it even when only slot 0 changed and 0x6c0 was clear.
        if ((dirtyFlags & 0x100000L) != 0L) {
            if (viewModel != null) {
                viewModelPasswordValid = viewModel.passwordValid;
            }
            // With a null model the field keeps the null assigned above, so passwordValidGet stays
            // false.
            updateRegistration(7, viewModelPasswordValid);
            if (viewModelPasswordValid != null) {
                viewModelPasswordValidGet = viewModelPasswordValid.get();
            }
            // When 0x6c0 is clear, no 0x40000 or 0x20000 bit is added. Example: only emailValid
            // changed and it is true; passwordValid is read here, but inviteCodeProvided then
            // depends on 0x4000 alone.
            if ((dirtyFlags & 0x6c0L) != 0L) {
                if (viewModelPasswordValidGet) {
                    dirtyFlags |= 0x40000L;
                } else {
                    dirtyFlags |= 0x20000L;
                }
            }
        }
        boolean viewModelVerifyButtonEnabledGet;
        // 0x10000 was set only when accountValid was true and one of 0x708's bits was set.
        if ((dirtyFlags & 0x10000L) != 0L) {
            ObservableBoolean viewModelVerifyButtonEnabled;
            if (viewModel != null) {
                viewModelVerifyButtonEnabled = viewModel.verifyButtonEnabled;
            } else {
                viewModelVerifyButtonEnabled = null;
            }
            updateRegistration(8, viewModelVerifyButtonEnabled);
            if (viewModelVerifyButtonEnabled != null) {
                viewModelVerifyButtonEnabledGet = viewModelVerifyButtonEnabled.get();
            } else {
                viewModelVerifyButtonEnabledGet = false;
            }
        } else {
            viewModelVerifyButtonEnabledGet = false;
        }
        // Computes accountValid AND verificationCodeValid. It is false whenever its inputs did not change,
        // and in that case it is never applied.
        boolean accountValidAndVerificationCodeValid = (dirtyFlags & 0x60aL) != 0L ? !viewModelAccountValidGet ? false : viewModelVerificationCodeValidGet : false;
        // Keeps verifyButtonEnabled only when accountValid is true and its inputs changed, so the hint is
        // enabled only for a valid account with verifyButtonEnabled set.
        if ((dirtyFlags & 0x708L) == 0L || !viewModelAccountValidGet) {
            viewModelVerifyButtonEnabledGet = false;
        }
        // 0x6c1 contains no derived bit, so this gives the same value as the mask tested at the
        // top.
        long emailValidFlags = dirtyFlags & 0x6c1L;
        boolean emailValidAndPasswordValid;
        if (emailValidFlags != 0L) {
            if (viewModelEmailValidGet) {
                // Example: emailValid true and passwordValid false give false and bit 0x2000.
                // Since 0x40000 is not set either, inviteCodeProvided is not read.
                emailValidAndPasswordValid = viewModelPasswordValidGet;
            } else {
                emailValidAndPasswordValid = false;
            }
            if (emailValidFlags != 0L) {
                dirtyFlags = emailValidAndPasswordValid ? dirtyFlags | 0x4000L : dirtyFlags | 0x2000L;
            }
        } else {
            emailValidAndPasswordValid = false;
        }
        boolean viewModelInviteCodeProvidedGet;
        // inviteCodeProvided is read when passwordValid is true (0x40000) or when emailValid and
        // passwordValid are both true (0x4000). Otherwise both button conditions are already false.
        if ((dirtyFlags & 0x44000L) != 0L) {
            ObservableBoolean viewModelInviteCodeProvided;
            if (viewModel != null) {
                viewModelInviteCodeProvided = viewModel.inviteCodeProvided;
            } else {
                viewModelInviteCodeProvided = null;
            }
            updateRegistration(6, viewModelInviteCodeProvided);
            if (viewModelInviteCodeProvided != null) {
                viewModelInviteCodeProvidedGet = viewModelInviteCodeProvided.get();
            } else {
                viewModelInviteCodeProvidedGet = false;
            }
        } else {
            viewModelInviteCodeProvidedGet = false;
        }
        // Same mask as emailValidFlags; it also gates the setEnabled call on sendCodeButton below.
        long sendCodeFlags = dirtyFlags & 0x6c1L;
        // Example: emailValid, passwordValid and inviteCodeProvided all true gives true. Any one false
        // gives false.
        boolean sendCodeEnabled = sendCodeFlags != 0L && emailValidAndPasswordValid ? viewModelInviteCodeProvidedGet : false;
        long emailRegisterFlags = dirtyFlags & 0x6c0L;
        // Computes passwordValid AND inviteCodeProvided, or false when none of 0x6c0 changed.
        boolean emailRegisterEnabled = emailRegisterFlags != 0L ? viewModelPasswordValidGet ? viewModelInviteCodeProvidedGet : false : false;
        // Runs only on a new view model or full invalidation. Some views share one value; for
        // example, both agree check boxes take togglePanelCommand.
        if ((dirtyFlags & 0x600L) != 0L) {
            com.mvvm.binding.command.Command nullCommand = (com.mvvm.binding.command.Command) null;
            // Each input gets only the third of its three command arguments; the first two are
            // always null here.
            com.mvvm.binding.adapter.edittext.EditTextBindingAdapters.setTextChangedCommands(this.phoneInput, nullCommand, nullCommand, viewModelAccountInputCommand);
            com.mvvm.binding.adapter.edittext.EditTextBindingAdapters.setTextChangedCommands(this.passwordInput, nullCommand, nullCommand, viewModelEmailInputCommand);
            com.mvvm.binding.adapter.edittext.EditTextBindingAdapters.setTextChangedCommands(this.codeInput, nullCommand, nullCommand, viewModelPasswordInputCommand);
            com.mvvm.binding.adapter.view.ViewBindingAdapters.setClickCommand(this.phoneAgreeCheckBox, viewModelTogglePanelCommand);
            com.mvvm.binding.adapter.edittext.EditTextBindingAdapters.setTextChangedCommands(this.confirmPasswordInput, nullCommand, nullCommand, viewModelInviteCodeInputCommand);
            // sendCodeButton and emailRegisterButton both run registerCommand, held in
            // viewModelSubmitCommand.
            com.mvvm.binding.adapter.view.ViewBindingAdapters.setClickCommand(this.sendCodeButton, viewModelSubmitCommand);
            com.mvvm.binding.adapter.view.ViewBindingAdapters.setClickCommand(this.sendCodeHint, viewModelSwitchToPhoneCommand);
            com.mvvm.binding.adapter.edittext.EditTextBindingAdapters.setTextChangedCommands(this.emailInput, nullCommand, nullCommand, viewModelVerificationCodeInputCommand);
            com.mvvm.binding.adapter.view.ViewBindingAdapters.setClickCommand(this.emailSendHint, viewModelCheckUserNameCommand);
            com.mvvm.binding.adapter.view.ViewBindingAdapters.setClickCommand(this.emailSendButton, viewModelCheckVerificationCodeCommand);
            com.mvvm.binding.adapter.view.ViewBindingAdapters.setClickCommand(this.emailHint, viewModelSwitchToEmailCommand);
            com.mvvm.binding.adapter.edittext.EditTextBindingAdapters.setTextChangedCommands(this.emailCodeInput, nullCommand, nullCommand, viewModelPasswordInputCommand);
            com.mvvm.binding.adapter.view.ViewBindingAdapters.setClickCommand(this.emailAgreeCheckBox, viewModelTogglePanelCommand);
            com.mvvm.binding.adapter.edittext.EditTextBindingAdapters.setTextChangedCommands(this.emailPasswordInput, nullCommand, nullCommand, viewModelInviteCodeInputCommand);
            com.mvvm.binding.adapter.view.ViewBindingAdapters.setClickCommand(this.emailRegisterButton, viewModelSubmitCommand);
        }
        // 0x610 means emailPanelVisible, view model or invalidation changed.
        if ((dirtyFlags & 0x610L) != 0L) {
            // The phone panel's codeInput and phoneAgreeCheckBox follow emailPanelVisible, while
            // the email panel's pair below follows phonePanelVisible.
            EditTextBinder.setPasswordVisible(this.codeInput, viewModelEmailPanelVisibleGet);
            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.phoneAgreeCheckBox, viewModelEmailPanelVisibleGet);
        }
        if (sendCodeFlags != 0L) {
            // Example: only emailValid changed (0x1). It is true, so 0x100000 pulls in
            // passwordValid; that is true, giving 0x4000, which pulls in inviteCodeProvided. The
            // button then takes inviteCodeProvided's value.
            this.sendCodeButton.setEnabled(sendCodeEnabled);
        }
        if ((dirtyFlags & 0x708L) != 0L) {
            // Example: accountValid true and verifyButtonEnabled true enable the hint.
            // accountValid false disables it whatever verifyButtonEnabled holds.
            this.emailSendHint.setEnabled(viewModelVerifyButtonEnabledGet);
        }
        if ((dirtyFlags & 0x620L) != 0L) {
            // The hint's text and enabled state use different masks, so a verifyButtonText change
            // alone (0x20) leaves its enabled state untouched.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.emailSendHint, viewModelVerifyButtonTextGet);
        }
        if ((dirtyFlags & 0x60aL) != 0L) {
            // Example: only verificationCodeValid changed (0x2). 0x70a hits, so accountValid is
            // re-read; if it is true, 0x1000 brings in verificationCodeValid and the button takes
            // that value, otherwise it is disabled.
            this.emailSendButton.setEnabled(accountValidAndVerificationCodeValid);
        }
        if ((dirtyFlags & 0x604L) != 0L) {
            // Mirrors the pair above with the other panel flag; both lines are skipped unless
            // 0x604 hits.
            EditTextBinder.setPasswordVisible(this.emailCodeInput, viewModelPhonePanelVisibleGet);
            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.emailAgreeCheckBox, viewModelPhonePanelVisibleGet);
        }
        if (emailRegisterFlags != 0L) {
            // Example: passwordValid true and inviteCodeProvided false disable this button.
            // emailValid plays no part here, unlike for sendCodeButton.
            this.emailRegisterButton.setEnabled(emailRegisterEnabled);
        }
    }
}

/*
 * Two-way binding between a NicknameViewModel and an edit screen made of an avatar image view and
 * two EditTexts. executeBindings reads the model's observable nickName, signature and avatarUri,
 * registers each so later changes reach onFieldChange, and writes them to the views along with the
 * avatar's click command. In the other direction, two InverseBindingListeners installed on the
 * EditTexts copy typed text back into nickName and signature. dirtyFlags decides which parts
 * rerun: bits 0x1, 0x2 and 0x4 for the three fields, 0x8 for a new model and 0x10 for a full
 * invalidation.
 */
package com.alnonia.alletro.binding;

import android.databinding.DataBindingComponent;
import android.databinding.InverseBindingListener;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.net.Uri;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.alnonia.alletro.viewmodel.membercenter.NicknameViewModel;

public class MemberInfoEditBinding extends ViewDataBinding {
    
    // views
    private final LinearLayout rootLayout;
    private final EditText nameEdit;
    private final EditText emailEdit;
    private final SimpleDraweeView avatarView;

    private NicknameViewModel viewModel;
    private long dirtyFlags = -1;

    public MemberInfoEditBinding(DataBindingComponent bindingComponent, View root) {
        // Three local field slots, matching updateRegistration ids 0 to 2.
        super(bindingComponent, root, 3);
        // Slot 0 is the root, 1 the avatar, 2 the nickname field and 3 the signature field; no ids
        // or includes are needed.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, includes, viewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nameEdit = (EditText) bindings[2];
        this.nameEdit.setTag(null);
        this.emailEdit = (EditText) bindings[3];
        this.emailEdit.setTag(null);
        this.avatarView = (SimpleDraweeView) bindings[1];
        this.avatarView.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // 0x10 alone still satisfies every mask in executeBindings, and it is the only bit
            // that installs the text watchers.
            this.dirtyFlags = 16;
        }
        requestRebind();
    }

    @Override public boolean hasPendingBindings() {
        synchronized (this) {
            // 在数据绑定布局中，数据绑定规则和视图相关的更新被设置为脏的，表明他们的值
            // 在下一个绑定执行期间需要去计算。脏值保留在脏标记字段的位中。当进行绑定规则
            // 计算时（比如计算变量或改变UI），脏标记就会被检查，然后标记会被清除。
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 30 is the only id accepted; any other returns false and leaves the binding untouched.
        if (30 == variableId) {
            setViewModel((NicknameViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(NicknameViewModel viewModel) {
        // The model is assigned before the flag is set, so the rebind that follows reads the new
        // model.
        this.viewModel = viewModel;
        synchronized (this) {
            // 0x8 is in every read mask (0x18, 0x19, 0x1a, 0x1c) but not in 0x10, so a new model
            // refreshes all values without reinstalling the watchers.
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        NicknameViewModel viewModel = this.viewModel;
        ObservableField<String> viewModelNickName = null;
        String viewModelNickNameGet = null;
        ObservableField<Uri> viewModelAvatarUri = null;
        Uri viewModelAvatarUriGet = null;
        ObservableField<String> viewModelSignature = null;
        String viewModelSignatureGet = null;
        com.mvvm.binding.command.Command viewModelChangeAvatarCommand = null;

        // 0x1f is the union of all five bits, so any dirty bit enters this block.
        if ((dirtyFlags & 0x1fL) != 0) {


                // 0x19 means a signature change, a new model or a full invalidation. For example,
                // after only the signature changes the flags are 0x1, so 0x19 matches while 0x18,
                // 0x1a and 0x1c do not, and only the signature field is rewritten.
                if ((dirtyFlags & 0x19L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.signature
                            viewModelSignature = viewModel.signature;
                        }
                        // Called even with null, so switching to a model without a signature
                        // releases the earlier registration in slot 0.
                        updateRegistration(0, viewModelSignature);

                        if (viewModelSignature != null) {
                            // read viewModel.signature.get()
                            viewModelSignatureGet = viewModelSignature.get();
                        }
                }
                // The command is a plain field with no observable slot, so only a new model or a
                // full invalidation rereads it.
                if ((dirtyFlags & 0x18L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.changeAvatarCommand
                            viewModelChangeAvatarCommand = viewModel.changeAvatarCommand;
                        }
                }
                if ((dirtyFlags & 0x1aL) != 0) {

                        if (viewModel != null) {
                            // read viewModel.avatarUri
                            viewModelAvatarUri = viewModel.avatarUri;
                        }
                        // Slot 1 tracks avatarUri; a change there sets 0x2, which reruns this
                        // block and the image update.
                        updateRegistration(1, viewModelAvatarUri);

                        if (viewModelAvatarUri != null) {
                            // read viewModel.avatarUri.get()
                            viewModelAvatarUriGet = viewModelAvatarUri.get();
                        }
                }
                if ((dirtyFlags & 0x1cL) != 0) {

                        if (viewModel != null) {
                            // read viewModel.nickName
                            viewModelNickName = viewModel.nickName;
                        }
                        updateRegistration(2, viewModelNickName);

                        if (viewModelNickName != null) {
                            // read viewModel.nickName.get()
                            viewModelNickNameGet = viewModelNickName.get();
                        }
                }
        }
        // Each write uses the same mask as its read, so a local is never left null merely because
        // its read was skipped.
        if ((dirtyFlags & 0x18L) != 0) {

            com.mvvm.binding.adapter.view.ViewBindingAdapters.setClickCommand(this.avatarView, viewModelChangeAvatarCommand);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            com.mvvm.binding.adapter.image.DraweeBindingAdapters.setImageUri(this.avatarView, viewModelAvatarUriGet);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            TextViewBindingAdapter.setText(this.nameEdit, viewModelNickNameGet);
        }
        // Watchers are installed only on a full invalidation, such as the first pass after
        // construction, not on every model change.
        if ((dirtyFlags & 0x10L) != 0) {

                // Only the after-change slot is filled, with the inverse listener, so editing the
                // text pushes it into nickName.
                TextViewBindingAdapter.setTextWatcher(this.nameEdit, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, nameEditandroidTextAttrChanged);
                TextViewBindingAdapter.setTextWatcher(this.emailEdit, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, emailEditandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            TextViewBindingAdapter.setText(this.emailEdit, viewModelSignatureGet);
        }
    }
    
    /**
     * Local id 0 is signature, 1 is avatarUri and 2 is nickName.
     */
    @Override protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        switch (localFieldId) {
            case 0: {
                return onChangeViewModelSignature((ObservableField<String>) object, fieldId);
            }
            case 1: {
                return onChangeViewModelAvatarUri((ObservableField<Uri>) object, fieldId);
            }
            case 2: {
                return onChangeViewModelNickName((ObservableField<String>) object, fieldId);
            }
        }
        return false;
    }
    private boolean onChangeViewModelSignature(ObservableField<String> viewModelSignature, int fieldId) {
        // Only BR._all counts; returning true reports that this binding became dirty.
        if (fieldId == com.alnonia.alletro.BR._all) {
            synchronized (this) {
                    this.dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAvatarUri(ObservableField<Uri> viewModelAvatarUri, int fieldId) {
        if (fieldId == com.alnonia.alletro.BR._all) {
            synchronized (this) {
                    this.dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelNickName(ObservableField<String> viewModelNickName, int fieldId) {
        if (fieldId == com.alnonia.alletro.BR._all) {
            synchronized (this) {
                    this.dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs when nameEdit's text changes: it reads the current text and writes it into
     * viewModel.nickName, doing nothing if the model or the field is null.
     */
    private InverseBindingListener nameEditandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.nickName.get()
            //         is viewModel.nickName.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(nameEdit);
            // localize variables for thread safety
            // viewModel.nickName
            ObservableField<String> viewModelNickName = null;
            // viewModel.nickName != null
            boolean viewModelNickNameJavaLangObjectNull = false;
            // viewModel
            NicknameViewModel viewModel = MemberInfoEditBinding.this.viewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            // Works on a local copy of the model, so a concurrent setViewModel cannot swap it
            // between the null check and the set.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelNickName = viewModel.nickName;

                viewModelNickNameJavaLangObjectNull = (viewModelNickName) != (null);
                if (viewModelNickNameJavaLangObjectNull) {




                    // Setting the observable notifies its registered listener, which comes back
                    // through slot 2, sets 0x4 and schedules another pass over the nickname block.
                    viewModelNickName.set(callbackArg_0);
                }
            }
        }
    };
    /**
     * Mirrors the nickname listener for emailEdit, writing into viewModel.signature, which is
     * registered in slot 0 with bit 0x1.
     */
    private InverseBindingListener emailEditandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.signature.get()
            //         is viewModel.signature.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(emailEdit);
            // localize variables for thread safety
            // viewModel.signature != null
            boolean viewModelSignatureJavaLangObjectNull = false;
            // viewModel.signature
            ObservableField<String> viewModelSignature = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            NicknameViewModel viewModel = MemberInfoEditBinding.this.viewModel;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelSignature = viewModel.signature;

                viewModelSignatureJavaLangObjectNull = (viewModelSignature) != (null);
                if (viewModelSignatureJavaLangObjectNull) {




                    viewModelSignature.set(callbackArg_0);
                }
            }
        }
    };
    private static final IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds = null;
}

/*
 * Binds ten views to a GroupInviteDialogViewModel: two images, a title, a name, an input with its
 * hint and text, a divider and a container switched by inputEnabled, and two click commands. Seven
 * observable fields of the view model are watched through slots 0 to 6. Their callbacks,
 * setViewModel and invalidateAll set bits in mDirtyFlags, and executeBindings reads and clears
 * those bits, re-reads only the affected fields and pushes them to the views. Text typed into
 * input flows the other way through editTextListener into viewModel.reason, and the next pass
 * writes reason back to input.
 */
package com.alnonia.alletro.binding;

import android.databinding.DataBindingComponent;
import android.databinding.InverseBindingListener;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.net.Uri;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.alnonia.alletro.BR;
import com.alnonia.alletro.viewmodel.group.GroupInviteDialogViewModel;

public class ProfileEditBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final SimpleDraweeView avatar;
    private final LinearLayout container;
    private final View divider;
    private final EditText input;
    private final TextView label;
    private final TextView subtitle;
    private final SimpleDraweeView photo;
    private final TextView actionLeft;
    private final TextView actionRight;
    private final RelativeLayout rootLayout;
    // variables
    private GroupInviteDialogViewModel viewModel;
    // Inverse Binding Event Handlers
        private InverseBindingListener editTextListener = new InverseBindingListener() {
            // Runs when input's text changes once the watcher has been installed in
            // executeBindings; it copies the current text into viewModel.reason and does nothing
            // when the view model or its reason field is null.
            @Override
            public void onChange() {
                // writes the text of input back to viewModel.reason
                java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(input);
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel.reason
                android.databinding.ObservableField<java.lang.String> viewModelReason = null;
                // viewModel
                GroupInviteDialogViewModel viewModel = ProfileEditBinding.this.viewModel;


                // The view model is read from the field at each change, so one set later is the
                // one that receives the text.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModelReason = viewModel.reason;

                    if (viewModelReason != null) {
                        // Setting reason fires slot 5 (bit 0x20), and the next pass calls
                        // TextViewBindingAdapter.setText with the same text; that adapter skips
                        // unchanged content, so typing does not loop.
                        viewModelReason.set(callbackArg_0);
                    }
                }
            }
        };

    public ProfileEditBinding(DataBindingComponent bindingComponent, View root) {
        // 7 slots: local field ids 0 to 6, one for each observable field handled in onFieldChange.
        super(bindingComponent, root, 7);
        // Ten views at indexes 0 to 9; none is found by id, so sViewsWithIds stays null, and each
        // view has its binding tag cleared.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.avatar = (SimpleDraweeView) bindings[1];
        this.avatar.setTag(null);
        this.container = (LinearLayout) bindings[4];
        this.container.setTag(null);
        this.divider = (View) bindings[3];
        this.divider.setTag(null);
        this.input = (EditText) bindings[7];
        this.input.setTag(null);
        this.label = (TextView) bindings[2];
        this.label.setTag(null);
        this.subtitle = (TextView) bindings[6];
        this.subtitle.setTag(null);
        this.photo = (SimpleDraweeView) bindings[5];
        this.photo.setTag(null);
        this.actionLeft = (TextView) bindings[8];
        this.actionLeft.setTag(null);
        this.actionRight = (TextView) bindings[9];
        this.actionRight.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Replaces the all-ones start value of mDirtyFlags with 0x100 and schedules the first
        // pass.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // 0x100 is in every mask tested in executeBindings and is the only bit that
                // installs the text watcher, so the watcher is attached on the first pass and
                // again only after another invalidateAll.
                mDirtyFlags = 0x100L;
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            // 30 is the variable id of viewModel, the same id announced by notifyPropertyChanged
            // in setViewModel; other ids return false.
            if (30 == variableId) {
                setViewModel((GroupInviteDialogViewModel) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    public void setViewModel(com.alnonia.alletro.viewmodel.group.GroupInviteDialogViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // 0x80 is in every mask except the lone 0x100 test, so a new or null view model
            // refreshes all text, images, visibilities and commands while the existing text
            // watcher stays in place.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot number decides the dirty bit. Slot 0 is registered with hint, 1 with title, 2
        // with name, 3 with iconUri, 4 with inputEnabled, 5 with reason and 6 with avatarUri. Each
        // handler sets bit 1 << slot.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelHint((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeViewModelTitle((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeViewModelName((ObservableField<String>) object, fieldId);
            case 3 :
                return onChangeViewModelIconUri((ObservableField<Uri>) object, fieldId);
            case 4 :
                return onChangeViewModelInputEnabled((ObservableBoolean) object, fieldId);
            case 5 :
                return onChangeViewModelReason((ObservableField<String>) object, fieldId);
            case 6 :
                return onChangeViewModelAvatarUri((ObservableField<Uri>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelHint(ObservableField<String> viewModelHint, int fieldId) {
        // Only a whole-value change (BR._all, the id ObservableField.set reports) marks bit 0x1
        // and returns true to ask for a rebind; each handler below follows the same pattern with
        // its own bit.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTitle(ObservableField<String> viewModelTitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelName(ObservableField<String> viewModelName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIconUri(ObservableField<Uri> viewModelIconUri, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelInputEnabled(ObservableBoolean viewModelInputEnabled, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelReason(ObservableField<String> viewModelReason, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAvatarUri(ObservableField<Uri> viewModelAvatarUri, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy and clear under the lock, so a field change during this pass sets new bits and
            // triggers another pass instead of being dropped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        java.lang.String viewModelNameGet = null;
        android.net.Uri viewModelIconUriGet = null;
        java.lang.String viewModelReasonGet = null;
        android.net.Uri viewModelAvatarGet1 = null;
        com.mvvm.binding.command.Command viewModelConfirmedCommand = null;
        com.alnonia.alletro.viewmodel.group.GroupInviteDialogViewModel viewModel = this.viewModel;
        int viewModelInputEnabledGetValueViewVISIBLEViewGONE = 0;
        int viewModelInputEnabledGetValueViewVISIBLEViewGONE1 = 0;
        android.databinding.ObservableField<java.lang.String> viewModelTitle = null;
        java.lang.String viewModelHintGet = null;
        boolean viewModelInputEnabledGet = false;
        android.databinding.ObservableField<java.lang.String> viewModelName = null;
        android.databinding.ObservableField<android.net.Uri> viewModelIconUri = null;
        android.databinding.ObservableField<java.lang.String> viewModelHint = null;
        android.databinding.ObservableField<java.lang.String> viewModelReason = null;
        android.databinding.ObservableField<android.net.Uri> viewModelAvatar1 = null;
        com.mvvm.binding.command.Command viewModelSubmitCommand = null;
        android.databinding.ObservableBoolean viewModelInputEnabled = null;
        java.lang.String viewModelTitleGet = null;

        // 0x1ff covers bits 0 to 8, everything that can be pending; bits 9 to 12 are only ever set
        // in the local copy.
        if ((dirtyFlags & 0x1ffL) != 0) {
            // Each mask below is 0x180 (view model or full invalidate) plus one field's own bit;
            // for example, 0x181 adds hint's 0x1, so a hint change re-reads hint alone.
            if ((dirtyFlags & 0x181L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.hint
                        viewModelHint = viewModel.hint;
                    }
                    // Slot 0 follows whatever hint field the current view model holds, or none
                    // when the view model or the field is null; a previous view model's field
                    // stops marking bits here.
                    updateRegistration(0, viewModelHint);


                    if (viewModelHint != null) {
                        // read viewModel.hint.get()
                        viewModelHintGet = viewModelHint.get();
                    }
            }
            // The two commands are plain fields, not observables, so they are re-read only when
            // the view model changes or on a full invalidate.
            if ((dirtyFlags & 0x180L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.confirmCommand
                        viewModelConfirmedCommand = viewModel.confirmCommand;
                        // read viewModel.submitCommand
                        viewModelSubmitCommand = viewModel.submitCommand;
                    }
            }
            if ((dirtyFlags & 0x182L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.title
                        viewModelTitle = viewModel.title;
                    }
                    updateRegistration(1, viewModelTitle);


                    if (viewModelTitle != null) {
                        // read viewModel.title.get()
                        viewModelTitleGet = viewModelTitle.get();
                    }
            }
            if ((dirtyFlags & 0x184L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.name
                        viewModelName = viewModel.name;
                    }
                    updateRegistration(2, viewModelName);


                    if (viewModelName != null) {
                        // read viewModel.name.get()
                        viewModelNameGet = viewModelName.get();
                    }
            }
            if ((dirtyFlags & 0x188L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.iconUri
                        viewModelIconUri = viewModel.iconUri;
                    }
                    updateRegistration(3, viewModelIconUri);


                    if (viewModelIconUri != null) {
                        // read viewModel.iconUri.get()
                        viewModelIconUriGet = viewModelIconUri.get();
                    }
            }
            if ((dirtyFlags & 0x190L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.inputEnabled
                        viewModelInputEnabled = viewModel.inputEnabled;
                    }
                    updateRegistration(4, viewModelInputEnabled);


                    if (viewModelInputEnabled != null) {
                        // read viewModel.inputEnabled.get()
                        viewModelInputEnabledGet = viewModelInputEnabled.get();
                    }


                    // Marks the branch taken in the local copy: true sets 0x400 and 0x1000, false
                    // sets 0x200 and 0x800.
                    if((dirtyFlags & 0x190L) != 0) {
                        if(viewModelInputEnabledGet) {
                                dirtyFlags |= 0x400L;
                                dirtyFlags |= 0x1000L;
                        }
                        else {
                                dirtyFlags |= 0x200L;
                                dirtyFlags |= 0x800L;
                        }
                    }


                    // read viewModel.inputEnabled.get() ? View.GONE : View.VISIBLE
                    viewModelInputEnabledGetValueViewVISIBLEViewGONE = ((viewModelInputEnabledGet) ? (android.view.View.GONE) : (android.view.View.VISIBLE));


                    // read viewModel.inputEnabled.get() ? View.VISIBLE : View.GONE
                    viewModelInputEnabledGetValueViewVISIBLEViewGONE1 = ((viewModelInputEnabledGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x1a0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.reason
                        viewModelReason = viewModel.reason;
                    }
                    updateRegistration(5, viewModelReason);


                    if (viewModelReason != null) {
                        // read viewModel.reason.get()
                        viewModelReasonGet = viewModelReason.get();
                    }
            }
            if ((dirtyFlags & 0x1c0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.avatarUri
                        viewModelAvatar1 = viewModel.avatarUri;
                    }
                    updateRegistration(6, viewModelAvatar1);


                    if (viewModelAvatar1 != null) {
                        // read viewModel.avatarUri.get()
                        viewModelAvatarGet1 = viewModelAvatar1.get();
                    }
            }
        }
        if ((dirtyFlags & 0x188L) != 0) {

            // The image view held in avatar is given iconUri, not avatarUri; a null view model or
            // field passes a null Uri.
            com.mvvm.binding.adapter.image.DraweeBindingAdapters.setImageUri(this.avatar, viewModelIconUriGet);
        }
        if ((dirtyFlags & 0x182L) != 0) {

            // label shows title, which is null when the view model or the field is missing.
            TextViewBindingAdapter.setText(this.label, viewModelTitleGet);
        }
        if ((dirtyFlags & 0x190L) != 0) {

            // Divider and container are always opposite. inputEnabled true gives divider GONE and
            // container VISIBLE; false, or a null view model, gives divider VISIBLE and container
            // GONE.
            this.divider.setVisibility(viewModelInputEnabledGetValueViewVISIBLEViewGONE);
            this.container.setVisibility(viewModelInputEnabledGetValueViewVISIBLEViewGONE1);
        }
        if ((dirtyFlags & 0x1c0L) != 0) {

            // photo is the view that shows avatarUri.
            com.mvvm.binding.adapter.image.DraweeBindingAdapters.setImageUri(this.photo, viewModelAvatarGet1);
        }
        if ((dirtyFlags & 0x184L) != 0) {

            // subtitle shows name.
            TextViewBindingAdapter.setText(this.subtitle, viewModelNameGet);
        }
        if ((dirtyFlags & 0x181L) != 0) {

            // The hint is set on the view directly, not through an adapter, and becomes null when
            // there is no view model.
            this.input.setHint(viewModelHintGet);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {

            // reason is pushed into input on each change of reason, including the change
            // editTextListener causes; see that listener for why this does not repeat.
            TextViewBindingAdapter.setText(this.input, viewModelReasonGet);
        }
        if ((dirtyFlags & 0x100L) != 0) {

            // Installs editTextListener as the only text callback on input; since this runs only
            // under 0x100, swapping the view model keeps the same watcher, which reads
            // this.viewModel at each change.
            TextViewBindingAdapter.setTextWatcher(this.input, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, editTextListener);
        }
        if ((dirtyFlags & 0x180L) != 0) {

            // actionLeft gets confirmCommand and actionRight gets submitCommand; both are null
            // when there is no view model.
            com.mvvm.binding.adapter.view.ViewBindingAdapters.setClickCommand(this.actionLeft, viewModelConfirmedCommand);
            com.mvvm.binding.adapter.view.ViewBindingAdapters.setClickCommand(this.actionRight, viewModelSubmitCommand);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.hint
        flag 1 (0x2L): viewModel.title
        flag 2 (0x4L): viewModel.name
        flag 3 (0x8L): viewModel.iconUri
        flag 4 (0x10L): viewModel.inputEnabled
        flag 5 (0x20L): viewModel.reason
        flag 6 (0x40L): viewModel.avatarUri
        flag 7 (0x80L): viewModel
        flag 8 (0x100L): viewModelinputandroidTextAttrChanged
        flag 9 (0x200L): viewModel.inputEnabled.get() is false
        flag 10 (0x400L): viewModel.inputEnabled.get() is true
        flag 11 (0x800L): viewModel.inputEnabled.get() is false
        flag 12 (0x1000L): viewModel.inputEnabled.get() is true
    flag mapping end*/
}

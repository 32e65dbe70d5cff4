/*
 * Binds a chat list item view model onto a five-view row: an avatar image, a nickname, a
 * last-content line, and a placeholder view shown only when isTop is true. Four observables sit in
 * slots 0 to 3, and each sets its own bit in mDirtyFlags through onFieldChange; setViewModel sets
 * 0x10 and invalidateAll sets 0x20. executeBindings takes and clears the mask, re-reads and
 * re-registers the parts whose bits are set, then writes each view under the same mask it was read
 * with.
 */
package com.alnonia.alletro.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.net.Uri;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mvvm.binding.adapter.image.DraweeBindingAdapters;
import com.facebook.drawee.view.SimpleDraweeView;
import com.alnonia.alletro.BR;
import com.alnonia.alletro.viewmodel.membercenter.ChatListItemViewModel;

public class MemberItemBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = null;

    private ChatListItemViewModel memberViewModel;
    /**
     * Bits 0x1 to 0x8 are slots 0 to 3 (isTop, nickname, avatarUri, lastContent), 0x10 marks a
     * replaced view model and 0x20 a full rebind. The -1L start is overwritten by invalidateAll in
     * the constructor.
     */
    private long mDirtyFlags = -1L;
    public final SimpleDraweeView avatar;
    private final RelativeLayout rootLayout;
    private final View placeholderView;
    public final TextView nameText;
    public final TextView subtitleText;

    public MemberItemBinding(DataBindingComponent bindingComponent, View root) {
        // Four observer slots, matching cases 0 to 3 in onFieldChange; mapBindings then returns
        // the five views, where nameText sits at index 4 and subtitleText at index 3.
        super(bindingComponent, root, 4);
        Object[] bindings = mapBindings(bindingComponent, root, 5,
                sIncludes, sViewsWithIds);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.placeholderView = (View) bindings[1];
        this.placeholderView.setTag(null);
        this.avatar = (SimpleDraweeView) bindings[2];
        this.avatar.setTag(null);
        this.nameText = (TextView) bindings[4];
        this.nameText.setTag(null);
        this.subtitleText = (TextView) bindings[3];
        this.subtitleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Setting only 0x20 is enough because every mask in executeBindings includes it.
     */
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x20L;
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
        // Only id 30 is accepted, cast to ChatListItemViewModel; any other id returns false, and a
        // wrong type throws ClassCastException.
        if (30 == variableId) {
            setViewModel((ChatListItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Bit 0x10 is in every mask in executeBindings, so a new model re-reads and re-registers all
     * four observables.
     */
    public void setViewModel(ChatListItemViewModel viewModel) {
        this.memberViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeMemberViewModelIsTop((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeName((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeAvatar((ObservableField<Uri>) object, fieldId);
            case 3 :
                return onChangeMemberViewModelLastContent((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    /**
     * Like every handler here, this marks its bit and returns true only for BR._all; other field
     * ids are ignored.
     */
    private boolean onChangeMemberViewModelIsTop(ObservableBoolean memberViewModelIsTop, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeName(ObservableField<String> name, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAvatar(ObservableField<Uri> avatar, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMemberViewModelLastContent(ObservableField<String> memberViewModelLastContent, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Clearing under the lock lets changes that arrive mid-pass set bits for the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String memberViewModelLastContent = null;
        int memberViewModelIsTopViewVISIBLEViewGONE = 0;
        boolean memberViewModelIsTop = false;
        ChatListItemViewModel memberViewModel = this.memberViewModel;
        String memberViewModelName = null;
        Uri memberViewModelAvatar = null;

        if ((dirtyFlags & 0x3fL) != 0) {


            // 0x31 is isTop (0x1) with the view-model and full-rebind bits. A null view model or
            // isTop field leaves isTop false, so the placeholder becomes GONE.
            if ((dirtyFlags & 0x31L) != 0) {
                    ObservableBoolean memberViewModelIsTopField = null;
                    if (memberViewModel != null) {
                        // read memberViewModel.isTop
                        memberViewModelIsTopField = memberViewModel.isTop;
                    }
                    updateRegistration(0, memberViewModelIsTopField);
                    if (memberViewModelIsTopField != null) {
                        memberViewModelIsTop = memberViewModelIsTopField.get();
                    }
            if((dirtyFlags & 0x31L) != 0) {
                    if(memberViewModelIsTop) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
            }


                    // read memberViewModel.isTop ? View.VISIBLE : View.GONE
                    memberViewModelIsTopViewVISIBLEViewGONE = ((memberViewModelIsTop) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Nickname, avatar and last content each use the same fetch, register and get
            // sequence, with masks 0x32, 0x34 and 0x38.
            if ((dirtyFlags & 0x32L) != 0) {

                    ObservableField<String> memberViewModelNameField = null;
                    if (memberViewModel != null) {
                        // read memberViewModel.nickname
                        memberViewModelNameField = memberViewModel.nickname;
                    }
                    updateRegistration(1, memberViewModelNameField);
                    if (memberViewModelNameField != null) {
                        memberViewModelName = memberViewModelNameField.get();
                    }
            }
            if ((dirtyFlags & 0x34L) != 0) {

                    ObservableField<Uri> memberViewModelAvatarField = null;
                    if (memberViewModel != null) {
                        // read memberViewModel.avatarUri
                        memberViewModelAvatarField = memberViewModel.avatarUri;
                    }
                    updateRegistration(2, memberViewModelAvatarField);
                    if (memberViewModelAvatarField != null) {
                        memberViewModelAvatar = memberViewModelAvatarField.get();
                    }
            }
            if ((dirtyFlags & 0x38L) != 0) {

                    ObservableField<String> memberViewModelLastContentField = null;
                    if (memberViewModel != null) {
                        // read memberViewModel.lastContent
                        memberViewModelLastContentField = memberViewModel.lastContent;
                    }
                    updateRegistration(3, memberViewModelLastContentField);
                    if (memberViewModelLastContentField != null) {
                        memberViewModelLastContent = memberViewModelLastContentField.get();
                    }
            }
        }
        // Each view is written under the mask its value was read with, so only recomputed values
        // reach the views. For example, a nickname change sets 0x2, which matches only 0x32, so
        // only nameText is updated.
        if ((dirtyFlags & 0x31L) != 0) {

            this.placeholderView.setVisibility(memberViewModelIsTopViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            DraweeBindingAdapters.setImageUri(this.avatar, memberViewModelAvatar);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            TextViewBindingAdapter.setText(this.nameText, memberViewModelName);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            TextViewBindingAdapter.setText(this.subtitleText, memberViewModelLastContent);
        }
    }
}

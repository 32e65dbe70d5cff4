/*
 * Binds a user header to a MemberInfoViewModel: an avatar image, a name, a text line taken from
 * signature, three click targets, and a nested rating binding fed with starInfo. Four observed
 * fields occupy observer slots 0 to 3 and set bits 0x1 to 0x8; setViewModel sets 0x10 and
 * invalidateAll sets 0x20, both present in every mask. The nested ratingBar binding is kept in
 * step: invalidateAll and hasPendingBindings also cover it, and executeBindings ends by running
 * its pending bindings so parent and child update in one pass.
 */
package com.alnonia.alletro.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.net.Uri;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.alnonia.alletro.BR;
import com.alnonia.alletro.R;
import com.alnonia.alletro.viewmodel.membercenter.MemberInfoViewModel;
import com.alnonia.alletro.viewmodel.star.StarItemViewModel;

public class UserInfoBinding extends ViewDataBinding {
    /**
     * Sized for the 11 slots of the bindings array; the static block at the end records the one
     * included layout this binding contains.
     */
    private static final ViewDataBinding.IncludedLayouts INCLUDES = new ViewDataBinding.IncludedLayouts(11);
    /**
     * Assigned in the static block at the end of the class with ids for ivCircleA, ivCircleB and
     * llUserInfo; those views are found by id rather than by tag, so the constructor does not
     * clear their tags.
     */
    private static final SparseIntArray VIEW_IDS;
        private final SimpleDraweeView ivAvatar;
        private final SimpleDraweeView ivBackgroundA;
        private final SimpleDraweeView ivBackgroundB;
    public final SimpleDraweeView ivCircleA;
    public final SimpleDraweeView ivCircleB;
    public final LinearLayout llUserInfo;
        private final RatingItemBinding2 ratingBar;
        private final RelativeLayout rlBadge;
        private final RelativeLayout rlHeader;
        private final TextView tvLevel;
        private final TextView tvName;
    private MemberInfoViewModel mViewModel;
    /**
     * Bits: 0x1 signature, 0x2 starInfo, 0x4 avatar, 0x8 nickName, 0x10 view model, 0x20 full
     * refresh. -1 keeps the binding pending until the constructor's invalidateAll sets 0x20.
     */
    private long mDirtyFlags = -1L;

    public UserInfoBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 4);
        Object[] bindings = mapBindings(bindingComponent, root, 11,
                INCLUDES, VIEW_IDS);
        this.ivAvatar = (SimpleDraweeView) bindings[1];
        this.ivAvatar.setTag(null);
        this.ivBackgroundA = (SimpleDraweeView) bindings[5];
        this.ivBackgroundA.setTag(null);
        this.ivBackgroundB = (SimpleDraweeView) bindings[6];
        this.ivBackgroundB.setTag(null);
        this.ivCircleA = (SimpleDraweeView) bindings[8];
        this.ivCircleB = (SimpleDraweeView) bindings[9];
        this.llUserInfo = (LinearLayout) bindings[10];
        // Slot 7 holds the included layout's binding rather than a view; setContainedBinding links
        // it to this binding as a child.
        this.ratingBar = (RatingItemBinding2) bindings[7];
        setContainedBinding(ratingBar);
        this.rlBadge = (RelativeLayout) bindings[3];
        this.rlBadge.setTag(null);
        this.rlHeader = (RelativeLayout) bindings[0];
        this.rlHeader.setTag(null);
        this.tvLevel = (TextView) bindings[4];
        this.tvLevel.setTag(null);
        this.tvName = (TextView) bindings[2];
        this.tvName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // 0x20 is the invalidate-all bit
            mDirtyFlags = 0x20L;
        }
        // Invalidating the child as well makes a full refresh redraw the rating bar too, not only
        // this binding's own views.
        ratingBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the child counts as pending here, so a caller checking this binding also
        // sees the rating bar's state.
        if (ratingBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 30 reaches setViewModel; other ids return false, and a value of another
        // type throws ClassCastException.
        if (30 == variableId) {
            setViewModel((MemberInfoViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Marks 0x10, which every mask in executeBindings contains, so the next pass re-reads all four
     * observed fields and the three commands and moves slots 0 to 3 onto the new view model's
     * observables.
     */
    public void setViewModel(MemberInfoViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        this.notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelSignature((ObservableField) object, fieldId);
            case 1:
                return onChangeViewModelStarInfo((ObservableField) object, fieldId);
            case 2:
                return onChangeViewModelAvatar((ObservableField) object, fieldId);
            case 3:
                return onChangeViewModelNickName((ObservableField) object, fieldId);
        }
        return false;
    }

    /**
     * Only BR._all sets bit 0x1; the following handlers do the same with 0x2, 0x4 and 0x8, and any
     * other field id returns false.
     */
    private boolean onChangeViewModelSignature(ObservableField<String> viewModelSignature, int fieldId) {
        switch (fieldId) {
            case BR._all:
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }

    private boolean onChangeViewModelStarInfo(ObservableField<StarItemViewModel> viewModelStarInfo, int fieldId) {
        switch (fieldId) {
            case BR._all:
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
        }
        return false;
    }

    private boolean onChangeViewModelAvatar(ObservableField<Uri> ViewModelAvatar, int fieldId) {
        switch (fieldId) {
            case BR._all:
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
        }
        return false;
    }

    private boolean onChangeViewModelNickName(ObservableField<String> viewModelNickName, int fieldId) {
        switch (fieldId) {
            case BR._all:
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
        // Snapshot and reset under the lock, so changes arriving mid-pass set fresh bits and
        // schedule another pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        String viewModelNameGet = null;
        com.mvvm.binding.command.Command viewModelExplainCommand = null;
        String viewModelSignatureGet = null;
        MemberInfoViewModel viewModel = mViewModel;
        android.net.Uri viewModelAvatarGet = null;
        com.mvvm.binding.command.Command viewModelUserInfoCommand = null;
        StarItemViewModel viewModelStarInfoGet = null;
        com.mvvm.binding.command.Command viewModelChatCommand = null;
        ObservableField<String> viewModelName = null;
        ObservableField<StarItemViewModel> viewModelStarInfo = null;
        ObservableField<android.net.Uri> viewModelAvatar = null;
        ObservableField<String> viewModelSignature = null;

        // 0x3f covers all six bits; if none is set, nothing below is read or written except the
        // call into the child binding at the end.
        if ((dirtyFlags & 0x3fL) != 0) {


            if ((dirtyFlags & 0x31L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.signature
                        viewModelSignature = viewModel.signature;
                    }
                    updateRegistration(0, viewModelSignature);


                    if (viewModelSignature != null) {
                        // read viewModel.signature.get()
                        viewModelSignatureGet = viewModelSignature.get();
                    }
            }
            // The commands are plain fields without an observer slot, so they are only re-read
            // when the view model changes or on a full refresh.
            if ((dirtyFlags & 0x30L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.explainCommand
                        viewModelExplainCommand = viewModel.explainCommand;
                        // read viewModel.userInfoCommand
                        viewModelUserInfoCommand = viewModel.userInfoCommand;
                        // read viewModel.chatCommand
                        viewModelChatCommand = viewModel.chatCommand;
                    }
            }
            // Only the current StarItemViewModel value is passed on; with no view model or a null
            // starInfo the child receives null.
            if ((dirtyFlags & 0x32L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.starInfo
                        viewModelStarInfo = viewModel.starInfo;
                    }
                    updateRegistration(1, viewModelStarInfo);


                    if (viewModelStarInfo != null) {
                        // read viewModel.starInfo.get()
                        viewModelStarInfoGet = viewModelStarInfo.get();
                    }
            }
            // Example: a new avatar Uri fires slot 2 and leaves 0x4; only 0x3f and 0x34 match, so
            // ivAvatar alone gets the new image while text and commands are left as they are.
            if ((dirtyFlags & 0x34L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.avatar
                        viewModelAvatar = viewModel.avatar;
                    }
                    updateRegistration(2, viewModelAvatar);


                    if (viewModelAvatar != null) {
                        // read viewModel.avatar.get()
                        viewModelAvatarGet = viewModelAvatar.get();
                    }
            }
            // The nickName field is read into viewModelName and shown in tvName.
            if ((dirtyFlags & 0x38L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.nickName
                        viewModelName = viewModel.nickName;
                    }
                    updateRegistration(3, viewModelName);


                    if (viewModelName != null) {
                        // read viewModel.nickName.get()
                        viewModelNameGet = viewModelName.get();
                    }
            }


        }
        if ((dirtyFlags & 0x34L) != 0) {
                com.mvvm.binding.adapter.image.DraweeBindingAdapters.setImageUri(this.ivAvatar, viewModelAvatarGet);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            TextViewBindingAdapter.setText(this.tvName, viewModelNameGet);
        }
        // Clicks on rlBadge, ivBackgroundA and ivBackgroundB run explainCommand, userInfoCommand
        // and chatCommand respectively.
        if ((dirtyFlags & 0x30L) != 0) {
            com.mvvm.binding.adapter.view.ViewBindingAdapters.setClickCommand(this.rlBadge, viewModelExplainCommand);
            com.mvvm.binding.adapter.view.ViewBindingAdapters.setClickCommand(this.ivBackgroundA, viewModelUserInfoCommand);
            com.mvvm.binding.adapter.view.ViewBindingAdapters.setClickCommand(this.ivBackgroundB, viewModelChatCommand);
        }
        if ((dirtyFlags & 0x32L) != 0) {
                this.ratingBar.setViewModel(viewModelStarInfoGet);
        }
        // tvLevel displays the signature text, null when there is no view model or signature.
        if ((dirtyFlags & 0x31L) != 0) {
            TextViewBindingAdapter.setText(this.tvLevel, viewModelSignatureGet);
        }
        // Runs after ratingBar.setViewModel, so the child applies its pending bindings, with the
        // new starInfo value, within this same pass rather than on a later one.
        executeBindingsOn(ratingBar);
    }

    static {
        // Declares that the view at slot 3 (rlBadge) contains one include, inflated from
        // layout_flexible_rating_bar, whose binding is placed in slot 7; mapBindings reads this
        // when the constructor runs.
        INCLUDES.setIncludes(3,
            new String[]{"layout_flexible_rating_bar"},
            new int[]{7},
            new int[]{R.layout.layout_flexible_rating_bar});
        // A static initializer runs when the class is initialized, before any constructor can call
        // mapBindings, so filling the map here at the end of the class is still in time.
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.sdv_rotate_circle_a, 8);
        VIEW_IDS.put(R.id.sdv_rotate_circle_b, 9);
        VIEW_IDS.put(R.id.ll_user_info, 10);
    }
}

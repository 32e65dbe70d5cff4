/*
 * Binds an InvitedUserItemViewModel to an avatar, a title, a subtitle and an included rating
 * layout whose own binding, RatingItemBinding2, is driven from here. Each of the view model's four
 * ObservableFields (nickname, joinDate, starViewModel, avatar) owns one dirty bit and one listener
 * slot; bit 4 marks a replaced view model and bit 5 a full invalidation, and both are in every
 * mask. executeBindings hands the star value to the child binding and then runs the child's
 * pending bindings itself, which is why invalidateAll and hasPendingBindings also reach the child.
 */
package com.alnonia.alletro.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.net.Uri;
import android.util.SparseIntArray;
import android.view.View;

import com.alnonia.alletro.BR;
import com.alnonia.alletro.R;
import com.alnonia.alletro.viewmodel.membercenter.InvitedUserItemViewModel;

public class MemberInfoBinding3 extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(6);
    private static final SparseIntArray sViewsWithIds = null;
    static {
        // The view at index 2 (footerLayout) holds one included layout; mapBindings creates its
        // binding and stores it at index 5, which is why the bindings array has 6 entries.
        sIncludes.setIncludes(2, new String[] {"layout_flexible_rating_bar"},
                        new int[] {5},
                        new int[] {R.layout.layout_flexible_rating_bar});
    }
    // views
    private final android.widget.LinearLayout headerLayout;
    public final com.facebook.drawee.view.SimpleDraweeView avatarView;
    private final android.widget.LinearLayout footerLayout;
    private final RatingItemBinding2 ratingBar;
    public final android.widget.TextView subtitleView;
    public final android.widget.TextView titleView;
    // variables
    private InvitedUserItemViewModel viewModel;

    public MemberInfoBinding3(DataBindingComponent bindingComponent, View root) {
        // Four observable slots, one for each ObservableField of the view model.
        super(bindingComponent, root, 4);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.avatarView = (com.facebook.drawee.view.SimpleDraweeView) bindings[1];
        this.avatarView.setTag(null);
        this.headerLayout = (android.widget.LinearLayout) bindings[0];
        this.headerLayout.setTag(null);
        this.footerLayout = (android.widget.LinearLayout) bindings[2];
        this.footerLayout.setTag(null);
        // The included layout arrives as a binding object rather than a view, so there is no tag
        // to clear.
        this.ratingBar = (RatingItemBinding2) bindings[5];
        // Attaches the child to this binding, so a rebind the child requests is passed up to this
        // one.
        setContainedBinding(ratingBar);
        this.subtitleView = (android.widget.TextView) bindings[4];
        this.subtitleView.setTag(null);
        this.titleView = (android.widget.TextView) bindings[3];
        this.titleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Bit 5 alone is enough, because every mask in executeBindings contains 0x20.
                mDirtyFlags = 0x20L;
        }
        // Invalidates the child too, so its views are fully rebound even when the star value
        // handed to it has not changed.
        ratingBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The child's pending work counts as well, because it only runs through executeBindingsOn
        // at the end of executeBindings.
        if (ratingBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 30, the id setViewModel announces, is accepted; other ids return false.
        if (30 == variableId) {
            setViewModel((InvitedUserItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(InvitedUserItemViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 4 is in every mask, so all four fields are re-read and re-registered, or cleared
            // when the view model is null.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids: 0 nickname, 1 joinDate, 2 starViewModel, 3 avatar; they must match the
        // updateRegistration slots in executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelNickname((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelJoinDate((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelStarViewModel((android.databinding.ObservableField<com.alnonia.alletro.viewmodel.star.StarItemViewModel>) object, fieldId);
            case 3 :
                return onChangeAvatar((android.databinding.ObservableField<Uri>) object, fieldId);
        }
        return false;
    }
    /**
     * Each handler sets only its own bit, and only for an _all notification. Example: a nickname
     * change gives 0x1; 0x1 & 0x31 is nonzero, so only the title is set again, while 0x32, 0x34
     * and 0x38 each give 0.
     */
    private boolean onChangeViewModelNickname(android.databinding.ObservableField<java.lang.String> viewModelNickname, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelJoinDate(android.databinding.ObservableField<java.lang.String> viewModelJoinDate, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelStarViewModel(android.databinding.ObservableField<com.alnonia.alletro.viewmodel.star.StarItemViewModel> viewModelStarViewModel, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeAvatar(android.databinding.ObservableField<Uri> Avatar, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing in one locked step keeps changes that arrive during this pass for
        // the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // With no view model or a null field these stay null, so the text views get null text, the
        // avatar a null Uri and the child a null view model.
        java.lang.String viewModelNicknameGet = null;
        InvitedUserItemViewModel viewModel = this.viewModel;
        java.lang.String viewModelJoinDateGet = null;
        android.databinding.ObservableField<Uri> viewModelAvatar = null;
        android.databinding.ObservableField<java.lang.String> viewModelJoinDate = null;
        android.databinding.ObservableField<com.alnonia.alletro.viewmodel.star.StarItemViewModel> viewModelStarViewModel = null;
        android.databinding.ObservableField<java.lang.String> viewModelNickname = null;
        com.alnonia.alletro.viewmodel.star.StarItemViewModel viewModelStarViewModelGet = null;
        Uri viewModelAvatarGet = null;

        // 0x3f covers all six bits; with none set nothing is read.
        if ((dirtyFlags & 0x3fL) != 0) {

            // Each field has its own mask of its bit plus bits 4 and 5: 0x31 nickname, 0x32
            // joinDate, 0x34 starViewModel, 0x38 avatar.
            if ((dirtyFlags & 0x31L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.nickname
                        viewModelNickname = viewModel.nickname;
                    }
                    updateRegistration(0, viewModelNickname);
                if (viewModelNickname != null) {
                    // read viewModel.nickname.get()
                    viewModelNicknameGet = viewModelNickname.get();
                }
            }
            if ((dirtyFlags & 0x32L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.joinDate
                        viewModelJoinDate = viewModel.joinDate;
                    }
                    updateRegistration(1, viewModelJoinDate);
                if (viewModelJoinDate != null) {
                    // read viewModel.joinDate.get()
                    viewModelJoinDateGet = viewModelJoinDate.get();
                }
            }
            if ((dirtyFlags & 0x34L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.starViewModel
                        viewModelStarViewModel = viewModel.starViewModel;
                    }
                    updateRegistration(2, viewModelStarViewModel);
                if (viewModelStarViewModel != null) {
                    // read viewModel.starViewModel.get()
                    viewModelStarViewModelGet = viewModelStarViewModel.get();
                }
            }
            if ((dirtyFlags & 0x38L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.avatar
                        viewModelAvatar = viewModel.avatar;
                    }
                    updateRegistration(3, viewModelAvatar);
                if (viewModelAvatar != null) {
                    // read viewModel.avatar.get()
                    viewModelAvatarGet = viewModelAvatar.get();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x38L) != 0) {

            com.mvvm.binding.adapter.image.DraweeBindingAdapters.setImageUri(this.avatarView, viewModelAvatarGet);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            // The child only stores its new view model here; its views change when
            // executeBindingsOn runs below.
            this.ratingBar.setViewModel(viewModelStarViewModelGet);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            TextViewBindingAdapter.setText(this.subtitleView, viewModelJoinDateGet);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            TextViewBindingAdapter.setText(this.titleView, viewModelNicknameGet);
        }
        // Runs on every pass and after the setViewModel call above, so a new star value and the
        // child's own pending changes reach the rating views in this same pass.
        executeBindingsOn(this.ratingBar);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.nickname
        flag 1 (0x2L): viewModel.joinDate
        flag 2 (0x4L): viewModel.starViewModel
        flag 3 (0x8L): viewModel.avatar
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
    flag mapping end*/
}

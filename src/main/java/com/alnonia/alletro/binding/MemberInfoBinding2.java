/*
 * Binds a user-info screen to a UserInfoViewModel. It shows the avatar URI, the nickname and the
 * signature text, puts a click command on the rating area, and hands a StarItemViewModel to an
 * included rating-bar layout. The constructor maps the views and marks everything dirty.
 * setViewModel and the four observable callbacks each OR a bit into mDirtyFlags and ask for a
 * rebind. executeBindings then reads only the view-model parts whose bits are set, moves the
 * listeners onto those observables and pushes the values to the views. The included rating-bar
 * binding is invalidated, checked for pending work and executed together with this one.
 */
package com.alnonia.alletro.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mvvm.binding.adapter.image.DraweeBindingAdapters;
import com.mvvm.binding.adapter.view.ViewBindingAdapters;
import com.mvvm.binding.command.Command;
import com.alnonia.alletro.BR;
import com.alnonia.alletro.R;
import com.alnonia.alletro.viewmodel.membercenter.UserInfoViewModel;
import com.alnonia.alletro.viewmodel.star.StarItemViewModel;

public class MemberInfoBinding2 extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // There are eleven binding slots in all. Slot 3, the rating container, includes
        // layout_flexible_rating_bar, and that layout's binding lands in slot 5.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(3, new String[]{"layout_flexible_rating_bar"}, new int[]{5}, new int[]{R.layout.layout_flexible_rating_bar});
        // These views carry an id but no binding expression. They are mapped to slots 6 to 10 only
        // so they can be exposed as fields, and executeBindings never touches them.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 6);
        sViewsWithIds.put(R.id.tv_toolbar_title, 7);
        sViewsWithIds.put(R.id.sdv_rotate_circle_a, 8);
        sViewsWithIds.put(R.id.sdv_rotate_circle_b, 9);
        sViewsWithIds.put(R.id.ll_user_info, 10);
    }

    // views
    @NonNull
    public final LinearLayout userInfoLayout;
    @NonNull
    private final RelativeLayout containerLayout;
    @NonNull
    private final SimpleDraweeView avatarView;
    @NonNull
    private final TextView nameView;
    @NonNull
    private final RelativeLayout ratingContainer;
    @NonNull
    private final RatingItemBinding2 ratingBarLayout;
    @NonNull
    private final TextView levelView;
    @NonNull
    public final SimpleDraweeView rotateCircleAView;
    @NonNull
    public final SimpleDraweeView rotateCircleBView;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView toolbarTitle;
    // variables
    private UserInfoViewModel viewModel;

    /**
     * Holds one bit per thing that can change: 0x1 to 0x8 for the observables registered under
     * local ids 0 to 3, 0x10 for the view model and 0x20 for a full invalidation. It is read and
     * written only under the lock on this binding, and the constructor's invalidateAll replaces
     * the initial -1.
     */
    private long mDirtyFlags = -1;

    public MemberInfoBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 4 is the number of local observable ids (0 to 3) used by updateRegistration and
        // onFieldChange.
        super(bindingComponent, root, 4);
        // mapBindings walks the view tree and fills an 11-slot array, indexed by binding tag or by
        // the id table above.
        Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.userInfoLayout = (LinearLayout) bindings[10];
        this.containerLayout = (RelativeLayout) bindings[0];
        // Clears the tag that mapBindings used to find this view, which leaves the tag free for
        // other use.
        this.containerLayout.setTag(null);
        this.avatarView = (SimpleDraweeView) bindings[1];
        this.avatarView.setTag(null);
        this.nameView = (TextView) bindings[2];
        this.nameView.setTag(null);
        this.ratingContainer = (RelativeLayout) bindings[3];
        this.ratingContainer.setTag(null);
        this.ratingBarLayout = (RatingItemBinding2) bindings[5];
        // Registers the included rating bar as a child binding of this one.
        setContainedBinding(this.ratingBarLayout);
        this.levelView = (TextView) bindings[4];
        this.levelView.setTag(null);
        this.rotateCircleAView = (SimpleDraweeView) bindings[8];
        this.rotateCircleBView = (SimpleDraweeView) bindings[9];
        this.toolbar = (Toolbar) bindings[6];
        this.toolbarTitle = (TextView) bindings[7];
        setRootTag(root);
        // Sets the full-invalidation bit so that the first executeBindings fills every view.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigning 0x20 is enough, because every section mask in executeBindings contains
            // 0x20, so the next pass runs every section.
            mDirtyFlags = 0x20L;
        }
        // The included layout keeps its own dirty flags, so it has to be invalidated separately.
        ratingBarLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included rating bar counts as well, because executeBindings runs
        // that binding through executeBindingsOn.
        if (ratingBarLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 30 is the only variable this layout accepts. Any other id returns false, so the
        // caller knows nothing was set.
        if (30 == variableId) {
            setViewModel((UserInfoViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable UserInfoViewModel ViewModel) {
        // The reference is stored before the dirty bit is set, so the next pass reads the new
        // model. Bit 0x10 is in every section mask, so a new model refreshes all views and moves
        // every registration onto the new model's fields.
        this.viewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        // Routes a change to the handler that sets its dirty bit, keyed by the local id from the
        // updateRegistration calls: 0 is signature, 1 is starInfo, 2 is avatar and 3 is nickName.
        // A true return makes the base class schedule a rebind.
        switch (localFieldId) {
            case 0:
                return onNameChanged((ObservableField<String>) object, fieldId);
            case 1:
                return onLevelChanged((ObservableField<StarItemViewModel>) object, fieldId);
            case 2:
                return onAvatarChanged((ObservableField<Uri>) object, fieldId);
            case 3:
                return onSubtitleChanged((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    private boolean onNameChanged(ObservableField<String> name, int fieldId) {
        // Only whole-object notifications (BR._all) mark the field dirty. Any other property id
        // returns false, so no rebind follows.
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            // Bit 0x1 drives the signature read and the levelView text.
            mDirtyFlags |= 0x1L;
        }
        return true;
    }

    private boolean onLevelChanged(ObservableField<StarItemViewModel> level, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            // Bit 0x2 drives the starInfo read and the rating bar's view model.
            mDirtyFlags |= 0x2L;
        }
        return true;
    }

    private boolean onAvatarChanged(ObservableField<Uri> avatar, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            // Bit 0x4 drives the avatar read and the image.
            mDirtyFlags |= 0x4L;
        }
        return true;
    }

    private boolean onSubtitleChanged(ObservableField<String> subtitle, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            // Bit 0x8 drives the nickName read and the name text.
            mDirtyFlags |= 0x8L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are copied and cleared under the lock. A change that arrives while the
            // views are being updated therefore sets a fresh bit for another pass instead of being
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        UserInfoViewModel viewModel = this.viewModel;
        // Every local starts as null. If the view model or one of its observables is null, the
        // matching view receives null.
        Command viewModelStarExplainCommand = null;
        Uri viewModelAvatarGet = null;
        String viewModelNickNameGet = null;
        StarItemViewModel viewModelStarInfoGet = null;
        ObservableField<Uri> viewModelAvatar = null;
        String viewModelSignatureGet = null;
        ObservableField<String> viewModelNickName = null;
        ObservableField<String> viewModelSignature = null;
        ObservableField<StarItemViewModel> viewModelStarInfo = null;

        // 0x3f covers all six bits, and each inner mask joins one observable bit with 0x10 and
        // 0x20. For example, after only the signature changes dirtyFlags is 0x1, so only the 0x31
        // section and the levelView update run.
        if ((dirtyFlags & 0x3fL) != 0) {

            if ((dirtyFlags & 0x31L) != 0) {
                if (viewModel != null) {
                    // read viewModel.signature
                    viewModelSignature = viewModel.signature;
                }

                // Moves the listener for local id 0 onto the current signature observable, or
                // drops it when the observable is null, so that later set() calls reach
                // onFieldChange.
                updateRegistration(0, viewModelSignature);

                if (viewModelSignature != null) {
                    // read viewModel.signature.get()
                    viewModelSignatureGet = viewModelSignature.get();
                }
            }

            // starExplainCommand is a plain field, not an observable, so it is re-read only when
            // the model changes or everything is invalidated.
            if ((dirtyFlags & 0x30L) != 0) {
                if (viewModel != null) {
                    // read viewModel.starExplainCommand
                    viewModelStarExplainCommand = viewModel.starExplainCommand;
                }
            }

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

            if ((dirtyFlags & 0x38L) != 0) {
                if (viewModel != null) {
                    // read viewModel.nickName
                    viewModelNickName = viewModel.nickName;
                }

                updateRegistration(3, viewModelNickName);

                if (viewModelNickName != null) {
                    // read viewModel.nickName.get()
                    viewModelNickNameGet = viewModelNickName.get();
                }
            }
        }
        if ((dirtyFlags & 0x34L) != 0) {
            DraweeBindingAdapters.setImageUri(this.avatarView, viewModelAvatarGet);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            TextViewBindingAdapter.setText(this.nameView, viewModelNickNameGet);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            ViewBindingAdapters.setClickCommand(this.ratingContainer, viewModelStarExplainCommand);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            // The star item goes to the included rating bar, which sets its own flags.
            this.ratingBarLayout.setViewModel(viewModelStarInfoGet);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            // levelView shows the signature text and is refreshed by bit 0x1.
            TextViewBindingAdapter.setText(this.levelView, viewModelSignatureGet);
        }

        // Runs the rating bar's pending bindings now, so the star info set above shows in this
        // same pass.
        executeBindingsOn(ratingBarLayout);
    }
}

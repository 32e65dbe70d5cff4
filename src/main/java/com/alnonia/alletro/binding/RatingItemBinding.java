/*
 * Binds one group-member row to a GroupMemberViewModel. Ten observable fields of the view model
 * sit in numbered listener slots, and each change becomes one bit in a dirty mask. setViewModel
 * and invalidateAll set the two high bits, field listeners set the low ten, and each of these asks
 * for a rebind. executeBindings later snapshots and clears the mask, re-reads only the fields
 * whose bits (or either high bit) are set, and pushes text, visibility, colors, images and click
 * commands into the row's views. The included rating bar is a nested binding that receives the
 * star view model and is flushed at the end of each pass.
 */
package com.alnonia.alletro.binding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.alnonia.alletro.BR;
import com.alnonia.alletro.R;

/**
 * Holds ten view slots, nine views of its own plus one nested binding, and one view-model
 * variable; all view updates go through executeBindings.
 */
public class RatingItemBinding extends android.databinding.ViewDataBinding  {

    /**
     * Describes the single included layout: the rating bar layout is placed inside the view at
     * binding index 2 and its binding is stored at index 9.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts includes = new android.databinding.ViewDataBinding.IncludedLayouts(10);
    @Nullable
    private static final android.util.SparseIntArray viewsWithIds = null;
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    @NonNull
    private final com.facebook.drawee.view.SimpleDraweeView avatar;
    @NonNull
    private final android.widget.LinearLayout container;
    /**
     * Nested binding for the included rating bar; invalidateAll, hasPendingBindings and
     * executeBindings all forward to it, so its state follows this row's.
     */
    @Nullable
    private final com.alnonia.alletro.binding.RatingItemBinding2 ratingBar;
    @NonNull
    private final android.widget.TextView title;
    @NonNull
    private final android.widget.TextView subtitle;
    @NonNull
    private final android.widget.TextView hint;
    @NonNull
    private final android.widget.LinearLayout ratingLayout;
    @NonNull
    private final android.widget.TextView statusText;
    @NonNull
    private final android.widget.TextView priceText;
    // variables
    @Nullable
    private com.alnonia.alletro.viewmodel.group.GroupMemberViewModel mViewModel;

    /**
     * Bits 0x1 to 0x200 mark the ten observable fields in listener-slot order, 0x400 marks a new
     * view model and 0x800 marks a full invalidation; starting at -1 sets every bit until the
     * constructor's invalidateAll replaces it.
     */
    private long mDirtyFlags = -1L;
    static {
        // The arguments say: under the view at index 2, include one layout whose binding goes to
        // index 9, built from layout_flexible_rating_bar.
        includes.setIncludes(2, new String[] {"layout_flexible_rating_bar"}, new int[] {9}, new int[] {R.layout.layout_flexible_rating_bar});
    }

    /**
     * The 10 passed to super and mapBindings is the slot count, which is the length of the
     * bindings array; indices 0 to 8 are views, and 9 is the nested rating bar binding.
     */
    public RatingItemBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 10);
        // Walks the inflated view tree once and fills an array indexed by binding position, so the
        // casts below depend on the layout keeping the same order.
        final java.lang.Object[] bindings = mapBindings(bindingComponent, root, 10, includes, viewsWithIds);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // Each mapped view's tag is cleared after lookup, since the tag only served to find the
        // view during mapping.
        this.rootLayout.setTag(null);
        this.avatar = (com.facebook.drawee.view.SimpleDraweeView) bindings[1];
        this.avatar.setTag(null);
        this.container = (android.widget.LinearLayout) bindings[2];
        this.container.setTag(null);
        this.ratingBar = (com.alnonia.alletro.binding.RatingItemBinding2) bindings[9];
        // Registers the included binding as a child so the base class treats it as part of this
        // binding's lifecycle.
        setContainedBinding(this.ratingBar);
        this.title = (android.widget.TextView) bindings[3];
        this.title.setTag(null);
        this.subtitle = (android.widget.TextView) bindings[4];
        this.subtitle.setTag(null);
        this.hint = (android.widget.TextView) bindings[5];
        this.hint.setTag(null);
        this.ratingLayout = (android.widget.LinearLayout) bindings[6];
        this.ratingLayout.setTag(null);
        this.statusText = (android.widget.TextView) bindings[7];
        this.statusText.setTag(null);
        this.priceText = (android.widget.TextView) bindings[8];
        this.priceText.setTag(null);
        // Attaches this binding to the root view so it can later be looked up from that view.
        setRootTag(root);
        // Forces a first full pass, so every view gets a value even before any view model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment rather than OR: 0x800 alone already satisfies every block mask
                // in executeBindings, because each mask includes 0x800.
                mDirtyFlags = 0x800L;
        }
        // Invalidates the nested rating bar too, so a full refresh also rebinds the included
        // layout.
        ratingBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including one set by a field listener, means a pass is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The row is also pending if only the nested binding has work, because executeBindings
        // flushes it at the end.
        if (ratingBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // The id tested here is the same one setViewModel reports through notifyPropertyChanged.
        // Any other id is rejected with false and leaves state unchanged.
        if (30 == variableId) {
            setViewModel((com.alnonia.alletro.viewmodel.group.GroupMemberViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.alnonia.alletro.viewmodel.group.GroupMemberViewModel ViewModel) {
        // A null view model is accepted; executeBindings then reads every value as null, false or
        // 0 and unregisters all field listeners.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // OR keeps bits that listeners already set; 0x400 alone makes every block in
            // executeBindings run, since each mask includes 0xc00.
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(30);
        // Only schedules a pass; the views change later, when executeBindings runs.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number passed to updateRegistration in executeBindings, and
        // slot n maps to dirty bit 1 << n. For example, slot 5 (display name) sets 0x20.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLevelText((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelIsMaster((android.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeViewModelCanRemove((android.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeViewModelAvatar((android.databinding.ObservableField<android.net.Uri>) object, fieldId);
            case 4 :
                return onChangeViewModelIsSelf((android.databinding.ObservableBoolean) object, fieldId);
            case 5 :
                return onChangeViewModelDisplayName((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeViewModelCanTransfer((android.databinding.ObservableBoolean) object, fieldId);
            case 7 :
                return onChangeViewModelStarViewModel((android.databinding.ObservableField<com.alnonia.alletro.viewmodel.star.StarItemViewModel>) object, fieldId);
            case 8 :
                return onChangeViewModelLevelBackground((android.databinding.ObservableInt) object, fieldId);
            case 9 :
                return onChangeViewModelAdminActionText((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        // An unknown slot reports no change, so no rebind is requested.
        return false;
    }
    private boolean onChangeViewModelLevelText(android.databinding.ObservableField<java.lang.String> ViewModelLevelText, int fieldId) {
        // Only a whole-object change notification marks the field dirty; any other property id
        // returns false and sets no bit. The nine handlers below follow the same pattern.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsMaster(android.databinding.ObservableBoolean ViewModelIsMaster, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCanRemove(android.databinding.ObservableBoolean ViewModelCanRemove, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAvatar(android.databinding.ObservableField<android.net.Uri> ViewModelAvatar, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsSelf(android.databinding.ObservableBoolean ViewModelIsSelf, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDisplayName(android.databinding.ObservableField<java.lang.String> ViewModelDisplayName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCanTransfer(android.databinding.ObservableBoolean ViewModelCanTransfer, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelStarViewModel(android.databinding.ObservableField<com.alnonia.alletro.viewmodel.star.StarItemViewModel> ViewModelStarViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLevelBackground(android.databinding.ObservableInt ViewModelLevelBackground, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAdminActionText(android.databinding.ObservableField<java.lang.String> ViewModelAdminActionText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a listener firing during this pass sets bits
        // for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelLevelText = null;
        // The variable is read into a local once, so every block in this pass works against the
        // same view model even if setViewModel runs concurrently.
        com.alnonia.alletro.viewmodel.group.GroupMemberViewModel viewModel = mViewModel;
        boolean viewModelIsMaster = false;
        int viewModelIsMasterViewVISIBLEViewINVISIBLE = 0;
        boolean viewModelCanRemove = false;
        android.databinding.ObservableField<android.net.Uri> viewModelAvatar = null;
        android.net.Uri viewModelAvatarJavaLangObjectNull = null;
        int viewModelCanRemoveViewVISIBLEViewGONE = 0;
        com.mvvm.binding.command.Command viewModelAdminCommand = null;
        boolean viewModelIsSelf = false;
        android.graphics.drawable.Drawable textViewStatusTextAndroidGraphicsDrawableDrawable = null;
        java.lang.String viewModelDisplayName = null;
        boolean viewModelCanTransfer = false;
        int viewModelCanTransferViewVISIBLEViewGONE = 0;
        boolean notViewModelCanTransfer = false;
        int ratingLayoutVisibility = 0;
        com.alnonia.alletro.viewmodel.star.StarItemViewModel viewModelStarViewModel = null;
        int viewModelLevelBackground = 0;
        com.mvvm.binding.command.Command viewModelViewProfileCommand = null;
        int viewModelIsSelfFontTextColorDrawableOrange_red = 0;
        com.mvvm.binding.command.Command viewModelTransferCommand = null;
        java.lang.String adminActTextViewModelAdminActionText = null;

        // 0xfff is the union of every bit, so the block skips reading when nothing is dirty.
        if ((dirtyFlags & 0xfffL) != 0) {


                // Each mask is one field's bit plus 0xc00, so a field is re-read when it changed
                // itself, when the view model was replaced, or on invalidateAll. Here the mask is
                // 0x1 for the level text.
                if ((dirtyFlags & 0xc01L) != 0) {
                        android.databinding.ObservableField<java.lang.String> viewModelLevelTextField = null;
                        if(viewModel != null) {
                            // read viewModel.levelText
                            viewModelLevelTextField = viewModel.levelText;
                        }
                    // Moves listener slot 0 onto the current field, or clears it when the view
                    // model or field is null, so later changes to this field reach onFieldChange.
                    updateRegistration(0, viewModelLevelTextField);


                        if (viewModelLevelTextField != null) {
                            // read android.databinding.ObservableField.get()
                            viewModelLevelText = viewModelLevelTextField.get();
                        }
                }
                if ((dirtyFlags & 0xc02L) != 0) {
                        android.databinding.ObservableBoolean viewModelIsMasterField = null;
                        if(viewModel != null) {
                            // read viewModel.isMaster
                            viewModelIsMasterField = viewModel.isMaster;
                        }
                    updateRegistration(1, viewModelIsMasterField);


                        if (viewModelIsMasterField != null) {
                            // read android.databinding.ObservableBoolean.get()
                            viewModelIsMaster = viewModelIsMasterField.get();
                        }
                        // A master member shows the hint; otherwise it becomes INVISIBLE and keeps
                        // its layout space, unlike the GONE used elsewhere.
                        viewModelIsMasterViewVISIBLEViewINVISIBLE = ((viewModelIsMaster) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
                }
                if ((dirtyFlags & 0xc04L) != 0) {
                        android.databinding.ObservableBoolean viewModelCanRemoveField = null;
                        if(viewModel != null) {
                            // read viewModel.canRemove
                            viewModelCanRemoveField = viewModel.canRemove;
                        }
                    updateRegistration(2, viewModelCanRemoveField);


                        if (viewModelCanRemoveField != null) {
                            // read android.databinding.ObservableBoolean.get()
                            viewModelCanRemove = viewModelCanRemoveField.get();
                        }
                        // The result of canRemove drives the price text's visibility below, not
                        // the rating layout's; the rating layout re-reads canRemove separately.
                        viewModelCanRemoveViewVISIBLEViewGONE = ((viewModelCanRemove) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
                // Commands are plain fields rather than observables, so they are refreshed only
                // when the view model is replaced or everything is invalidated.
                if ((dirtyFlags & 0xc00L) != 0) {
                        if(viewModel != null) {
                            // read viewModel::adminCommand
                            viewModelAdminCommand = viewModel.adminCommand;
                            // read viewModel::viewProfileCommand
                            viewModelViewProfileCommand = viewModel.viewProfileCommand;
                            // read viewModel::transferCommand
                            viewModelTransferCommand = viewModel.transferCommand;
                        }
                }
                // The observable itself is kept in the outer local viewModelAvatar, and only its
                // current Uri is handed to the image adapter.
                if ((dirtyFlags & 0xc08L) != 0) {
                        if(viewModel != null) {
                            // read viewModel.avatar
                            viewModelAvatar = viewModel.avatar;
                        }
                    updateRegistration(3, viewModelAvatar);


                        if (viewModelAvatar != null) {
                            // read android.databinding.ObservableField.get()
                            viewModelAvatarJavaLangObjectNull = viewModelAvatar.get();
                        }
                }
                if ((dirtyFlags & 0xc10L) != 0) {
                        android.databinding.ObservableBoolean viewModelIsSelfField = null;
                        if(viewModel != null) {
                            // read viewModel.isSelf
                            viewModelIsSelfField = viewModel.isSelf;
                        }
                    updateRegistration(4, viewModelIsSelfField);


                        if (viewModelIsSelfField != null) {
                            // read android.databinding.ObservableBoolean.get()
                            viewModelIsSelf = viewModelIsSelfField.get();
                        }
                        // The color and background are picked together from isSelf: orange_red
                        // with rectangle_ffffff_ff9300_4 when true, color_999999 with
                        // rectangle_ffffff_999999_4 otherwise.
                        viewModelIsSelfFontTextColorDrawableOrange_red = ((viewModelIsSelf) ? (getColorFromResource(this.statusText,R.color.orange_red)) : (getColorFromResource(this.statusText,R.color.color_999999)));
                        textViewStatusTextAndroidGraphicsDrawableDrawable = ((viewModelIsSelf) ? (getDrawableFromResource(this.statusText,R.drawable.rectangle_ffffff_ff9300_4)) : (getDrawableFromResource(this.statusText,R.drawable.rectangle_ffffff_999999_4)));
                }
                if ((dirtyFlags & 0xc20L) != 0) {
                        android.databinding.ObservableField<java.lang.String> viewModelDisplayNameField = null;
                        if(viewModel != null) {
                            // read viewModel.displayName
                            viewModelDisplayNameField = viewModel.displayName;
                        }
                    updateRegistration(5, viewModelDisplayNameField);


                        if (viewModelDisplayNameField != null) {
                            // read android.databinding.ObservableField.get()
                            viewModelDisplayName = viewModelDisplayNameField.get();
                        }
                }
                // The mask 0xc44 also includes the canRemove bit 0x4, because the rating layout's
                // visibility depends on both flags. If only canRemove changed, this block still
                // re-reads canTransfer to recompute the negation.
                if ((dirtyFlags & 0xc44L) != 0) {
                        android.databinding.ObservableBoolean viewModelCanTransferField = null;
                        if(viewModel != null) {
                            // read viewModel.canTransfer
                            viewModelCanTransferField = viewModel.canTransfer;
                        }
                    updateRegistration(6, viewModelCanTransferField);


                        if (viewModelCanTransferField != null) {
                            // read android.databinding.ObservableBoolean.get()
                            viewModelCanTransfer = viewModelCanTransferField.get();
                        }

                        // read !android.databinding.ObservableBoolean.get()
                        notViewModelCanTransfer = !viewModelCanTransfer;

                        // This narrower mask, 0xc40, recomputes the status text's visibility only
                        // when canTransfer itself changed or the view model was reset, not when
                        // only canRemove changed.
                        if ((dirtyFlags & 0xc40L) != 0) {
                            viewModelCanTransferViewVISIBLEViewGONE = ((viewModelCanTransfer) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                        }
                }
                if ((dirtyFlags & 0xc80L) != 0) {
                        android.databinding.ObservableField<com.alnonia.alletro.viewmodel.star.StarItemViewModel> viewModelStarViewModelField = null;
                        if(viewModel != null) {
                            // read viewModel.starViewModel
                            viewModelStarViewModelField = viewModel.starViewModel;
                        }
                    updateRegistration(7, viewModelStarViewModelField);


                        if (viewModelStarViewModelField != null) {
                            // read android.databinding.ObservableField.get()
                            viewModelStarViewModel = viewModelStarViewModelField.get();
                        }
                }
                // The mask 0xd00 is bit 0x100 plus 0xc00. The value read here is passed on as a
                // background resource id, and it is 0 when the view model or field is null.
                if ((dirtyFlags & 0xd00L) != 0) {
                        android.databinding.ObservableInt viewModelLevelBackgroundField = null;
                        if(viewModel != null) {
                            // read viewModel.levelBackground
                            viewModelLevelBackgroundField = viewModel.levelBackground;
                        }
                    updateRegistration(8, viewModelLevelBackgroundField);


                        if (viewModelLevelBackgroundField != null) {
                            // read android.databinding.ObservableInt.get()
                            viewModelLevelBackground = viewModelLevelBackgroundField.get();
                        }
                }
                // The mask 0xe00 is bit 0x200 plus 0xc00; the text read here fills the status
                // text.
                if ((dirtyFlags & 0xe00L) != 0) {
                        android.databinding.ObservableField<java.lang.String> viewModelAdminActionTextField = null;
                        if(viewModel != null) {
                            // read viewModel.adminActionText
                            viewModelAdminActionTextField = viewModel.adminActionText;
                        }
                    updateRegistration(9, viewModelAdminActionTextField);


                        if (viewModelAdminActionTextField != null) {
                            // read android.databinding.ObservableField.get()
                            adminActTextViewModelAdminActionText = viewModelAdminActionTextField.get();
                        }
                }
        }
        // canRemove is only needed for the rating layout when the member cannot be transferred
        if (notViewModelCanTransfer) {
                // This runs whenever transfer is false in this pass, even if no dirty bit for
                // canRemove is set. It keeps slot 2 registered and makes sure viewModelCanRemove
                // holds a real value before the rating layout decision.
                android.databinding.ObservableBoolean viewModelCanRemoveField = null;
                if(viewModel != null) {
                    // read viewModel.canRemove
                    viewModelCanRemoveField = viewModel.canRemove;
                }
            updateRegistration(2, viewModelCanRemoveField);


                if (viewModelCanRemoveField != null) {
                    // read android.databinding.ObservableBoolean.get()
                    viewModelCanRemove = viewModelCanRemoveField.get();
                }
        }
        // Worked example: canTransfer false and canRemove false gives GONE; canTransfer false and
        // canRemove true gives VISIBLE; canTransfer true gives VISIBLE whatever canRemove is.
        if ((dirtyFlags & 0xc44L) != 0) {
                // hidden only when the member can be neither transferred nor removed
                ratingLayoutVisibility = ((notViewModelCanTransfer && !viewModelCanRemove) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // batch finished
        if ((dirtyFlags & 0xc02L) != 0) {

            // From here on, computed values are written to the views, each guarded by the same
            // mask that computed it, so views whose inputs did not change are left untouched.
            this.hint.setVisibility(viewModelIsMasterViewVISIBLEViewINVISIBLE);
        }
        if ((dirtyFlags & 0xc10L) != 0) {

            android.databinding.adapters.ViewBindingAdapter.setBackground(this.statusText, textViewStatusTextAndroidGraphicsDrawableDrawable);
            this.statusText.setTextColor(viewModelIsSelfFontTextColorDrawableOrange_red);
        }
        // Tapping the avatar runs the profile command, the status text runs the admin command, and
        // the price text runs the transfer command. A null view model passes null commands.
        if ((dirtyFlags & 0xc00L) != 0) {

            com.mvvm.binding.adapter.view.ViewBindingAdapters.setClickCommand(this.avatar, viewModelViewProfileCommand);
            com.mvvm.binding.adapter.view.ViewBindingAdapters.setClickCommand(this.statusText, viewModelAdminCommand);
            com.mvvm.binding.adapter.view.ViewBindingAdapters.setClickCommand(this.priceText, viewModelTransferCommand);
        }
        if ((dirtyFlags & 0xe00L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.statusText, adminActTextViewModelAdminActionText);
        }
        if ((dirtyFlags & 0xc01L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.subtitle, viewModelLevelText);
        }
        if ((dirtyFlags & 0xc04L) != 0) {

            // The price text, which carries the transfer command, is shown or hidden by canRemove,
            // using GONE so no space remains when it is hidden.
            this.priceText.setVisibility(viewModelCanRemoveViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xc40L) != 0) {

            // The status text is shown or hidden by canTransfer, while its text, color and
            // background come from other fields above.
            this.statusText.setVisibility(viewModelCanTransferViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xc44L) != 0) {

            this.ratingLayout.setVisibility(ratingLayoutVisibility);
        }
        if ((dirtyFlags & 0xc08L) != 0) {

            // Passes the Uri itself, which is null when the view model, field or value is absent.
            com.mvvm.binding.adapter.image.DraweeBindingAdapters.setImageUri(this.avatar, viewModelAvatarJavaLangObjectNull);
        }
        if ((dirtyFlags & 0xd00L) != 0) {

            // The level background value is applied to the subtitle, the same view that shows the
            // level text.
            com.mvvm.binding.adapter.view.ViewBindingAdapters.setBackgroundResource(this.subtitle, viewModelLevelBackground);
        }
        if ((dirtyFlags & 0xc20L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.title, viewModelDisplayName);
        }
        if ((dirtyFlags & 0xc80L) != 0) {

            // Hands the star view model to the nested binding, which marks its own dirty state and
            // rebinds later.
            this.ratingBar.setViewModel(viewModelStarViewModel);
        }
        // Runs the nested binding's pending pass now, so the rating bar is updated in the same
        // pass as this row.
        executeBindingsOn(this.ratingBar);
    }
}

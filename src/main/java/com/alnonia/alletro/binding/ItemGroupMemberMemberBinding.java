/*
 * Binds a group-member row to a GroupMemberViewModel. It shows the avatar, display name, level
 * text and level background, a master marker, kick and set-admin buttons inside an actions
 * container, and an included rating bar that receives the star view model. Eight observable fields
 * of the view model are registered under local ids 0–7. A change to one of them, or a new view
 * model, sets a bit in mDirtyFlags and requests a rebind. executeBindings takes and clears those
 * bits, re-reads only the fields they cover, pushes the results into the views, then runs the
 * included binding.
 */
package com.alnonia.alletro.binding;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.net.Uri;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.alnonia.alletro.BR;
import com.alnonia.alletro.R;
import com.alnonia.alletro.viewmodel.group.GroupMemberViewModel;
import com.alnonia.alletro.viewmodel.star.StarItemViewModel;

public class ItemGroupMemberMemberBinding extends ViewDataBinding {

    /**
     * Ten slots. Indices 0–8 hold views of this layout and index 9 holds the included binding.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(10);

    private static final SparseIntArray sViewsWithIds = null;

    static {
        // The rating-bar layout is included inside the LinearLayout at index 2, and its binding is
        // stored at slot 9, which the constructor casts to RatingItemBinding2.
        sIncludes.setIncludes(2, new String[]{"layout_flexible_rating_bar"}, new int[]{9},
                new int[]{R.layout.layout_flexible_rating_bar});
    }

    // bits 0-7: observable fields of the view model, bit 8: view model, bit 9: full rebind
    private long mDirtyFlags = -1;

    private final RelativeLayout mboundView0;

    private final SimpleDraweeView mboundView1;

    private final LinearLayout mboundView2;

    /**
     * Binding of the included rating-bar layout. invalidateAll, hasPendingBindings and
     * executeBindings each forward to it, so it updates together with this row.
     */
    private final RatingItemBinding2 mboundView22;

    private final TextView mboundView3;

    private final TextView mboundView4;

    private final TextView mboundView5;

    private final LinearLayout mboundView6;

    private final TextView mboundView7;

    private final TextView mboundView8;
    /**
     * Set only through setViewModel and may be null. A null view model leaves every value read in
     * executeBindings at its default: null, false or 0.
     */
    private GroupMemberViewModel mViewModel;

    public ItemGroupMemberMemberBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The count 8 is the number of observable fields this binding can register, matching the
        // local ids 0–7 handled in onFieldChange.
        super(bindingComponent, root, 8);
        // Returns the ten mapped objects in index order. Each cast below relies on the layout
        // placing that view type at that index.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Each bound view's tag is cleared once the view has been found.
        this.mboundView0.setTag(null);
        this.mboundView1 = (SimpleDraweeView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView22 = (RatingItemBinding2) bindings[9];
        // Registers the included binding as a child of this one.
        setContainedBinding(this.mboundView22);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (LinearLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (TextView) bindings[8];
        this.mboundView8.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so the first pass binds every view from the current view model,
        // which may be null.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs. Bit 9 (0x200) alone is enough because every field mask
            // tested in executeBindings contains it.
            mDirtyFlags = 0x200L;
        }
        // Also invalidates the included rating bar, so a full rebind reaches it.
        mboundView22.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit means work is pending. If none is set, the answer comes from the
            // included binding.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView22.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 30 is handled, the same id setViewModel reports through
        // notifyPropertyChanged. Any other id returns false so the caller knows it was ignored.
        if (30 == variableId) {
            // A value of any other type makes this cast throw ClassCastException.
            setViewModel((GroupMemberViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(GroupMemberViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Bit 8 is part of every field mask, so a new view model causes all eight observables
            // and the three commands to be re-read, and their listener registrations are moved to
            // the new objects.
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration, and each slot maps to dirty bit 1
        // << localFieldId. For example, slot 7 maps to 0x80.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelLevelText((ObservableField<String>) object, fieldId);
            case 1:
                return onChangeViewModelCanKick((ObservableBoolean) object, fieldId);
            case 2:
                return onChangeViewModelCanSetAdmin((ObservableBoolean) object, fieldId);
            case 3:
                return onChangeViewModelIsMaster((ObservableBoolean) object, fieldId);
            case 4:
                return onChangeViewModelAvatar((ObservableField<Uri>) object, fieldId);
            case 5:
                return onChangeViewModelDisplayName((ObservableField<String>) object, fieldId);
            case 6:
                return onChangeViewModelStarViewModel((ObservableField<StarItemViewModel>) object, fieldId);
            case 7:
                return onChangeViewModelLevel((ObservableInt) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelLevelText(ObservableField<String> ViewModelLevelText, int fieldId) {
        // Only a whole-value change (BR._all) marks the field. Returning true tells the base class
        // that a rebind is needed.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelCanKick(ObservableBoolean ViewModelCanKick, int fieldId) {
        // Bit 1 drives the kick button (mask 0x302) and, combined with canSetAdmin, the actions
        // container (mask 0x306).
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelCanSetAdmin(ObservableBoolean ViewModelCanSetAdmin, int fieldId) {
        // Bit 2 drives the set-admin button (0x304) and the actions container (0x306).
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelIsMaster(ObservableBoolean ViewModelIsMaster, int fieldId) {
        // Bit 3 is tested only by mask 0x308, which sets the master marker's visibility.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelAvatar(ObservableField<Uri> ViewModelAvatar, int fieldId) {
        // Bit 4 is tested by mask 0x310, which loads the avatar image.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelDisplayName(ObservableField<String> ViewModelDisplayName, int fieldId) {
        // Bit 5 is tested by mask 0x320, which sets the display-name text.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelStarViewModel(ObservableField<StarItemViewModel> ViewModelStarViewModel, int fieldId) {
        // Bit 6 is tested by mask 0x340, which hands the star view model to the included rating
        // bar.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelLevel(ObservableInt ViewModelLevel, int fieldId) {
        // Bit 7 is tested by mask 0x380, which sets the level text's background resource.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the flags under the lock. Changes that arrive during this pass then
        // set fresh bits and trigger another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean ViewModelCanKick = false;
        boolean ViewModelCanSetAdmin = false;
        String ViewModelLevelText = null;
        ObservableField<String> ViewModelLevelText1 = null;
        int ViewModelLevel = 0;
        int viewModelNoActionsViewGONEViewVISIBLE = 0;
        int viewModelIsMasterBoolean2IntVisibleToInvisible = 0;
        String ViewModelDisplayName = null;
        com.mvvm.binding.command.Command ViewModelViewProfileCommand = null;
        int viewModelCanKickBoolean2Int01 = 0;
        ObservableBoolean ViewModelCanKick1 = null;
        Uri ViewModelAvatar = null;
        ObservableField<Uri> ViewModelAvatar1 = null;
        ObservableInt ViewModelLevel1 = null;
        int viewModelCanSetAdminBoolean2Int11 = 0;
        ObservableField<String> ViewModelDisplayName1 = null;
        // Reads the view model once, so the whole pass works from a single reference.
        GroupMemberViewModel ViewModel = mViewModel;
        StarItemViewModel ViewModelStarViewModel = null;
        ObservableField<StarItemViewModel> ViewModelStarViewModel1 = null;
        com.mvvm.binding.command.Command ViewModelKickCommand = null;
        com.mvvm.binding.command.Command ViewModelSetAdminCommand = null;
        ObservableBoolean ViewModelIsMaster1 = null;
        boolean ViewModelIsMaster = false;
        ObservableBoolean ViewModelCanSetAdmin1 = null;
        boolean ViewModelCanSetAdminGroupViewModelCanSetAdmin1 = false;
        // true when the member can neither be kicked nor made admin
        boolean ViewModelNoActions = false;

        // 0x3ff covers bits 0–9. If none of them is set, no field is read here.
        if ((dirtyFlags & 0x3ffL) != 0) {

            // Each mask is the field's own bit plus 0x300 (new view model or full rebind). For
            // example, a levelText change gives flags 0x001, and 0x001 & 0x301 is non-zero, so
            // only this read and the level-text update run.
            if ((dirtyFlags & 0x301L) != 0) {

                    if (ViewModel != null) {
                        // read ViewModel.levelText
                        ViewModelLevelText1 = ViewModel.levelText;
                    }
                    // Points listener slot 0 at the current observable, or clears it when null, so
                    // later levelText changes arrive in onFieldChange as id 0.
                    updateRegistration(0, ViewModelLevelText1);


                    if (ViewModelLevelText1 != null) {
                        // read ViewModel.levelText.get()
                        ViewModelLevelText = ViewModelLevelText1.get();
                    }
            }
            if ((dirtyFlags & 0x302L) != 0) {

                    if (ViewModel != null) {
                        // read ViewModel.canKick
                        ViewModelCanKick1 = ViewModel.canKick;
                    }
                    updateRegistration(1, ViewModelCanKick1);


                    if (ViewModelCanKick1 != null) {
                        // read ViewModel.canKick.get()
                        ViewModelCanKick = ViewModelCanKick1.get();
                    }
                if((dirtyFlags & 0x302L) != 0) {
                    if(ViewModelCanKick) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }
                    // read ViewModel.canKick ? View.VISIBLE : View.GONE
                    viewModelCanKickBoolean2Int01 = ViewModelCanKick ? View.VISIBLE : View.GONE;
            }
            // This uses 0x306, not 0x304, because the actions container also needs canSetAdmin
            // when only canKick changed. For example, flags 0x002 pass this mask.
            if ((dirtyFlags & 0x306L) != 0) {

                    if (ViewModel != null) {
                        // read ViewModel.canSetAdmin
                        ViewModelCanSetAdmin1 = ViewModel.canSetAdmin;
                    }
                    updateRegistration(2, ViewModelCanSetAdmin1);


                    if (ViewModelCanSetAdmin1 != null) {
                        // read ViewModel.canSetAdmin.get()
                        ViewModelCanSetAdmin = ViewModelCanSetAdmin1.get();
                    }
                if((dirtyFlags & 0x304L) != 0) {
                    if(ViewModelCanSetAdmin) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
                // The set-admin button is updated only when canSetAdmin, the view model or the
                // full-rebind bit is dirty (0x304), not on a canKick-only change.
                if((dirtyFlags & 0x304L) != 0) {
                        // read ViewModel.canSetAdmin ? View.VISIBLE : View.GONE
                    viewModelCanSetAdminBoolean2Int11 = (ViewModelCanSetAdmin) ? View.VISIBLE : View.GONE;
                }
                    // read !ViewModel.canSetAdmin
                    ViewModelCanSetAdminGroupViewModelCanSetAdmin1 = !ViewModelCanSetAdmin;
                // Bit 0x20000 records that canSetAdmin is false, which is the only case where
                // canKick is needed for the actions container.
                if((dirtyFlags & 0x306L) != 0) {
                    if(ViewModelCanSetAdminGroupViewModelCanSetAdmin1) {
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                    }
                }
            }
            // INVISIBLE, unlike GONE, keeps the master marker's space in the row when it is
            // hidden.
            if ((dirtyFlags & 0x308L) != 0) {

                    if (ViewModel != null) {
                        // read ViewModel.isMaster
                        ViewModelIsMaster1 = ViewModel.isMaster;
                    }
                    updateRegistration(3, ViewModelIsMaster1);


                    if (ViewModelIsMaster1 != null) {
                        // read ViewModel.isMaster.get()
                        ViewModelIsMaster = ViewModelIsMaster1.get();
                    }
                if((dirtyFlags & 0x308L) != 0) {
                    if(ViewModelIsMaster) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }
                    // read ViewModel.isMaster ? View.VISIBLE : View.INVISIBLE
                    viewModelIsMasterBoolean2IntVisibleToInvisible = (ViewModelIsMaster) ? View.VISIBLE : View.INVISIBLE;
            }
            if ((dirtyFlags & 0x310L) != 0) {

                    if (ViewModel != null) {
                        // read ViewModel.avatar
                        ViewModelAvatar1 = ViewModel.avatar;
                    }
                    updateRegistration(4, ViewModelAvatar1);


                    if (ViewModelAvatar1 != null) {
                        // read ViewModel.avatar.get()
                        ViewModelAvatar = ViewModelAvatar1.get();
                    }
            }
            if ((dirtyFlags & 0x320L) != 0) {

                    if (ViewModel != null) {
                        // read ViewModel.displayName
                        ViewModelDisplayName1 = ViewModel.displayName;
                    }
                    updateRegistration(5, ViewModelDisplayName1);


                    if (ViewModelDisplayName1 != null) {
                        // read ViewModel.displayName.get()
                        ViewModelDisplayName = ViewModelDisplayName1.get();
                    }
            }
            // The three commands are plain fields, not observables, so they are re-read only for a
            // new view model or a full rebind.
            if ((dirtyFlags & 0x300L) != 0) {

                    if (ViewModel != null) {
                        // read ViewModel.viewProfileCommand
                        ViewModelViewProfileCommand = ViewModel.viewProfileCommand;
                        // read ViewModel.kickCommand
                        ViewModelKickCommand = ViewModel.kickCommand;
                        // read ViewModel.setAdminCommand
                        ViewModelSetAdminCommand = ViewModel.setAdminCommand;
                    }
            }
            if ((dirtyFlags & 0x340L) != 0) {

                    if (ViewModel != null) {
                        // read ViewModel.starViewModel
                        ViewModelStarViewModel1 = ViewModel.starViewModel;
                    }
                    updateRegistration(6, ViewModelStarViewModel1);


                    if (ViewModelStarViewModel1 != null) {
                        // read ViewModel.starViewModel.get()
                        ViewModelStarViewModel = ViewModelStarViewModel1.get();
                    }
            }
            // The locals named for level actually hold levelBackground. Its int value is applied
            // to the level text view as a background resource id.
            if ((dirtyFlags & 0x380L) != 0) {

                    if (ViewModel != null) {
                        // read ViewModel.levelBackground
                        ViewModelLevel1 = ViewModel.levelBackground;
                    }
                    updateRegistration(7, ViewModelLevel1);


                    if (ViewModelLevel1 != null) {
                        // read ViewModel.levelBackground.get()
                        ViewModelLevel = ViewModelLevel1.get();
                    }
            }
        }
        // Runs only when canSetAdmin was read as false in this pass. canKick is re-read because
        // its own block may have been skipped. For example, with flags 0x004, 0x004 & 0x302 is
        // zero, but 0x306 still matches.
        if ((dirtyFlags & 0x20000L) != 0) {

                if (ViewModel != null) {
                    // read ViewModel.canKick
                    ViewModelCanKick1 = ViewModel.canKick;
                }
                updateRegistration(1, ViewModelCanKick1);


                if (ViewModelCanKick1 != null) {
                    // read ViewModel.canKick.get()
                    ViewModelCanKick = ViewModelCanKick1.get();
                }
            if((dirtyFlags & 0x302L) != 0) {
                if(ViewModelCanKick) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }
                // read !ViewModel.canKick
                ViewModelNoActions = !ViewModelCanKick;
        }
        // NoActions ends up true only when both canSetAdmin and canKick are false. When
        // canSetAdmin is true, the 0x20000 block never ran and the result is forced to false.
        if ((dirtyFlags & 0x306L) != 0) {


                // read !ViewModel.canSetAdmin ? !ViewModel.canKick : false
                ViewModelNoActions = (ViewModelCanSetAdminGroupViewModelCanSetAdmin1) ? ViewModelNoActions : false;
            if((dirtyFlags & 0x306L) != 0) {
                if(ViewModelNoActions) {
                        dirtyFlags |= 0x80000L;
                }
                else {
                        dirtyFlags |= 0x40000L;
                }
            }
                // For example, canKick=false and canSetAdmin=true give NoActions=false, so the
                // container stays VISIBLE with only the set-admin button showing.
                viewModelNoActionsViewGONEViewVISIBLE = (ViewModelNoActions) ? View.GONE : View.VISIBLE;
        }
        // Avatar clicks run viewProfileCommand, mboundView7 runs setAdminCommand and mboundView8
        // runs kickCommand. With no view model, null commands are passed.
        if ((dirtyFlags & 0x300L) != 0) {

            com.mvvm.binding.adapter.view.ViewBindingAdapters.setClickCommand(this.mboundView1, ViewModelViewProfileCommand);
            com.mvvm.binding.adapter.view.ViewBindingAdapters.setClickCommand(this.mboundView7, ViewModelSetAdminCommand);
            com.mvvm.binding.adapter.view.ViewBindingAdapters.setClickCommand(this.mboundView8, ViewModelKickCommand);
        }
        if ((dirtyFlags & 0x310L) != 0) {

            com.mvvm.binding.adapter.image.DraweeBindingAdapters.setImageUri(this.mboundView1, ViewModelAvatar);
        }
        if ((dirtyFlags & 0x340L) != 0) {

            // Passes the unwrapped star view model, which may be null, to the included rating bar.
            this.mboundView22.setViewModel(ViewModelStarViewModel);
        }
        if ((dirtyFlags & 0x320L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, ViewModelDisplayName);
        }
        if ((dirtyFlags & 0x301L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, ViewModelLevelText);
        }
        if ((dirtyFlags & 0x380L) != 0) {

            com.mvvm.binding.adapter.view.ViewBindingAdapters.setBackgroundResource(this.mboundView4, ViewModelLevel);
        }
        if ((dirtyFlags & 0x308L) != 0) {

            this.mboundView5.setVisibility(viewModelIsMasterBoolean2IntVisibleToInvisible);
        }
        if ((dirtyFlags & 0x306L) != 0) {

            this.mboundView6.setVisibility(viewModelNoActionsViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x304L) != 0) {

            this.mboundView7.setVisibility(viewModelCanSetAdminBoolean2Int11);
        }
        if ((dirtyFlags & 0x302L) != 0) {

            this.mboundView8.setVisibility(viewModelCanKickBoolean2Int01);
        }
        // Runs the included binding last, after its view model was set above, so both update in
        // the same pass.
        executeBindingsOn(mboundView22);
    }
}

/*
 * Keeps a scrollable settings screen of fourteen views in step with an AccountSettingsViewModel.
 * setViewModel stores the model and sets a dirty bit. The model's four observables (clearingCache,
 * versionText, noPicMode, cacheSize) are registered in slots 0 to 3, and a change to any of them
 * sets its own bit in mDirtyFlags through onFieldChange. executeBindings takes and clears those
 * bits under the object lock, rereads only the values whose bits are set, and writes them to the
 * matching views. Click commands and the toggle listener are reread only when the model is
 * replaced or every binding is invalidated.
 */
package com.alnonia.alletro.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.v4.widget.NestedScrollView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mvvm.binding.adapter.view.ViewBindingAdapters;
import com.mvvm.binding.command.Command;
import com.alnonia.alletro.BR;
import com.alnonia.alletro.viewmodel.binding.toggle.ToggleButtonBindings;
import com.alnonia.alletro.viewmodel.membercenter.AccountSettingsViewModel;
import com.alnonia.alletro.widget.ToggleButton;

public class MemberSettingsBinding extends ViewDataBinding {
    /**
     * Both are null, so mapBindings gets no included layouts and no id-to-index table, and every
     * view below is found only by its position in the bindings array.
     */
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // variables
    private AccountSettingsViewModel mViewModel;
    /**
     * Each mboundViewN holds the view at index N of the bindings array, and index 0 is the root
     * NestedScrollView.
     */
    private final NestedScrollView mboundView0;
    private final RelativeLayout mboundView1;
    private final RelativeLayout mboundView10;
    private final RelativeLayout mboundView11;
    private final RelativeLayout mboundView12;
    private final TextView mboundView13;
    private final TextView mboundView2;
    private final TextView mboundView3;
    private final RelativeLayout mboundView4;
    private final ToggleButton mboundView5;
    private final RelativeLayout mboundView6;
    private final TextView mboundView7;
    private final ProgressBar mboundView8;
    private final TextView mboundView9;
    // dirty flag
    private long mDirtyFlags = -1;

    public MemberSettingsBinding(DataBindingComponent bindingComponent, View root) {
        // The 4 gives the base class four observable slots, matching the localFieldId values 0 to
        // 3 used by updateRegistration and onFieldChange.
        super(bindingComponent, root, 4);
        // 14 is the number of views taken from the layout; if the view at an index has another
        // type, the cast below throws ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds);
        this.mboundView0 = ((NestedScrollView) (bindings[0]));
        this.mboundView0.setTag(null);
        this.mboundView1 = ((RelativeLayout) (bindings[1]));
        this.mboundView1.setTag(null);
        this.mboundView10 = ((RelativeLayout) (bindings[10]));
        this.mboundView10.setTag(null);
        this.mboundView11 = ((RelativeLayout) (bindings[11]));
        this.mboundView11.setTag(null);
        this.mboundView12 = ((RelativeLayout) (bindings[12]));
        this.mboundView12.setTag(null);
        this.mboundView13 = ((TextView) (bindings[13]));
        this.mboundView13.setTag(null);
        this.mboundView2 = ((TextView) (bindings[2]));
        this.mboundView2.setTag(null);
        this.mboundView3 = ((TextView) (bindings[3]));
        this.mboundView3.setTag(null);
        this.mboundView4 = ((RelativeLayout) (bindings[4]));
        this.mboundView4.setTag(null);
        this.mboundView5 = ((ToggleButton) (bindings[5]));
        this.mboundView5.setTag(null);
        this.mboundView6 = ((RelativeLayout) (bindings[6]));
        this.mboundView6.setTag(null);
        this.mboundView7 = ((TextView) (bindings[7]));
        this.mboundView7.setTag(null);
        this.mboundView8 = ((ProgressBar) (bindings[8]));
        this.mboundView8.setTag(null);
        this.mboundView9 = ((TextView) (bindings[9]));
        this.mboundView9.setTag(null);
        setRootTag(root);
        // Called last, so the first pass sets every view: 0x20 is inside every mask tested in
        // executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This is an assignment, not an OR, because the 0x20 bit alone already selects every
            // read and every view update, so earlier bits add nothing.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, including 0x10 or 0x20 with no field change behind
            // it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 30 is accepted. Any other id returns false and leaves the binding
        // unchanged, and a value of the wrong type throws ClassCastException from the cast.
        if (30 == variableId) {
            setViewModel((AccountSettingsViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(AccountSettingsViewModel ViewModel) {
        // A null model is allowed: the next pass treats every observable as missing, so texts
        // become null, the toggle and clearing state read as false, and all click commands are set
        // to null.
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        // The rebind is requested even when the same model is set again, so every value is read
        // afresh.
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number passed to updateRegistration in executeBindings, so
        // these cases must stay in the same order as those slots. A true result tells the base
        // class that a rebind is needed.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelClearingCache((android.databinding.ObservableBoolean) object, fieldId);
            case 1:
                return onChangeViewModelVersionText((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2:
                return onChangeViewModelNoPicMode((android.databinding.ObservableBoolean) object, fieldId);
            case 3:
                return onChangeViewModelCacheSize((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        // Slots outside 0 to 3 report no change.
        return false;
    }

    private boolean onChangeViewModelClearingCache(ObservableBoolean viewModelClearingCache, int fieldId) {
        // Only a change reported as BR._all sets the bit. Any other fieldId returns false and
        // leaves the views as they are; the three handlers below follow the same rule.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelVersionText(ObservableField<String> viewModelVersionText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelNoPicMode(ObservableBoolean viewModelNoPicMode, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelCacheSize(ObservableField<String> viewModelCacheSize, int fieldId) {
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
        // Copying and zeroing the flags in one locked step means a change that arrives during this
        // pass sets a fresh bit and gets its own later pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // viewModel.accountSafeCommand
        Command viewModelAccountSafeCommand = null;
        // viewModel.myInvitedUsersCommand
        Command viewModelMyInvitedUsersCommand = null;
        // viewModel.versionText
        ObservableField<String> viewModelVersionText = null;
        // viewModel.aboutCommand
        Command viewModelAboutCommand = null;
        // viewModel.logoutCommand
        Command viewModelLogoutCommand = null;
        // viewModel.cacheSize
        ObservableField<String> viewModelCacheSize = null;
        // viewModel.clearingCache
        ObservableBoolean viewModelClearingCache = null;
        // viewModel.clearCacheCommand
        Command viewModelClearCacheCommand = null;
        // viewModel.pushSettingsCommand
        Command viewModelPushSettingsCommand = null;
        // viewModel.userResponseCommand
        Command viewModelUserResponseCommand = null;
        // viewModel.noPicMode != null ? viewModel.noPicMode.get() : false
        boolean viewModelNoPicModeJavaLangObjectNull = false;
        // viewModel.clearingCache != null ? viewModel.clearingCache.get() : false
        boolean viewModelClearingCacheJavaLangObjectNull = false;
        // viewModel.noPicMode
        ObservableBoolean viewModelNoPicMode = null;
        // viewModel
        AccountSettingsViewModel viewModel = mViewModel;
        // viewModel.feedbackCommand
        Command viewModelFeedbackCommand = null;
        // viewModel.changeUserInfoCommand
        Command viewModelChangeUserInfoCommand = null;
        // viewModel.noPicModeChangedCommand
        Command<Boolean> viewModelNoPicModeChangedCommand = null;
        // viewModel.clearingCache != null ? viewModel.clearingCache.get() : false ? View.VISIBLE : View.GONE
        int viewModelClearingCacheJavaLangObjectNullViewModelClearingCacheGetViewVISIBLEViewGONE = 0;
        // viewModel.clearingCache != null ? viewModel.clearingCache.get() : false ? View.GONE : View.VISIBLE
        int viewModelClearingCacheJavaLangObjectNullViewModelClearingCacheGetViewGONEViewVISIBLE = 0;
        // viewModel.cacheSize != null ? viewModel.cacheSize.get() : null
        String viewModelCacheSizeGet = null;
        // viewModel.versionText != null ? viewModel.versionText.get() : null
        String viewModelVersionTextJavaLangObjectNullViewModelVersionTextGet = null;

        // 0x3f covers all six bits, so this block is skipped only when nothing is pending. Each
        // inner mask combines one observable's bit with 0x10 and 0x20, so a new model or a full
        // invalidation rereads everything.
        if ((dirtyFlags & 0x3fL) != 0) {


            // Worked example: a change to clearingCache sets only 0x1. 0x1 & 0x31 is nonzero,
            // while 0x32, 0x34, 0x30 and 0x38 all give zero, so only this value is reread and only
            // the two visibility calls at the end run.
            if ((dirtyFlags & 0x31L) != 0) {

                    // read viewModel.clearingCache
                    viewModelClearingCache = (viewModel != null) ? viewModel.clearingCache : null;


                    // Watches the current clearingCache observable in slot 0, replacing whatever
                    // that slot watched before. A null observable leaves the slot empty, so an old
                    // model stops driving these views.
                    updateRegistration(0, viewModelClearingCache);


                    // read viewModel.clearingCache != null ? viewModel.clearingCache.get() : false
                    viewModelClearingCacheJavaLangObjectNull = ((viewModelClearingCache) != (null)) ? (viewModelClearingCache.get()) : (false);
                if((dirtyFlags & 0x31L) != 0) {
                    if(viewModelClearingCacheJavaLangObjectNull) {
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x100L;
                    }
                }

                    // read viewModel.clearingCache != null ? viewModel.clearingCache.get() : false ? View.VISIBLE : View.GONE
                    viewModelClearingCacheJavaLangObjectNullViewModelClearingCacheGetViewVISIBLEViewGONE = ((viewModelClearingCacheJavaLangObjectNull) ? (View.VISIBLE) : (View.GONE));
                    // read viewModel.clearingCache != null ? viewModel.clearingCache.get() : false ? View.GONE : View.VISIBLE
                    viewModelClearingCacheJavaLangObjectNullViewModelClearingCacheGetViewGONEViewVISIBLE = ((viewModelClearingCacheJavaLangObjectNull) ? (View.GONE) : (View.VISIBLE));
            }
            // Slot 1 tracks versionText; a missing model or observable gives null text for
            // mboundView9.
            if ((dirtyFlags & 0x32L) != 0) {

                    // read viewModel.versionText
                    viewModelVersionText = (viewModel != null) ? viewModel.versionText : null;


                    updateRegistration(1, viewModelVersionText);


                    // read viewModel.versionText != null ? viewModel.versionText.get() : null
                    viewModelVersionTextJavaLangObjectNullViewModelVersionTextGet = ((viewModelVersionText) != (null)) ? (viewModelVersionText.get()) : (null);
            }
            // Slot 2 tracks noPicMode; a missing value reads as false, so the toggle is set off.
            if ((dirtyFlags & 0x34L) != 0) {

                    // read viewModel.noPicMode
                    viewModelNoPicMode = (viewModel != null) ? viewModel.noPicMode : null;


                    updateRegistration(2, viewModelNoPicMode);


                    // read viewModel.noPicMode != null ? viewModel.noPicMode.get() : false
                    viewModelNoPicModeJavaLangObjectNull = ((viewModelNoPicMode) != (null)) ? (viewModelNoPicMode.get()) : (false);
            }
            // Commands are plain fields, not observables: they are read only under 0x10 or 0x20
            // and are never registered. A later reassignment of one on the same model reaches the
            // views only after setViewModel or invalidateAll.
            if ((dirtyFlags & 0x30L) != 0) {



                    // With a null model all ten command locals stay null, and the click bindings
                    // below receive null.
                    if ((viewModel) != (null)) {

                        // read viewModel.noPicModeChangedCommand
                        viewModelNoPicModeChangedCommand = viewModel.noPicModeChangedCommand;
                        // read viewModel.feedbackCommand
                        viewModelFeedbackCommand = viewModel.feedbackCommand;
                        // read viewModel.pushSettingsCommand
                        viewModelPushSettingsCommand = viewModel.pushSettingsCommand;
                        // read viewModel.myInvitedUsersCommand
                        viewModelMyInvitedUsersCommand = viewModel.myInvitedUsersCommand;
                        // read viewModel.accountSafeCommand
                        viewModelAccountSafeCommand = viewModel.accountSafeCommand;
                        // read viewModel.changeUserInfoCommand
                        viewModelChangeUserInfoCommand = viewModel.changeUserInfoCommand;
                        // read viewModel.clearCacheCommand
                        viewModelClearCacheCommand = viewModel.clearCacheCommand;
                        // read viewModel.userResponseCommand
                        viewModelUserResponseCommand = viewModel.userResponseCommand;
                        // read viewModel.aboutCommand
                        viewModelAboutCommand = viewModel.aboutCommand;
                        // read viewModel.logoutCommand
                        viewModelLogoutCommand = viewModel.logoutCommand;
                    }
            }
            // Slot 3 tracks cacheSize; a missing value gives null text for mboundView7.
            if ((dirtyFlags & 0x38L) != 0) {

                    // read viewModel.cacheSize
                    viewModelCacheSize = (viewModel != null) ? viewModel.cacheSize : null;


                    updateRegistration(3, viewModelCacheSize);


                    // read viewModel.cacheSize != null ? viewModel.cacheSize.get() : null
                    viewModelCacheSizeGet = ((viewModelCacheSize) != (null)) ? (viewModelCacheSize.get()) : (null);
            }
        }
        // Each setter block uses the same mask as its read above, so a view is written only when a
        // value it depends on was just recomputed. Locals in skipped branches keep their defaults
        // but are never written to a view.
        if ((dirtyFlags & 0x30L) != 0) {

            ViewBindingAdapters.setClickCommand(this.mboundView1, viewModelChangeUserInfoCommand);
            ViewBindingAdapters.setClickCommand(this.mboundView10, viewModelUserResponseCommand);
            ViewBindingAdapters.setClickCommand(this.mboundView11, viewModelFeedbackCommand);
            ViewBindingAdapters.setClickCommand(this.mboundView12, viewModelAboutCommand);
            ViewBindingAdapters.setClickCommand(this.mboundView13, viewModelLogoutCommand);
            ViewBindingAdapters.setClickCommand(this.mboundView2, viewModelPushSettingsCommand);
            ViewBindingAdapters.setClickCommand(this.mboundView3, viewModelAccountSafeCommand);
            ViewBindingAdapters.setClickCommand(this.mboundView4, viewModelMyInvitedUsersCommand);
            // Only the toggle's change listener is wired here; its on/off state is set separately
            // under mask 0x34.
            ToggleButtonBindings.setOnToggleChanged(this.mboundView5, viewModelNoPicModeChangedCommand);
            ViewBindingAdapters.setClickCommand(this.mboundView6, viewModelClearCacheCommand);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            ToggleButtonBindings.setToggleState(this.mboundView5, viewModelNoPicModeJavaLangObjectNull);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView7, viewModelCacheSizeGet);
        }
        // The two visibilities are always opposite. When clearingCache is true, mboundView7 gets
        // VISIBLE and the ProgressBar mboundView8 gets GONE; when it is false or missing,
        // mboundView7 gets GONE and mboundView8 gets VISIBLE.
        if ((dirtyFlags & 0x31L) != 0) {

            this.mboundView7.setVisibility(viewModelClearingCacheJavaLangObjectNullViewModelClearingCacheGetViewVISIBLEViewGONE);
            this.mboundView8.setVisibility(viewModelClearingCacheJavaLangObjectNullViewModelClearingCacheGetViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView9, viewModelVersionTextJavaLangObjectNullViewModelVersionTextGet);
        }
    }
}

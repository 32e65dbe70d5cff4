/*
 * Binds an InviteCodeViewModel to a member info layout made of text views, two click targets, a
 * layout whose visibility is switched, and two included layouts. Eight observable fields of the
 * view model occupy listener slots 0 to 7 and map to dirty bits 0x1 to 0x80. setViewModel adds
 * 0x100 and invalidateAll sets 0x200. executeBindings takes the accumulated bits, rereads each
 * field whose mask overlaps them, and writes texts, click commands, visibility and the view models
 * of the included avatarBinding and ratingBinding. Those two included bindings are invalidated,
 * checked for pending work and executed together with this one, and they are executed at the end
 * of each pass of this binding.
 */
package com.alnonia.alletro.binding;

import android.view.View;

import com.alnonia.alletro.BR;

public class MemberInfoBinding extends android.databinding.ViewDataBinding  {

    /**
     * Sized for 13 bindings, matching the count given to mapBindings in the constructor.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(13);
        // Declares that view 1 contains the layout_share include, whose binding lands at index 12
        // and becomes avatarBinding.
        sIncludes.setIncludes(1, 
            new String[] {"layout_share"},
            new int[] {12},
            new int[] {com.alnonia.alletro.R.layout.layout_share});
        // Declares that view 6 contains the layout_flexible_rating_bar include, stored at index 11
        // and kept as ratingBinding.
        sIncludes.setIncludes(6, 
            new String[] {"layout_flexible_rating_bar"},
            new int[] {11},
            new int[] {com.alnonia.alletro.R.layout.layout_flexible_rating_bar});
        sViewsWithIds = null;
    }
    // views
    private final android.widget.LinearLayout containerLayout;
    private final android.widget.LinearLayout infoLayout;
    /**
     * Clicking it runs switchCommand.
     */
    private final android.widget.TextView titleText;
    /**
     * Binding of the included share layout. It receives shareViewModel.get() and is invalidated
     * and executed together with this binding.
     */
    private final SettingsListBinding avatarBinding;
    /**
     * Shows inviteCount.
     */
    private final android.widget.TextView nameText;
    /**
     * Shows statusText.
     */
    private final android.widget.TextView levelText;
    /**
     * Shows tipText.
     */
    private final android.widget.TextView scoreText;
    /**
     * Visible when hasInviteCodes is true, GONE otherwise.
     */
    private final android.widget.LinearLayout scoreLayout;
    private final android.widget.LinearLayout signatureLayout;
    /**
     * Binding of the included rating layout, which receives starViewModel.get().
     */
    private final RatingItemBinding2 ratingBinding;
    /**
     * Shows currentInviteCode.
     */
    private final android.widget.TextView signatureText;
    /**
     * Clicking it runs copyCommand.
     */
    private final android.widget.TextView nicknameText;
    /**
     * Shows inviteCodeLabel.
     */
    public final android.widget.TextView subtitleText;
    // variables
    private com.alnonia.alletro.viewmodel.membercenter.InviteCodeViewModel viewModel;
    // dirty flag
    private  long mDirtyFlags = -1;

    public MemberInfoBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // 8 is the number of observable slots, one for each case in onFieldChange. mapBindings
        // resolves 13 entries, two of which are child bindings rather than views.
        super(bindingComponent, root, 8);
        final Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.containerLayout = ((android.widget.LinearLayout) bindings[0]);
        this.containerLayout.setTag(null);
        this.infoLayout = ((android.widget.LinearLayout) bindings[1]);
        this.infoLayout.setTag(null);
        this.titleText = ((android.widget.TextView) bindings[10]);
        this.titleText.setTag(null);
        // Included bindings are registered with setContainedBinding as contained bindings of this
        // one, instead of having their tag cleared.
        this.avatarBinding = (SettingsListBinding) bindings[12];
        setContainedBinding(this.avatarBinding);
        this.nameText = ((android.widget.TextView) bindings[2]);
        this.nameText.setTag(null);
        this.levelText = ((android.widget.TextView) bindings[3]);
        this.levelText.setTag(null);
        this.scoreText = ((android.widget.TextView) bindings[4]);
        this.scoreText.setTag(null);
        this.scoreLayout = ((android.widget.LinearLayout) bindings[5]);
        this.scoreLayout.setTag(null);
        this.signatureLayout = ((android.widget.LinearLayout) bindings[6]);
        this.signatureLayout.setTag(null);
        this.ratingBinding = (RatingItemBinding2) bindings[11];
        setContainedBinding(this.ratingBinding);
        this.signatureText = ((android.widget.TextView) bindings[8]);
        this.signatureText.setTag(null);
        this.nicknameText = ((android.widget.TextView) bindings[9]);
        this.nicknameText.setTag(null);
        this.subtitleText = ((android.widget.TextView) bindings[7]);
        this.subtitleText.setTag(null);
        setRootTag(root);
        // The first pass runs with only 0x200 set. Every mask below includes 0x200, so every field
        // is read.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x200 is part of every mask from 0x300 to 0x380, so it forces a full reread.
                mDirtyFlags = 0x200L;
        }
        // The children are invalidated as well, because their own views are not covered by this
        // binding's flags.
        ratingBinding.invalidateAll();
        avatarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either included binding counts as pending here, since this binding's
        // executeBindings is what runs them.
        if (ratingBinding.hasPendingBindings()) {
            return true;
        }
        if (avatarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            // Accepts only variable id 30, the id that setViewModel passes to
            // notifyPropertyChanged. Any other id returns false and changes nothing.
            if (30 == variableId) {
                setViewModel((com.alnonia.alletro.viewmodel.membercenter.InviteCodeViewModel) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    public void setViewModel(com.alnonia.alletro.viewmodel.membercenter.InviteCodeViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // 0x100 sits in every field mask. A new view model therefore rereads all eight
            // observables and both commands, and it hands fresh values to both included bindings.
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot numbers match the updateRegistration calls: 0 currentInviteCode, 1 statusText,
        // 2 hasInviteCodes, 3 shareViewModel, 4 tipText, 5 starViewModel, 6 inviteCodeLabel, 7
        // inviteCount.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCurrentInviteCode((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelStatusText((android.databinding.ObservableField<com.alnonia.alletro.ui.SpannableBuilder>) object, fieldId);
            case 2 :
                return onChangeViewModelHasInviteCodes((android.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeViewModelShareViewModel((android.databinding.ObservableField<com.alnonia.alletro.viewmodel.share.ShareViewModel>) object, fieldId);
            case 4 :
                return onChangeViewModelTipText((android.databinding.ObservableField<com.alnonia.alletro.ui.SpannableBuilder>) object, fieldId);
            case 5 :
                return onChangeViewModelStarViewModel((android.databinding.ObservableField<com.alnonia.alletro.viewmodel.star.StarItemViewModel>) object, fieldId);
            case 6 :
                return onChangeViewModelInviteCodeLabel((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeViewModelInviteCount((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelCurrentInviteCode(android.databinding.ObservableField<java.lang.String> viewModelCurrentInviteCode, int fieldId) {
        // Only BR._all, the whole-value change an ObservableField reports when it is set, marks
        // bit 0x1. Other field ids return false and request nothing.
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
    private boolean onChangeViewModelStatusText(android.databinding.ObservableField<com.alnonia.alletro.ui.SpannableBuilder> viewModelStatusText, int fieldId) {
        // Bit 0x2 drives levelText through mask 0x302.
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
    private boolean onChangeViewModelHasInviteCodes(android.databinding.ObservableBoolean viewModelHasInviteCodes, int fieldId) {
        // Bit 0x4 drives the visibility of scoreLayout through mask 0x304.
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
    private boolean onChangeViewModelShareViewModel(android.databinding.ObservableField<com.alnonia.alletro.viewmodel.share.ShareViewModel> viewModelShareViewModel, int fieldId) {
        // Fires when the ShareViewModel reference held by the field is replaced. This slot watches
        // only the field, not the ShareViewModel it holds.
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
    private boolean onChangeViewModelTipText(android.databinding.ObservableField<com.alnonia.alletro.ui.SpannableBuilder> viewModelTipText, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelStarViewModel(android.databinding.ObservableField<com.alnonia.alletro.viewmodel.star.StarItemViewModel> viewModelStarViewModel, int fieldId) {
        // Bit 0x20 works the same way for the StarItemViewModel that is handed to ratingBinding.
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelInviteCodeLabel(android.databinding.ObservableField<java.lang.String> viewModelInviteCodeLabel, int fieldId) {
        // Bit 0x40 drives subtitleText through mask 0x340.
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x40L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelInviteCount(android.databinding.ObservableField<java.lang.String> viewModelInviteCount, int fieldId) {
        // Bit 0x80 drives nameText through mask 0x380.
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x80L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are snapshotted and cleared under the lock, so changes that land during
            // the pass mark a new pass rather than being dropped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.alnonia.alletro.viewmodel.membercenter.InviteCodeViewModel viewModel = this.viewModel;
        com.mvvm.binding.command.Command viewModelCopyCommand = null;
        com.mvvm.binding.command.Command viewModelSwitchCommand = null;
        android.databinding.ObservableField<java.lang.String> viewModelCurrentInviteCode = null;
        java.lang.String viewModelCurrentInviteCodeGet = null;
        android.databinding.ObservableField<com.alnonia.alletro.ui.SpannableBuilder> viewModelStatusText = null;
        com.alnonia.alletro.ui.SpannableBuilder viewModelStatusTextGet = null;
        android.databinding.ObservableBoolean viewModelHasInviteCodes = null;
        boolean viewModelHasInviteCodesGet = false;
        int viewModelHasInviteCodesVisibility = 0;
        android.databinding.ObservableField<com.alnonia.alletro.viewmodel.share.ShareViewModel> viewModelShareViewModel = null;
        com.alnonia.alletro.viewmodel.share.ShareViewModel viewModelShareViewModelGet = null;
        android.databinding.ObservableField<com.alnonia.alletro.ui.SpannableBuilder> viewModelTipText = null;
        com.alnonia.alletro.ui.SpannableBuilder viewModelTipTextGet = null;
        android.databinding.ObservableField<com.alnonia.alletro.viewmodel.star.StarItemViewModel> viewModelStarViewModel = null;
        com.alnonia.alletro.viewmodel.star.StarItemViewModel viewModelStarViewModelGet = null;
        android.databinding.ObservableField<java.lang.String> viewModelInviteCodeLabel = null;
        java.lang.String viewModelInviteCodeLabelGet = null;
        android.databinding.ObservableField<java.lang.String> viewModelInviteCount = null;
        java.lang.String viewModelInviteCountGet = null;

        // 0x3ff is every bit this binding sets in mDirtyFlags. With none of them set, nothing is
        // read.
        if ((dirtyFlags & 0x3ffL) != 0) {


                // The two commands are plain fields with no listener slot. They are reread only
                // for a new view model or a full invalidation (0x300).
                if ((dirtyFlags & 0x300L) != 0 && viewModel != null) {
                    // read viewModel.copyCommand
                    viewModelCopyCommand = viewModel.copyCommand;
                    // read viewModel.switchCommand
                    viewModelSwitchCommand = viewModel.switchCommand;
                }
            // Each block below pairs one field bit with 0x300. Example: inviteCount changes and
            // mDirtyFlags becomes 0x80. 0x80 & 0x380 is nonzero, so only that block runs and only
            // nameText is updated, while 0x80 & 0x301 = 0 skips currentInviteCode.
            if ((dirtyFlags & 0x301L) != 0) {


                if (viewModel != null) {
                    // read viewModel.currentInviteCode
                    viewModelCurrentInviteCode = viewModel.currentInviteCode;
                }
                // Registration comes before get(), so later sets of currentInviteCode call back
                // into slot 0.
                updateRegistration(0, viewModelCurrentInviteCode);


                if (viewModelCurrentInviteCode != null) {
                    // read viewModel.currentInviteCode.get()
                    viewModelCurrentInviteCodeGet = viewModelCurrentInviteCode.get();
                }
            }
            if ((dirtyFlags & 0x302L) != 0) {


                if (viewModel != null) {
                    // read viewModel.statusText
                    viewModelStatusText = viewModel.statusText;
                }
                // Points slot 1 at the current statusText field. The field stays null when there
                // is no view model.
                updateRegistration(1, viewModelStatusText);


                if (viewModelStatusText != null) {
                    // read viewModel.statusText.get()
                    viewModelStatusTextGet = viewModelStatusText.get();
                }
            }
            if ((dirtyFlags & 0x304L) != 0) {


                if (viewModel != null) {
                    // read viewModel.hasInviteCodes
                    viewModelHasInviteCodes = viewModel.hasInviteCodes;
                }
                // Slot 2 now follows this view model's hasInviteCodes, so toggling it later sets
                // bit 0x4.
                updateRegistration(2, viewModelHasInviteCodes);


                if (viewModelHasInviteCodes != null) {
                    // read viewModel.hasInviteCodes.get()
                    viewModelHasInviteCodesGet = viewModelHasInviteCodes.get();
                }

                // Records the branch taken, 0x800 for visible and 0x400 for gone, in the local
                // dirtyFlags copy only. The copy is not written back to mDirtyFlags.
                if((dirtyFlags & 0x304L) != 0) {
                    if(viewModelHasInviteCodesGet) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }


                // read viewModel.hasInviteCodes.get() ? View.VISIBLE : View.GONE
                viewModelHasInviteCodesVisibility = ((viewModelHasInviteCodesGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x308L) != 0) {


                if (viewModel != null) {
                    // read viewModel.shareViewModel
                    viewModelShareViewModel = viewModel.shareViewModel;
                }
                // Slot 3 watches the ObservableField wrapper, so a replaced ShareViewModel
                // triggers this block again.
                updateRegistration(3, viewModelShareViewModel);


                if (viewModelShareViewModel != null) {
                    // read viewModel.shareViewModel.get()
                    viewModelShareViewModelGet = viewModelShareViewModel.get();
                }
            }
            if ((dirtyFlags & 0x310L) != 0) {


                if (viewModel != null) {
                    // read viewModel.tipText
                    viewModelTipText = viewModel.tipText;
                }
                updateRegistration(4, viewModelTipText);


                if (viewModelTipText != null) {
                    // read viewModel.tipText.get()
                    viewModelTipTextGet = viewModelTipText.get();
                }
            }
            if ((dirtyFlags & 0x320L) != 0) {


                if (viewModel != null) {
                    // read viewModel.starViewModel
                    viewModelStarViewModel = viewModel.starViewModel;
                }
                // Slot 5 watches the field that holds the StarItemViewModel, mirroring slot 3.
                updateRegistration(5, viewModelStarViewModel);


                if (viewModelStarViewModel != null) {
                    // read viewModel.starViewModel.get()
                    viewModelStarViewModelGet = viewModelStarViewModel.get();
                }
            }
            if ((dirtyFlags & 0x340L) != 0) {


                if (viewModel != null) {
                    // read viewModel.inviteCodeLabel
                    viewModelInviteCodeLabel = viewModel.inviteCodeLabel;
                }
                updateRegistration(6, viewModelInviteCodeLabel);


                if (viewModelInviteCodeLabel != null) {
                    // read viewModel.inviteCodeLabel.get()
                    viewModelInviteCodeLabelGet = viewModelInviteCodeLabel.get();
                }
            }
            if ((dirtyFlags & 0x380L) != 0) {


                if (viewModel != null) {
                    // read viewModel.inviteCount
                    viewModelInviteCount = viewModel.inviteCount;
                }
                updateRegistration(7, viewModelInviteCount);


                if (viewModelInviteCount != null) {
                    // read viewModel.inviteCount.get()
                    viewModelInviteCountGet = viewModelInviteCount.get();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x300L) != 0) {

            // Commands are rebound whenever a new view model arrives. With a null view model, both
            // text views get a null command.
            com.mvvm.binding.adapter.view.ViewBindingAdapters.setClickCommand(this.titleText, viewModelSwitchCommand);
            com.mvvm.binding.adapter.view.ViewBindingAdapters.setClickCommand(this.nicknameText, viewModelCopyCommand);
        }
        if ((dirtyFlags & 0x308L) != 0) {

            // Hands the current ShareViewModel, possibly null, to the included share layout. Its
            // views update when executeBindingsOn runs at the end of this pass.
            this.avatarBinding.setViewModel(viewModelShareViewModelGet);
        }
        if ((dirtyFlags & 0x380L) != 0) {

            // nameText receives null when the view model or the field is absent.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, viewModelInviteCountGet);
        }
        if ((dirtyFlags & 0x302L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.levelText, viewModelStatusTextGet);
        }
        if ((dirtyFlags & 0x310L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.scoreText, viewModelTipTextGet);
        }
        if ((dirtyFlags & 0x304L) != 0) {

            // The visibility is GONE unless hasInviteCodes is true, so a missing view model or a
            // missing field hides scoreLayout.
            this.scoreLayout.setVisibility(viewModelHasInviteCodesVisibility);
        }
        if ((dirtyFlags & 0x320L) != 0) {

            // Hands the current StarItemViewModel, possibly null, to the included rating layout.
            this.ratingBinding.setViewModel(viewModelStarViewModelGet);
        }
        if ((dirtyFlags & 0x301L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.signatureText, viewModelCurrentInviteCodeGet);
        }
        if ((dirtyFlags & 0x340L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, viewModelInviteCodeLabelGet);
        }
        // Runs the included bindings after their view models were set above, so their new values
        // are applied in this same pass.
        executeBindingsOn(ratingBinding);
        executeBindingsOn(avatarBinding);
    }
}

/*
 * Binds a club summary view model onto a page of eight views: a member grid in a RecyclerView,
 * title and count text, a logo image, a clickable root, two layouts whose alpha follows the view
 * model, and a bottom bar driven by a flip animation. All changes meet in one long bitmask,
 * mDirtyFlags. Observer slots 0 to 10 each set their own bit from onFieldChange, setViewModel sets
 * 0x800 and invalidateAll sets 0x1000. executeBindings then takes and clears that mask, re-reads
 * only the view model parts whose bits are set, re-registers the observables it reads, and pushes
 * the values to the views through binding adapters.
 */
package com.alnonia.alletro.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableFloat;
import android.databinding.ObservableInt;
import android.databinding.ObservableList;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mvvm.binding.adapter.image.DraweeBindingAdapters;
import com.mvvm.binding.adapter.view.ViewBindingAdapters;
import com.mvvm.binding.command.Command;
import com.facebook.drawee.view.SimpleDraweeView;
import com.alnonia.alletro.BR;
import com.alnonia.alletro.viewmodel.base.binding.ItemViewBindings;
import com.alnonia.alletro.viewmodel.matchclub.ClubMemberViewModel;
import com.alnonia.alletro.viewmodel.matchclub.ClubSummaryViewModel;

import me.tatarka.bindingcollectionadapter.ItemViewArg;
import me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapter;

public class ListPageBinding extends ViewDataBinding {

    /**
     * Both static tables are null and are passed unchanged to mapBindings in the constructor.
     */
    private static final IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = null;

    /**
     * executeBindings copies this once into a local, so a single pass reads one view model
     * throughout even if setViewModel runs meanwhile.
     */
    private ClubSummaryViewModel mViewModel;
    /**
     * Pending-change bitmask guarded by synchronized(this): bits 0x1 to 0x400 belong to observer
     * slots 0 to 10, 0x800 means the view model was replaced, and 0x1000 asks for a full rebind.
     * The starting -1L never reaches executeBindings because the constructor's invalidateAll
     * overwrites it with 0x1000.
     */
    private long mDirtyFlags = -1L;
    public final RecyclerView recyclerView;
    public final TextView countText;
    private final LinearLayout rootLayout;
    private final LinearLayout headerLayout;
    private final TextView titleText;
    private final LinearLayout contentLayout;
    private final RelativeLayout bottomBar;
    private final SimpleDraweeView avatar;

    public ListPageBinding(DataBindingComponent bindingComponent, View root) {
        // The 11 is the number of observer slots, matching cases 0 to 10 in onFieldChange.
        super(bindingComponent, root, 11);
        // mapBindings returns the 8 views of the layout by index, and the casts below must follow
        // that order: index 1 is the RecyclerView and index 3 the count text, not the field order.
        Object[] bindings = mapBindings(bindingComponent, root, 8,
                sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.headerLayout = (LinearLayout) bindings[2];
        this.headerLayout.setTag(null);
        this.titleText = (TextView) bindings[4];
        this.titleText.setTag(null);
        this.contentLayout = (LinearLayout) bindings[5];
        this.contentLayout.setTag(null);
        this.bottomBar = (RelativeLayout) bindings[6];
        this.bottomBar.setTag(null);
        this.avatar = (SimpleDraweeView) bindings[7];
        this.avatar.setTag(null);
        this.recyclerView = (RecyclerView) bindings[1];
        this.recyclerView.setTag(null);
        this.countText = (TextView) bindings[3];
        this.countText.setTag(null);
        setRootTag(root);
        // Starts the first pass with bit 0x1000 alone, which every mask tested in executeBindings
        // contains, so all views are set and the grid layout manager is installed.
        invalidateAll();
    }

    /**
     * Assigning rather than OR-ing drops any pending bits, which loses nothing because 0x1000
     * already selects every block in executeBindings.
     */
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1000L;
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
        // Only variable id 30 is accepted and routed to setViewModel; any other id returns false
        // and changes nothing. A value of the wrong type for id 30 throws ClassCastException at
        // the cast.
        boolean variableSet = true;
        if (30 == variableId) {
            setViewModel((ClubSummaryViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * The reference is stored before the bit is set, so the rebind requested here reads the new
     * model. Bit 0x800 is in every mask in executeBindings except the 0x1000-only layout-manager
     * step, so a new model re-reads and re-registers all its parts while the grid layout manager
     * is kept.
     */
    public void setViewModel(ClubSummaryViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each case sets bit 1 << slot. Which field owns a slot is fixed by the updateRegistration
        // calls in executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangeSlideStateTranslationIndex((ObservableInt) object, fieldId);
            case 1 :
                return onChangeViewModelMembers((ObservableList<ClubMemberViewModel>) object, fieldId);
            case 2 :
                return onChangeSlideStateToValues((ObservableField<float[]>) object, fieldId);
            case 3 :
                return onChangeSlideStateTranslationKeys((ObservableField<String[]>) object, fieldId);
            case 4 :
                return onChangeSlideStateFromValues((ObservableField<float[]>) object, fieldId);
            case 5 :
                return onChangeAlphaStateCollapsedAlpha((ObservableFloat) object, fieldId);
            case 6 :
                return onChangeViewModelZoneName((ObservableField<String>) object, fieldId);
            case 7 :
                return onChangeViewModelNameSort((ObservableField<String>) object, fieldId);
            case 8 :
                return onChangeAlphaStateExpandedAlpha((ObservableFloat) object, fieldId);
            case 9 :
                return onChangeViewModelLogoUri((ObservableField<Uri>) object, fieldId);
            case 10 :
                return onChangeSlideStateIsAnimating((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    /**
     * Each handler below follows one rule: it marks its slot's bit only when fieldId is BR._all,
     * and returns true so the base binding schedules a rebind; any other fieldId returns false and
     * marks nothing.
     */
    private boolean onChangeSlideStateTranslationIndex(ObservableInt slideStateTranslationIndex, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 re-runs only the setAdapter step, the single view block whose mask 0x1802 contains
     * it.
     */
    private boolean onChangeViewModelMembers(ObservableList<ClubMemberViewModel> viewModelMembers, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slots 0, 2, 3, 4 and 10 feed one block with mask 0x1c1d, so any one change re-reads all five
     * slide values. For example, fromValues alone sets 0x10, and 0x10 & 0x1c1d is non-zero.
     */
    private boolean onChangeSlideStateToValues(ObservableField<float[]> slideStateToValues, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSlideStateTranslationKeys(ObservableField<String[]> slideStateTranslationKeys, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSlideStateFromValues(ObservableField<float[]> slideStateFromValues, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x20 selects only the collapsed-alpha part of the alpha block (0x1920 outer, 0x1820
     * inner), so contentLayout is updated without touching headerLayout.
     */
    private boolean onChangeAlphaStateCollapsedAlpha(ObservableFloat alphaStateCollapsedAlpha, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelZoneName(ObservableField<String> viewModelZoneName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelNameSort(ObservableField<String> viewModelNameSort, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAlphaStateExpandedAlpha(ObservableFloat alphaStateExpandedAlpha, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLogoUri(ObservableField<Uri> viewModelLogoUri, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSlideStateIsAnimating(ObservableBoolean slideStateIsAnimating, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Snapshotting and clearing the mask under the lock means bits set while this pass runs
        // survive for the next pass instead of being wiped at its end.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ClubSummaryViewModel viewModel = mViewModel;
        // These defaults are what the views receive when the view model or one of its parts is
        // null: null text, image, list and commands, alpha 0f, index 0 and not animating.
        float viewModelAlphaStateExpandedAlpha = 0f;
        float viewModelAlphaStateCollapsedAlpha = 0f;
        Uri viewModelLogoUri = null;
        me.tatarka.bindingcollectionadapter.BaseItemViewSelector<ClubMemberViewModel> viewModelMemberItemBinding = null;
        String viewModelZoneName = null;
        Command viewModelClubDetailCommand = null;
        String viewModelNameSort = null;
        String[] slideStateTranslationKeys = null;
        int viewModelSlideStateTranslationIndex = 0;
        float[] slideStateFromValues = null;
        float[] slideStateToValues = null;
        Command viewModelToggleCommand = null;
        boolean viewModelSlideStateIsAnimating = false;
        ObservableList viewModelMembers = null;

        // 0x1fff covers bits 0x1 through 0x1000, every bit this class sets, so reading is skipped
        // only when the mask is empty.
        if ((dirtyFlags & 0x1fffL) != 0) {


            // 0x1802 is members (0x2) plus the view-model and full-rebind bits; members and
            // memberItemBinding are read together because setAdapter takes both.
            if ((dirtyFlags & 0x1802L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.members
                        viewModelMembers = viewModel.members;
                        // read viewModel.memberItemBinding
                        viewModelMemberItemBinding = viewModel.memberItemBinding;
                    }
            // Registers slot 1 against the list just read, so later changes to that list come back
            // through onFieldChange case 1.
            updateRegistration(1, viewModelMembers);
            }
            if ((dirtyFlags & 0x1800L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.clubDetailCommand
                        viewModelClubDetailCommand = viewModel.clubDetailCommand;
                    }
            }
            // This block and the ones after it follow one sequence: fetch the observable, register
            // it in its slot, then call get(). A null view model or field leaves the local at its
            // default.
            if ((dirtyFlags & 0x1840L) != 0) {

                    ObservableField<String> viewModelZoneNameField = null;
                    if (viewModel != null) {
                        // read viewModel.zoneName
                        viewModelZoneNameField = viewModel.zoneName;
                    }
            updateRegistration(6, viewModelZoneNameField);
                    if (viewModelZoneNameField != null) {
                        viewModelZoneName = viewModelZoneNameField.get();
                    }
            }
            if ((dirtyFlags & 0x1880L) != 0) {

                    ObservableField<String> viewModelNameSortField = null;
                    if (viewModel != null) {
                        // read viewModel.nameSort
                        viewModelNameSortField = viewModel.nameSort;
                    }
            updateRegistration(7, viewModelNameSortField);
                    if (viewModelNameSortField != null) {
                        viewModelNameSort = viewModelNameSortField.get();
                    }
            }
            // Outer mask 0x1920 is the union of the inner masks 0x1820 and 0x1900, so alphaState
            // is fetched once when either alpha may have changed, and each inner block still runs
            // only for its own bit.
            if ((dirtyFlags & 0x1920L) != 0) {

                    ClubSummaryViewModel.AlphaState viewModelAlphaState = null;
                    if (viewModel != null) {
                        // read viewModel.alphaState
                        viewModelAlphaState = viewModel.alphaState;
                    }
                    if ((dirtyFlags & 0x1820L) != 0) {
                        ObservableFloat alphaStateCollapsedAlpha = null;
                        if (viewModelAlphaState != null) {
                            alphaStateCollapsedAlpha = viewModelAlphaState.collapsedAlpha;
                        }
            updateRegistration(5, alphaStateCollapsedAlpha);
                        if (alphaStateCollapsedAlpha != null) {
                            viewModelAlphaStateCollapsedAlpha = alphaStateCollapsedAlpha.get();
                        }
                    }
                    if ((dirtyFlags & 0x1900L) != 0) {
                        ObservableFloat alphaStateExpandedAlpha = null;
                        if (viewModelAlphaState != null) {
                            alphaStateExpandedAlpha = viewModelAlphaState.expandedAlpha;
                        }
            updateRegistration(8, alphaStateExpandedAlpha);
                        if (alphaStateExpandedAlpha != null) {
                            viewModelAlphaStateExpandedAlpha = alphaStateExpandedAlpha.get();
                        }
                    }
            }
            // 0x1c1d joins bits 0x1, 0x4, 0x8, 0x10 and 0x400 (slots 0, 2, 3, 4, 10) with 0x800
            // and 0x1000. toggleCommand is read here because setFlipAnimation takes it alongside
            // the slide values.
            if ((dirtyFlags & 0x1c1dL) != 0) {

                    ClubSummaryViewModel.TranslationState viewModelSlideState = null;
                    if (viewModel != null) {
                        // read viewModel.slideState
                        viewModelSlideState = viewModel.slideState;
                        // read viewModel.toggleCommand
                        viewModelToggleCommand = viewModel.toggleCommand;
                    }

                    ObservableInt slideStateTranslationIndex = null;
                    ObservableField<float[]> slideStateToValuesField = null;
                    ObservableField<String[]> slideStateTranslationKeysField = null;
                    ObservableField<float[]> slideStateFromValuesField = null;
                    ObservableBoolean slideStateIsAnimating = null;
                    if (viewModelSlideState != null) {
                        slideStateTranslationIndex = viewModelSlideState.translationIndex;
                        slideStateToValuesField = viewModelSlideState.toValues;
                        slideStateTranslationKeysField = viewModelSlideState.translationKeys;
                        slideStateFromValuesField = viewModelSlideState.fromValues;
                        slideStateIsAnimating = viewModelSlideState.isAnimating;
                    }
            // All five slots are re-registered before any value is read, whether or not slideState
            // was null.
            updateRegistration(0, slideStateTranslationIndex);
            updateRegistration(2, slideStateToValuesField);
            updateRegistration(3, slideStateTranslationKeysField);
            updateRegistration(4, slideStateFromValuesField);
            updateRegistration(10, slideStateIsAnimating);

                    // A null observable yields the defaults: index 0, null arrays and keys, and
                    // isAnimating false.
                    viewModelSlideStateTranslationIndex = slideStateTranslationIndex != null ? slideStateTranslationIndex.get() : 0;
                    if (slideStateToValuesField != null) {
                        slideStateToValues = slideStateToValuesField.get();
                    }
                    slideStateTranslationKeys = slideStateTranslationKeysField != null ? slideStateTranslationKeysField.get() : null;
                    if (slideStateFromValuesField != null) {
                        slideStateFromValues = slideStateFromValuesField.get();
                    }
                    if (slideStateIsAnimating != null) {
                        viewModelSlideStateIsAnimating = slideStateIsAnimating.get();
                    }
            }
            // 0x1a00 is logoUri's bit 0x200 plus the view-model and full-rebind bits.
            if ((dirtyFlags & 0x1a00L) != 0) {

                    ObservableField<Uri> viewModelLogoUriField = null;
                    if (viewModel != null) {
                        // read viewModel.logoUri
                        viewModelLogoUriField = viewModel.logoUri;
                    }
            updateRegistration(9, viewModelLogoUriField);
                    if (viewModelLogoUriField != null) {
                        viewModelLogoUri = viewModelLogoUriField.get();
                    }
            }
        }
        if ((dirtyFlags & 0x1800L) != 0) {

            // clubDetailCommand is read only under 0x1800, so it changes only through setViewModel
            // or invalidateAll.
            ViewBindingAdapters.setClickCommand(this.rootLayout, viewModelClubDetailCommand);
        }
        // headerLayout follows expandedAlpha and contentLayout below follows collapsedAlpha; with
        // a null view model or alphaState, both get 0f.
        if ((dirtyFlags & 0x1900L) != 0) {
            // View.setAlpha needs API 11
            if (getBuildSdkInt() >= 11) {

                    this.headerLayout.setAlpha(viewModelAlphaStateExpandedAlpha);
            }
        }
        if ((dirtyFlags & 0x1840L) != 0) {

            // titleText shows zoneName, while countText at the end shows nameSort.
            TextViewBindingAdapter.setText(this.titleText, viewModelZoneName);
        }
        if ((dirtyFlags & 0x1820L) != 0) {
            if (getBuildSdkInt() >= 11) {

                    this.contentLayout.setAlpha(viewModelAlphaStateCollapsedAlpha);
            }
        }
        if ((dirtyFlags & 0x1c1dL) != 0) {

            // bottomBar receives every slide value in one call, so setFlipAnimation sees the whole
            // current state whenever any single one of them changes.
            ItemViewBindings
            .setFlipAnimation(this.bottomBar, slideStateTranslationKeys, viewModelSlideStateTranslationIndex, slideStateFromValues, slideStateToValues, viewModelToggleCommand, viewModelSlideStateIsAnimating);
        }
        if ((dirtyFlags & 0x1a00L) != 0) {

            DraweeBindingAdapters.setImageUri(this.avatar, viewModelLogoUri);
        }
        if ((dirtyFlags & 0x1000L) != 0) {

            // Runs only on the full-rebind bit, after construction or invalidateAll. setViewModel
            // alone does not repeat it.
            me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapters.setLayoutManager(this.recyclerView, me.tatarka.bindingcollectionadapter.LayoutManagers.grid(3));
        }
        // Besides a view model swap or full rebind, this runs when the members list itself reports
        // a change through bit 0x2.
        if ((dirtyFlags & 0x1802L) != 0) {

            me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapters.setAdapter(this.recyclerView, me.tatarka.bindingcollectionadapter.ItemViewArg.of(viewModelMemberItemBinding), viewModelMembers, (me.tatarka.bindingcollectionadapter.factories.BindingRecyclerViewAdapterFactory) null, (me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapter.ItemIds) null, (me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapter.ViewHolderFactory) null, false);
        }
        if ((dirtyFlags & 0x1880L) != 0) {

            TextViewBindingAdapter.setText(this.countText, viewModelNameSort);
        }
    }
}

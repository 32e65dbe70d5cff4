/*
 * Binds a header of two images, four text views, a divider and a list of game rows to a
 * ScheduleViewModel through data binding dirty bits. Ten observables are registered in slots 0 to
 * 9, and a change in slot n sets bit 1 << n (0x1 to 0x200); setViewModel sets 0x400 and
 * invalidateAll sets 0x800. executeBindings takes and clears the bits under the lock, rereads each
 * member whose mask overlaps them, re-registers it in its slot and then writes each view under
 * that same mask. Fonts depend on no view-model value and are applied only on the full-rebind bit.
 */
package com.alnonia.alletro.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.alnonia.alletro.BR;
import com.alnonia.alletro.R;
import com.alnonia.alletro.viewmodel.common.adapter.LinearLayoutBinder;
import com.alnonia.alletro.viewmodel.binding.text.TextViewBindings;
import com.alnonia.alletro.viewmodel.detail.item.GameViewModel;
import com.alnonia.alletro.viewmodel.detail.item.ScheduleViewModel;
import com.alnonia.alletro.widget.speciallinearlayout.LinearLayoutToListView;

import me.tatarka.bindingcollectionadapter.ItemViewArg;

public class ProfileHeaderBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Lists the one mapped view that has an id but no bound expression, placing R.id.header at
     * index 10, after the ten bound views at 0 to 9.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.header, 10);
    }

    /**
     * Public and located only in the constructor; executeBindings never writes to it.
     */
    public final RelativeLayout header;
    private final RelativeLayout container;
    private final SimpleDraweeView avatarView;
    private final TextView titleView;
    private final TextView dateView;
    private final TextView timeView;
    private final TextView nameView;
    private final TextView countView;
    private final SimpleDraweeView coverView;
    private final View divider;
    private final LinearLayoutToListView list;
    /**
     * Written outside the lock in setViewModel and copied to a local at the start of each pass, so
     * one pass reads a single view model throughout.
     */
    private ScheduleViewModel viewModel;

    // bits 0x1..0x200: observable fields 0..9, 0x400: view model set, 0x800: full rebind
    private long mDirtyFlags = -1;

    public ProfileHeaderBinding(DataBindingComponent bindingComponent, View view) {
        // Ten observable slots, matching cases 0 to 9 of onFieldChange, and eleven mapped views,
        // index 10 being the header.
        super(bindingComponent, view, 10);
        Object[] bindings = mapBindings(bindingComponent, view, 11, sIncludes, sViewsWithIds);

        this.header = (RelativeLayout) bindings[10];
        this.container = (RelativeLayout) bindings[0];
        this.container.setTag(null);
        this.avatarView = (SimpleDraweeView) bindings[1];
        this.avatarView.setTag(null);
        this.titleView = (TextView) bindings[2];
        this.titleView.setTag(null);
        this.dateView = (TextView) bindings[3];
        this.dateView.setTag(null);
        this.timeView = (TextView) bindings[4];
        this.timeView.setTag(null);
        this.nameView = (TextView) bindings[5];
        this.nameView.setTag(null);
        this.countView = (TextView) bindings[6];
        this.countView.setTag(null);
        this.coverView = (SimpleDraweeView) bindings[7];
        this.coverView.setTag(null);
        this.divider = (View) bindings[8];
        this.divider.setTag(null);
        this.list = (LinearLayoutToListView) bindings[9];
        this.list.setTag(null);

        setRootTag(view);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // 2048 is 0x800, which is in every mask below and alone triggers the fonts, so a full
            // pass rereads and rewrites every view.
            this.mDirtyFlags = 2048;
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
        switch (variableId) {
            case 30: {
                // The value is cast to ScheduleViewModel, so callers must pass that type or null;
                // other ids return false.
                setViewModel((ScheduleViewModel) variable);
                return true;
            }
        }
        return false;
    }

    public void setViewModel(ScheduleViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // 0x400 is in every data mask but not in the 0x800 font check, so swapping view models
            // refreshes all values but leaves the fonts as they are.
            mDirtyFlags |= 0x400;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers follow the updateRegistration calls in executeBindings; each handler turns
        // a BR._all change into its slot's single bit and returns true so a rebind is requested.
        // Example: slot 7, redColor, sets 0x80.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelItems((android.databinding.ObservableList<GameViewModel>) object, fieldId);
            case 1:
                return onChangeViewModelFinished((ObservableBoolean) object, fieldId);
            case 2:
                return onChangeViewModelTrack((ObservableField<String>) object, fieldId);
            case 3:
                return onChangeViewModelBlueScore((ObservableField<String>) object, fieldId);
            case 4:
                return onChangeViewModelRedScore((ObservableField<String>) object, fieldId);
            case 5:
                return onChangeViewModelBestOf((ObservableField<String>) object, fieldId);
            case 6:
                return onChangeViewModelRedLogo((ObservableField<Uri>) object, fieldId);
            case 7:
                return onChangeViewModelRedColor((ObservableInt) object, fieldId);
            case 8:
                return onChangeViewModelBlueLogo((ObservableField<Uri>) object, fieldId);
            case 9:
                return onChangeViewModelColor((ObservableInt) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelItems(android.databinding.ObservableList<GameViewModel> viewModelItems, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * A change here flips the divider background between the two timeline drawables on the next
     * pass, without touching any text.
     */
    private boolean onChangeViewModelFinished(ObservableBoolean viewModelFinished, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelTrack(ObservableField<String> viewModelTrack, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * The blue score is shown in dateView, so this bit rewrites dateView's text but not its color,
     * which has its own bit, 0x200.
     */
    private boolean onChangeViewModelBlueScore(ObservableField<String> viewModelBlueScore, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelRedScore(ObservableField<String> viewModelRedScore, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelBestOf(ObservableField<String> viewModelBestOf, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                    mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelRedLogo(ObservableField<Uri> viewModelRedLogo, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                    mDirtyFlags |= 0x40L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Sets 0x80, which recolors nameView without resetting its text, whose bit is 0x10.
     */
    private boolean onChangeViewModelRedColor(ObservableInt viewModelRedColor, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                    mDirtyFlags |= 0x80L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelBlueLogo(ObservableField<Uri> viewModelBlueLogo, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                    mDirtyFlags |= 0x100L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Backs viewModel.blueColor in slot 9; its bit, 0x200, recolors dateView only.
     */
    private boolean onChangeViewModelColor(ObservableInt viewModelColor, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                    mDirtyFlags |= 0x200L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking and clearing the flags in one locked step means a change made while views are
            // being written sets new bits and gets its own later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ScheduleViewModel viewModel = this.viewModel;
        android.databinding.ObservableList<GameViewModel> viewModelItems = null;
        me.tatarka.bindingcollectionadapter.BaseItemViewSelector<GameViewModel> viewModelItemBinding = null;
        ObservableBoolean viewModelFinished = null;
        boolean viewModelFinishedGet = false;
        Drawable viewModelFinishedDrawable = null;
        ObservableField<String> viewModelTrack = null;
        String viewModelTrackGet = null;
        ObservableField<String> viewModelBlueScore = null;
        String viewModelBlueScoreGet = null;
        ObservableField<String> viewModelRedScore = null;
        String viewModelRedScoreGet = null;
        ObservableField<String> viewModelBestOf = null;
        String viewModelBestOfGet = null;
        ObservableField<Uri> viewModelRedLogo = null;
        Uri viewModelRedLogoGet = null;
        ObservableInt viewModelRedColor = null;
        int viewModelRedColorGet = 0;
        ObservableField<Uri> viewModelBlueLogo = null;
        Uri viewModelBlueLogoGet = null;
        ObservableInt viewModelColor = null;
        int viewModelColorGet = 0;

        // Example: a redScore change sets 0x10; of all the masks only 0xc10 passes, so the only
        // write is nameView's text, and its color under 0xc80 stays as it is.
        if ((dirtyFlags & 0xfffL) != 0) {

            // Each mask is the field's own bit plus 0xc00; for example, track is 0x800 | 0x400 |
            // 0x4 = 0xc04. The same mask gates both the read and the matching view update below.
            if ((dirtyFlags & 0xc01L) != 0) {

                if (viewModel != null) {
                    // read viewModel.games
                    viewModelItems = viewModel.games;
                    // read viewModel.gameItemView
                    viewModelItemBinding = viewModel.gameItemView;
                }
                // Registering the current list in slot 0 routes later list changes to
                // onChangeViewModelItems; a null view model registers null.
                updateRegistration(0, viewModelItems);
            }
            if ((dirtyFlags & 0xc02L) != 0) {

                if (viewModel != null) {
                    // read viewModel.finished
                    viewModelFinished = viewModel.finished;
                }
                updateRegistration(1, viewModelFinished);
                // A missing view model or finished field counts as false, which selects
                // timeline_start_2_icon below.
                viewModelFinishedGet = (viewModelFinished != null) ? viewModelFinished.get() : false;

                if ((dirtyFlags & 0xc02L) != 0) {
                    dirtyFlags |= viewModelFinishedGet ? 0x2000L : 0x1000L;
                }
                // The drawable is chosen in the read block and only applied to the divider in the
                // write block, under the same 0xc02 mask.
                viewModelFinishedDrawable = getDrawableFromResource(this.divider, viewModelFinishedGet ? R.drawable.timeline_start_1_icon : R.drawable.timeline_start_2_icon);
            }
            if ((dirtyFlags & 0xc04L) != 0) {

                if (viewModel != null) {
                    // read viewModel.track
                    viewModelTrack = viewModel.track;
                }
                updateRegistration(2, viewModelTrack);
                viewModelTrackGet = (viewModelTrack != null) ? viewModelTrack.get() : null;
            }
            if ((dirtyFlags & 0xc08L) != 0) {

                if (viewModel != null) {
                    // read viewModel.blueScore
                    viewModelBlueScore = viewModel.blueScore;
                }
                updateRegistration(3, viewModelBlueScore);
                viewModelBlueScoreGet = (viewModelBlueScore != null) ? viewModelBlueScore.get() : null;
            }
            if ((dirtyFlags & 0xc10L) != 0) {

                if (viewModel != null) {
                    // read viewModel.redScore
                    viewModelRedScore = viewModel.redScore;
                }
                updateRegistration(4, viewModelRedScore);
                viewModelRedScoreGet = (viewModelRedScore != null) ? viewModelRedScore.get() : null;
            }
            if ((dirtyFlags & 0xc20L) != 0) {

                if (viewModel != null) {
                    // read viewModel.bestOf
                    viewModelBestOf = viewModel.bestOf;
                }
                updateRegistration(5, viewModelBestOf);
                viewModelBestOfGet = (viewModelBestOf != null) ? viewModelBestOf.get() : null;
            }
            if ((dirtyFlags & 0xc40L) != 0) {

                if (viewModel != null) {
                    // read viewModel.redLogo
                    viewModelRedLogo = viewModel.redLogo;
                }
                updateRegistration(6, viewModelRedLogo);
                viewModelRedLogoGet = (viewModelRedLogo != null) ? viewModelRedLogo.get() : null;
            }
            if ((dirtyFlags & 0xc80L) != 0) {

                if (viewModel != null) {
                    // read viewModel.redColor
                    viewModelRedColor = viewModel.redColor;
                }
                updateRegistration(7, viewModelRedColor);
                // A null view model or redColor field yields 0, and that 0 is still passed to
                // setColor on nameView.
                viewModelRedColorGet = (viewModelRedColor != null) ? viewModelRedColor.get() : 0;
            }
            // blueLogo follows the same rule written another way: 0xd00 = 0x800 | 0x400 | 0x100.
            // Color below uses 0xe00 = 0x800 | 0x400 | 0x200.
            if ((dirtyFlags & 0xd00L) != 0) {

                if (viewModel != null) {
                    // read viewModel.blueLogo
                    viewModelBlueLogo = viewModel.blueLogo;
                }
                updateRegistration(8, viewModelBlueLogo);
                viewModelBlueLogoGet = (viewModelBlueLogo != null) ? viewModelBlueLogo.get() : null;
            }
            if ((dirtyFlags & 0xe00L) != 0) {

                if (viewModel != null) {
                    // read viewModel.blueColor
                    viewModelColor = viewModel.blueColor;
                }
                updateRegistration(9, viewModelColor);
                viewModelColorGet = (viewModelColor != null) ? viewModelColor.get() : 0;
            }
        }
        if ((dirtyFlags & 0xd00L) != 0) {
            // The avatar shows blueLogo and the cover further down shows redLogo; both use the
            // two-argument setImageUri.
            com.mvvm.binding.adapter.image.DraweeBindingAdapters.setImageUri(this.avatarView, viewModelBlueLogoGet);
        }
        if ((dirtyFlags & 0xc04L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, viewModelTrackGet);
        }
        if ((dirtyFlags & 0xc08L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.dateView, viewModelBlueScoreGet);
        }
        if ((dirtyFlags & 0x800L) != 0) {
            // Fonts come from a string resource rather than the view model, so they need no
            // observation and are set only under 0x800, on a full rebind.
            TextViewBindings.setFont(this.dateView, this.dateView.getResources().getString(R.string.FuturaCondensedMedium));
            TextViewBindings.setFont(this.timeView, this.timeView.getResources().getString(R.string.FuturaCondensedMedium));
            TextViewBindings.setFont(this.nameView, this.nameView.getResources().getString(R.string.FuturaCondensedMedium));
        }
        if ((dirtyFlags & 0xe00L) != 0) {
            // dateView's text (0xc08) and color (0xe00) have separate masks, so a blueColor change
            // does not reset the score text.
            TextViewBindings.setColor(this.dateView, viewModelColorGet);
        }
        if ((dirtyFlags & 0xc10L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.nameView, viewModelRedScoreGet);
        }
        if ((dirtyFlags & 0xc80L) != 0) {
            TextViewBindings.setColor(this.nameView, viewModelRedColorGet);
        }
        if ((dirtyFlags & 0xc20L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.countView, viewModelBestOfGet);
        }
        if ((dirtyFlags & 0xc40L) != 0) {
            com.mvvm.binding.adapter.image.DraweeBindingAdapters.setImageUri(this.coverView, viewModelRedLogoGet);
        }
        if ((dirtyFlags & 0xc02L) != 0) {
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.divider, viewModelFinishedDrawable);
        }
        if ((dirtyFlags & 0xc01L) != 0) {
            // The list and its item binding are both read under 0xc01, so a list change rebinds
            // the rows with the current gameItemView selector wrapped by ItemViewArg.of.
            LinearLayoutBinder.bindItems(this.list, ItemViewArg.of(viewModelItemBinding), viewModelItems);
        }
    }
}

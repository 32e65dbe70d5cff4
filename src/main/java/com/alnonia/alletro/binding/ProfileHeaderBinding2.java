/*
 * Binds a ClubLineupViewModel to a club header: several text views, an icon loaded from a Uri, a
 * grid of member rows and the visibility of headerLayout. Nine observable sources, in slots 0 to
 * 8, each own one dirty bit from 0x1 to 0x100; 0x200 marks a new view model and 0x400 a full
 * refresh. Every mask in executeBindings is one source bit ORed with 0x600. So a change to one
 * field rewrites only the views fed by that field, while a model swap or invalidateAll rewrites
 * them all. The change callbacks only set bits, and all view writes happen in executeBindings.
 */
package com.alnonia.alletro.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableList;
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
import com.alnonia.alletro.viewmodel.common.adapter.LinearLayoutBinder;
import com.alnonia.alletro.viewmodel.matchclub.ClubFigureViewModel2;
import com.alnonia.alletro.viewmodel.matchclub.ClubLineupViewModel;

import me.tatarka.bindingcollectionadapter.ItemViewArg;
import me.tatarka.bindingcollectionadapter.BaseItemViewSelector;

public class ProfileHeaderBinding2 extends android.databinding.ViewDataBinding {
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Views that have ids but no binding expression are found by id and placed at fixed
        // indices: rl_sign at 9 and v_v at 10, after the tagged views at 0 to 8.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_sign, 9);
        sViewsWithIds.put(R.id.v_v, 10);
    }

    private final LinearLayout headerLayout;
    private final TextView titleView;
    private final SimpleDraweeView avatarView;
    private final TextView subtitleView;
    private final TextView nameView;
    private final TextView ageView;
    private final TextView genderView;
    private final LinearLayout itemsLayout;
    public final RelativeLayout signLayout;
    public final TextView descriptionView;
    public final View dividerView;

    private ClubLineupViewModel viewModel;

    /**
     * -1 means every bit is dirty, until invalidateAll in the constructor sets 0x400.
     */
    private long dirtyFlags = -1;

    public ProfileHeaderBinding2(DataBindingComponent bindingComponent, View view) {
        // Nine observable slots, one per model field handled in onFieldChange; eleven views in
        // total, counting the two found by id.
        super(bindingComponent, view, 9);
        final Object[] bindings = mapBindings(bindingComponent, view, 11, sIncludes, sViewsWithIds);
        this.headerLayout = (LinearLayout) bindings[0];
        this.headerLayout.setTag(null);
        this.titleView = (TextView) bindings[1];
        this.titleView.setTag(null);
        this.avatarView = (SimpleDraweeView) bindings[2];
        this.avatarView.setTag(null);
        // View indices follow the layout, not field order: descriptionView is index 3 and
        // subtitleView is index 4.
        this.subtitleView = (TextView) bindings[4];
        this.subtitleView.setTag(null);
        this.nameView = (TextView) bindings[5];
        this.nameView.setTag(null);
        this.ageView = (TextView) bindings[6];
        this.ageView.setTag(null);
        this.genderView = (TextView) bindings[7];
        this.genderView.setTag(null);
        // Index 8 is the container that the member grid is built into.
        this.itemsLayout = (LinearLayout) bindings[8];
        this.itemsLayout.setTag(null);
        // Neither this view nor dividerView gets a setTag(null) call; both come from the id table
        // and are exposed as public fields.
        this.signLayout = (RelativeLayout) bindings[9];
        this.descriptionView = (TextView) bindings[3];
        this.descriptionView.setTag(null);
        this.dividerView = (View) bindings[10];
        setRootTag(view);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // 0x400 is ORed into every mask through 0x600, so the next pass sets every bound view.
            dirtyFlags = 0x400L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 30 is stored; any other id returns false.
        if (30 == variableId) {
            setViewModel((com.alnonia.alletro.viewmodel.matchclub.ClubLineupViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;

    }

    public void setViewModel(com.alnonia.alletro.viewmodel.matchclub.ClubLineupViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            // 0x200 is part of 0x600, so swapping the model refreshes every view. A null model
            // leaves the texts and the icon Uri null, and leaves headerLayout VISIBLE, because
            // noMembers then reads false.
            dirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers equal the first argument of each updateRegistration call, and each slot's
        // callback sets 1 shifted left by the slot: for example, slot 5, noMembers, sets 0x20.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelMembers((android.databinding.ObservableList<com.alnonia.alletro.viewmodel.matchclub.ClubFigureViewModel2>) object, fieldId);
            case 1:
                return onChangeViewModelSignNameEn((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2:
                return onChangeViewModelSignIcon((android.databinding.ObservableField<android.net.Uri>) object, fieldId);
            case 3:
                return onChangeViewModelSignName((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4:
                return onChangeViewModelClubName((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5:
                return onChangeViewModelNoMembers((android.databinding.ObservableBoolean) object, fieldId);
            case 6:
                return onChangeViewModelSignLetter((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 7:
                return onChangeViewModelCreateTime((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 8:
                return onChangeViewModelMemberCount((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelMembers(android.databinding.ObservableList<com.alnonia.alletro.viewmodel.matchclub.ClubFigureViewModel2> viewModelMembers, int fieldId) {
        switch (fieldId) {
            // Only BR._all is treated as a change; any other field id returns false and sets no
            // bit.
            case BR._all:
                {
                    synchronized (this) {
                        dirtyFlags |= 0x1L;
                    }
                    return true;
                }
        }
        return false;
    }

    private boolean onChangeViewModelSignNameEn(android.databinding.ObservableField<java.lang.String> viewModelSignNameEn, int fieldId) {
        switch (fieldId) {
            case BR._all:
                {
                    synchronized (this) {
                        dirtyFlags |= 0x2L;
                    }
                    return true;
                }
        }
        return false;
    }

    private boolean onChangeViewModelSignIcon(android.databinding.ObservableField<android.net.Uri> viewModelSignIcon, int fieldId) {
        switch (fieldId) {
            case BR._all:
                {
                    synchronized (this) {
                        dirtyFlags |= 0x4L;
                    }
                    return true;
                }
        }
        return false;
    }

    private boolean onChangeViewModelSignName(android.databinding.ObservableField<java.lang.String> viewModelSignName, int fieldId) {
        switch (fieldId) {
            case BR._all:
                {
                    synchronized (this) {
                        dirtyFlags |= 0x8L;
                    }
                    return true;
                }
        }
        return false;
    }

    private boolean onChangeViewModelClubName(android.databinding.ObservableField<java.lang.String> viewModelClubName, int fieldId) {
        switch (fieldId) {
            case BR._all:
                {
                    synchronized (this) {
                        dirtyFlags |= 0x10L;
                    }
                    return true;
                }
        }
        return false;
    }

    private boolean onChangeViewModelNoMembers(android.databinding.ObservableBoolean viewModelNoMembers, int fieldId) {
        switch (fieldId) {
            case BR._all:
                {
                    synchronized (this) {
                        // Bit 0x20 is checked only by mask 0x620, so toggling noMembers changes
                        // headerLayout visibility and nothing else.
                        dirtyFlags |= 0x20L;
                    }
                    return true;
                }
        }
        return false;
    }

    private boolean onChangeViewModelSignLetter(android.databinding.ObservableField<java.lang.String> viewModelSignLetter, int fieldId) {
        switch (fieldId) {
            case BR._all:
                {
                    synchronized (this) {
                        dirtyFlags |= 0x40L;
                    }
                    return true;
                }
        }
        return false;
    }

    private boolean onChangeViewModelCreateTime(android.databinding.ObservableField<java.lang.String> viewModelCreateTime, int fieldId) {
        switch (fieldId) {
            case BR._all:
                {
                    synchronized (this) {
                        dirtyFlags |= 0x80L;
                    }
                    return true;
                }
        }
        return false;
    }

    private boolean onChangeViewModelMemberCount(android.databinding.ObservableField<java.lang.String> viewModelMemberCount, int fieldId) {
        switch (fieldId) {
            case BR._all:
                {
                    synchronized (this) {
                        dirtyFlags |= 0x100L;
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
            dirtyFlags = this.dirtyFlags;
            // Copies and zeroes the flags under the lock; bits set by callbacks while this pass
            // runs stay for the next pass.
            this.dirtyFlags = 0;
        }
        // The model is read once, so the whole pass uses one instance even if setViewModel runs
        // meanwhile.
        ClubLineupViewModel viewModel = this.viewModel;
        java.lang.String ViewModelSignNameEnGet = null;
        android.net.Uri ViewModelSignIconGet = null;
        java.lang.String ViewModelSignNameGet = null;
        java.lang.String ViewModelClubNameGet = null;
        java.lang.String ViewModelSignLetterGet = null;
        java.lang.String ViewModelCreateTimeGet = null;
        java.lang.String ViewModelMemberCountGet = null;
        BaseItemViewSelector<ClubFigureViewModel2> ViewModelMemberItemBinding = null;
        ObservableList<ClubFigureViewModel2> ViewModelMembers = null;
        int ViewModelNoMembersViewGONEViewVISIBLE = 0;

        // 0x7ff covers bits 0x1 through 0x400; when none is set, nothing below reads the model.
        if ((dirtyFlags & 0x7ffL) != 0) {


            // Members grid path, run for bits 0x1, 0x200 or 0x400. memberItemBinding is read with
            // the list but has no listener, so it is picked up only when one of these bits is set.
            if ((dirtyFlags & 0x601L) != 0) {

                if (viewModel != null) {
                    // read viewModel.members
                    ViewModelMembers = viewModel.members;
                    // read viewModel.memberItemBinding
                    ViewModelMemberItemBinding = viewModel.memberItemBinding;
                }
                updateRegistration(0, ViewModelMembers);
            }
            // Each block from here repeats one pattern: fetch the field, register it in its slot
            // so later changes set its bit, then read its value. The value stays null when the
            // model or the field is null.
            if ((dirtyFlags & 0x602L) != 0) {
                ObservableField<String> ViewModelSignNameEn = null;

                if (viewModel != null) {
                    // read viewModel.signNameEn
                    ViewModelSignNameEn = viewModel.signNameEn;
                }
                // A null field, as with a null model, clears any listener held in slot 1.
                updateRegistration(1, ViewModelSignNameEn);

                if (ViewModelSignNameEn != null) {
                    // read viewModel.signNameEn.get()
                    ViewModelSignNameEnGet = ViewModelSignNameEn.get();
                }
            }
            if ((dirtyFlags & 0x604L) != 0) {
                ObservableField<Uri> ViewModelSignIcon = null;

                if (viewModel != null) {
                    // read viewModel.signIcon
                    ViewModelSignIcon = viewModel.signIcon;
                }
                updateRegistration(2, ViewModelSignIcon);

                if (ViewModelSignIcon != null) {
                    // read viewModel.signIcon.get()
                    ViewModelSignIconGet = ViewModelSignIcon.get();
                }
            }
            if ((dirtyFlags & 0x608L) != 0) {
                ObservableField<String> ViewModelSignName = null;

                if (viewModel != null) {
                    // read viewModel.signName
                    ViewModelSignName = viewModel.signName;
                }
                updateRegistration(3, ViewModelSignName);

                if (ViewModelSignName != null) {
                    // read viewModel.signName.get()
                    ViewModelSignNameGet = ViewModelSignName.get();
                }
            }
            // clubName path, mask 0x610; its value goes to ageView.
            if ((dirtyFlags & 0x610L) != 0) {
                ObservableField<String> ViewModelClubName = null;

                if (viewModel != null) {
                    // read viewModel.clubName
                    ViewModelClubName = viewModel.clubName;
                }
                updateRegistration(4, ViewModelClubName);

                if (ViewModelClubName != null) {
                    // read viewModel.clubName.get()
                    ViewModelClubNameGet = ViewModelClubName.get();
                }
            }
            // noMembers path, run for bits 0x20, 0x200 or 0x400. A missing model or field reads as
            // false, so headerLayout then shows as VISIBLE.
            if ((dirtyFlags & 0x620L) != 0) {
                ObservableBoolean ViewModelNoMembers = null;

                if (viewModel != null) {
                    // read viewModel.noMembers
                    ViewModelNoMembers = viewModel.noMembers;
                }
                updateRegistration(5, ViewModelNoMembers);
                boolean ViewModelNoMembersGet = false;

                if (ViewModelNoMembers != null) {
                    // read viewModel.noMembers.get()
                    ViewModelNoMembersGet = ViewModelNoMembers.get();
                }
                if ((dirtyFlags & 0x620L) != 0) {
                    if (ViewModelNoMembersGet) {
                        dirtyFlags |= 0x1000L;
                    } else {
                        dirtyFlags |= 0x800L;
                    }
                }

                // the header is hidden while there are no members
                ViewModelNoMembersViewGONEViewVISIBLE = ViewModelNoMembersGet ? View.GONE : View.VISIBLE;
            }
            // signLetter path, mask 0x640; its value goes to titleView.
            if ((dirtyFlags & 0x640L) != 0) {
                ObservableField<String> ViewModelSignLetter = null;

                if (viewModel != null) {
                    // read viewModel.signLetter
                    ViewModelSignLetter = viewModel.signLetter;
                }
                updateRegistration(6, ViewModelSignLetter);

                if (ViewModelSignLetter != null) {
                    // read viewModel.signLetter.get()
                    ViewModelSignLetterGet = ViewModelSignLetter.get();
                }
            }
            // createTime path, mask 0x680; its value goes to genderView.
            if ((dirtyFlags & 0x680L) != 0) {
                ObservableField<String> ViewModelCreateTime = null;

                if (viewModel != null) {
                    // read viewModel.createTime
                    ViewModelCreateTime = viewModel.createTime;
                }
                updateRegistration(7, ViewModelCreateTime);

                if (ViewModelCreateTime != null) {
                    // read viewModel.createTime.get()
                    ViewModelCreateTimeGet = ViewModelCreateTime.get();
                }
            }
            // memberCount path: 0x100 | 0x600 = 0x700, the same mask used below for
            // descriptionView.
            if ((dirtyFlags & 0x700L) != 0) {
                ObservableField<String> ViewModelMemberCount = null;

                if (viewModel != null) {
                    // read viewModel.memberCount
                    ViewModelMemberCount = viewModel.memberCount;
                }
                updateRegistration(8, ViewModelMemberCount);

                if (ViewModelMemberCount != null) {
                    // read viewModel.memberCount.get()
                    ViewModelMemberCountGet = ViewModelMemberCount.get();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x620L) != 0) {
            // Visibility is applied only when a bit in 0x620 is set. Otherwise the initial 0 in
            // the local would reach the view, so a pass without a noMembers change keeps the last
            // value.
            this.headerLayout.setVisibility(ViewModelNoMembersViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x640L) != 0) {
            // Each write is gated by the same mask as the read that produced its value, so no view
            // is set from a local that this pass skipped.
            TextViewBindingAdapter.setText(this.titleView, ViewModelSignLetterGet);
        }
        if ((dirtyFlags & 0x604L) != 0) {
            // The icon Uri goes to the Drawee image adapter on avatarView, and only when mask
            // 0x604 matches.
            com.mvvm.binding.adapter.image.DraweeBindingAdapters.setImageUri(this.avatarView, ViewModelSignIconGet);
        }
        if ((dirtyFlags & 0x608L) != 0) {
            // subtitleView shows signName, and nameView below shows signNameEn.
            TextViewBindingAdapter.setText(this.subtitleView, ViewModelSignNameGet);
        }
        if ((dirtyFlags & 0x602L) != 0) {
            TextViewBindingAdapter.setText(this.nameView, ViewModelSignNameEnGet);
        }
        if ((dirtyFlags & 0x610L) != 0) {
            TextViewBindingAdapter.setText(this.ageView, ViewModelClubNameGet);
        }
        if ((dirtyFlags & 0x680L) != 0) {
            TextViewBindingAdapter.setText(this.genderView, ViewModelCreateTimeGet);
        }
        if ((dirtyFlags & 0x601L) != 0) {
            // Rebuilds the member grid in itemsLayout from members, using memberItemBinding; the
            // last argument is a fixed 3.
            LinearLayoutBinder.bindItemsInGrid(this.itemsLayout, ItemViewArg.of(ViewModelMemberItemBinding), ViewModelMembers, 3);
        }
        if ((dirtyFlags & 0x700L) != 0) {
            // descriptionView shows memberCount and is refreshed on mask 0x700.
            TextViewBindingAdapter.setText(this.descriptionView, ViewModelMemberCountGet);
        }
    }

}

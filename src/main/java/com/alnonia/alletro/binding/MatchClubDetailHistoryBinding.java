/*
 * Binds a scrolling club history screen whose LinearLayout hosts three included layouts, each with
 * its own child binding. Each child is fed the view model held in one of ClubHistoryViewModel's
 * three ObservableField members: honor, figures and events. Changes to the parent view model or to
 * any of those fields set bits and request a rebind. executeBindings reads the current field
 * values, hands them to the children's setters, then runs the children's bindings in the same
 * pass. invalidateAll and hasPendingBindings also reach the children, so a full refresh or a
 * pending check covers the whole tree.
 */
package com.alnonia.alletro.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.alnonia.alletro.BR;
import com.alnonia.alletro.R;
import com.alnonia.alletro.viewmodel.matchclub.ClubEventsViewModel;
import com.alnonia.alletro.viewmodel.matchclub.ClubFiguresViewModel;
import com.alnonia.alletro.viewmodel.matchclub.ClubHistoryViewModel;
import com.alnonia.alletro.viewmodel.matchclub.ClubHonorListViewModel;
import com.alnonia.alletro.widget.specialscrollview.SpecialNestedScrollView;

public class MatchClubDetailHistoryBinding extends ViewDataBinding {

    /**
     * Include data for five binding slots; the static block records the layouts included under
     * slot 1.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(5);
    private static final SparseIntArray sViewsWithIds = null;
    private final SpecialNestedScrollView mboundView0;
    private final LinearLayout mboundView1;
    private final HistoryHonorBinding mboundView2;
    private final HistoryMattersBinding mboundView3;
    private final HistoryPhotosBinding mboundView4;
    private ClubHistoryViewModel mViewModel;
    /**
     * Bits: 0x1 events field, 0x2 honor field, 0x4 figures field, 0x8 view model replaced, 0x10
     * full refresh.
     */
    private long mDirtyFlags = -1;

    static {
        // Registers the included layouts under the view in slot 1 and assigns them binding slots 2
        // to 4, which the constructor reads as child bindings.
        sIncludes.setIncludes(1, new String[]{"layout_match_club_detail_history_honor", "layout_match_club_detail_history_photos",
                "layout_match_club_detail_history_matters"}, new int[]{2, 3, 4},
                new int[]{R.layout.layout_match_club_detail_history_honor,
                R.layout.layout_match_club_detail_history_photos, R.layout.layout_match_club_detail_history_matters});
    }

    public MatchClubDetailHistoryBinding(DataBindingComponent bindingComponent, View root) {
        // Three observable slots, one for each ObservableField the view model exposes.
        super(bindingComponent, root, 3);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.mboundView0 = (SpecialNestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (HistoryHonorBinding) bindings[2];
        // Registers the included binding as contained by this one, so its rebind requests go
        // through this parent.
        setContainedBinding(this.mboundView2);
        this.mboundView3 = (HistoryMattersBinding) bindings[3];
        setContainedBinding(this.mboundView3);
        this.mboundView4 = (HistoryPhotosBinding) bindings[4];
        setContainedBinding(this.mboundView4);
        
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x10L;
        }
        // A full refresh also marks each child fully dirty, so their own one-time setup reruns
        // with the parent's.
        mboundView2.invalidateAll();
        mboundView3.invalidateAll();
        mboundView4.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The screen counts as pending when any child still has work, not only when this binding's
        // bits are set.
        if (mboundView2.hasPendingBindings()) {
            return true;
        }
        if (mboundView3.hasPendingBindings()) {
            return true;
        }
        if (mboundView4.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 30 is accepted; other ids return false.
        if (30 == variableId) {
            setViewModel((ClubHistoryViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(ClubHistoryViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Bit 0x8 is in all three field masks, so a new view model gives each child a fresh
            // view model on the next pass.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the events field, 1 the honor field, 2 the figures field; other slots return
        // false.
        switch (localFieldId) {
        case 0 :
            return onChangeViewModelPhotos((ObservableField<ClubEventsViewModel>) object, fieldId);
        case 1 :
            return onChangeViewModelHonor((ObservableField<ClubHonorListViewModel>) object, fieldId);
        case 2 :
            return onChangeViewModelMatters((ObservableField<ClubFiguresViewModel>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelPhotos(ObservableField<ClubEventsViewModel> ViewModelPhotos, int fieldId) {
        // Only a BR._all change marks the events field dirty.
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelHonor(ObservableField<ClubHonorListViewModel> ViewModelHonor, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMatters(ObservableField<ClubFiguresViewModel> ViewModelMatters, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking and clearing the bits under the lock keeps changes that arrive during binding
            // for another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        ClubHistoryViewModel ViewModel = mViewModel;
        ObservableField<ClubHonorListViewModel> viewModelHonorAGet = null;
        ClubEventsViewModel ViewModelPhotosGet = null;
        ObservableField<ClubFiguresViewModel> viewModelMattersAGet = null;
        ObservableField<ClubEventsViewModel> viewModelPhotosAGet = null;
        ClubFiguresViewModel ViewModelMattersGet = null;
        ClubHonorListViewModel ViewModelHonorGet = null;

        // Mask 0x19; for example setting a new value in the events field leaves 0x1, so only this
        // block and the photos setter below run, and the other children keep their view models.
        if ((dirtyFlags & 0x19L) != 0) {

                if (ViewModel != null) {
                    // read ViewModel.events
                    viewModelPhotosAGet = ViewModel.events;
                }
                // Moves slot 0's listener to the current events field; a null view model leaves
                // the slot unobserved.
                updateRegistration(0, viewModelPhotosAGet);


                // A null view model or field passes null to the child, which the child handles as
                // having no data.
                if (viewModelPhotosAGet != null) {
                    // read ViewModel.events.get()
                    ViewModelPhotosGet = viewModelPhotosAGet.get();
                }
        }
        if ((dirtyFlags & 0x1aL) != 0) {

                if (ViewModel != null) {
                    // read ViewModel.honor
                    viewModelHonorAGet = ViewModel.honor;
                }
                updateRegistration(1, viewModelHonorAGet);


                if (viewModelHonorAGet != null) {
                    // read ViewModel.honor.get()
                    ViewModelHonorGet = viewModelHonorAGet.get();
                }
        }
        if ((dirtyFlags & 0x1cL) != 0) {

                if (ViewModel != null) {
                    // read ViewModel.figures
                    viewModelMattersAGet = ViewModel.figures;
                }
                updateRegistration(2, viewModelMattersAGet);


                if (viewModelMattersAGet != null) {
                    // read ViewModel.figures.get()
                    ViewModelMattersGet = viewModelMattersAGet.get();
                }
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // The child's setter marks its own view model bit and requests its rebind; it is
            // called only when the honor field or the parent changed.
            this.mboundView2.setHonorViewModel(ViewModelHonorGet);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            this.mboundView3.setMattersViewModel(ViewModelMattersGet);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            this.mboundView4.setPhotosViewModel(ViewModelPhotosGet);
        }
        // Running the children after their setters lets them bind the new view models in this same
        // pass instead of a later one.
        executeBindingsOn(mboundView2);
        executeBindingsOn(mboundView3);
        executeBindingsOn(mboundView4);
    }
}

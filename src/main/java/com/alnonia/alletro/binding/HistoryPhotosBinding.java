/*
 * Fills a list-like linear layout with a ClubEventsViewModel's events and hides the enclosing
 * RelativeLayout when the view model's isEmpty flag is true. The setter and the two change
 * handlers only set bits in mDirtyFlags and request a rebind. executeBindings takes a snapshot of
 * them, re-registers listeners on the events list and isEmpty flag, then updates the visibility
 * and the item views whose bits are set.
 */
package com.alnonia.alletro.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableList;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.alnonia.alletro.BR;
import com.alnonia.alletro.viewmodel.matchclub.ClubEventsViewModel;
import com.alnonia.alletro.viewmodel.matchclub.ClubHistoryEvent;
import com.alnonia.alletro.viewmodel.common.adapter.LinearLayoutBinder;
import com.alnonia.alletro.widget.speciallinearlayout.LinearLayoutToListView;

import me.tatarka.bindingcollectionadapter.ItemViewArg;

public class HistoryPhotosBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final RelativeLayout mboundView0;
    private final LinearLayoutToListView mboundView1;
    private ClubEventsViewModel mPhotosViewModel;
    /**
     * Bits: 0x1 events list, 0x2 isEmpty, 0x4 view model replaced, 0x8 full refresh.
     */
    private long mDirtyFlags = -1;

    public HistoryPhotosBinding(DataBindingComponent bindingComponent, View root) {
        // Two observable slots: 0 for the events list, 1 for the isEmpty flag.
        super(bindingComponent, root, 2);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayoutToListView) bindings[1];
        this.mboundView1.setTag(null);
        
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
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
        boolean variableSet = true;
        // Variable id 30 is the only one accepted; others return false.
        if (30 == variableId) {
            setPhotosViewModel((ClubEventsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPhotosViewModel(ClubEventsViewModel photosViewModel) {
        this.mPhotosViewModel = photosViewModel;
        synchronized (this) {
            // Bit 0x4 is in both masks executeBindings tests, so a new view model refreshes the
            // items and the visibility.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Picks the handler by registration slot; unknown slots return false.
        switch (localFieldId) {
        case 0 :
            return onChangePhotosItems((ObservableList<ClubHistoryEvent>) object, fieldId);
        case 1 :
            return onChangePhotosViewModelIsEmpty((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangePhotosItems(ObservableList<ClubHistoryEvent> photosItems, int fieldId) {
        // Only a BR._all change marks the events list dirty.
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePhotosViewModelIsEmpty(ObservableBoolean photosViewModelIsEmpty, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The snapshot and reset share the lock, so a change during binding is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        ClubEventsViewModel photosViewModel = mPhotosViewModel;
        ObservableList<ClubHistoryEvent> photosViewModelPhotosItems = null;
        me.tatarka.bindingcollectionadapter.BaseItemViewSelector<ClubHistoryEvent> photosViewModelPhotosItemsItemB = null;
        int photosViewModelIsEmptyGetVisibility = 0;
        boolean photosViewModelIsEmptyGet = false;
        ObservableBoolean photosViewModelIsEmpty = null;

        // Mask 0xd; an events list change leaves 0x1, which matches here and in the item rebind
        // below but not in the visibility blocks.
        if ((dirtyFlags & 0xdL) != 0) {

                if (photosViewModel != null) {
                    // read photosViewModel.events
                    photosViewModelPhotosItems = photosViewModel.events;
                    // read photosViewModel.eventBinding
                    photosViewModelPhotosItemsItemB = photosViewModel.eventBinding;
                }
                // Moves slot 0's listener to the current events list; with a null view model it
                // observes nothing.
                updateRegistration(0, photosViewModelPhotosItems);
        }
        // Mask 0xe; for example a new view model leaves 0x4, and 0x4 & 0xe is nonzero, so the flag
        // is read and registered again.
        if ((dirtyFlags & 0xeL) != 0) {

                if (photosViewModel != null) {
                    // read photosViewModel.isEmpty
                    photosViewModelIsEmpty = photosViewModel.isEmpty;
                }
                updateRegistration(1, photosViewModelIsEmpty);


                // A null view model or flag leaves the value false, so the section stays visible.
                if (photosViewModelIsEmpty != null) {
                    // read photosViewModel.isEmpty.get()
                    photosViewModelIsEmptyGet = photosViewModelIsEmpty.get();
                }
            if((dirtyFlags & 0xeL) != 0) {
                if(photosViewModelIsEmptyGet) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
                // The section is hidden only when isEmpty reads true.
                if(photosViewModelIsEmptyGet) {
                    photosViewModelIsEmptyGetVisibility = View.GONE;
                }
                else {
                    photosViewModelIsEmptyGetVisibility = View.VISIBLE;
                }
        }
        if ((dirtyFlags & 0xeL) != 0) {

            this.mboundView0.setVisibility(photosViewModelIsEmptyGetVisibility);
        }
        if ((dirtyFlags & 0xdL) != 0) {

                // Rebinds the list-like layout with the current selector and events; both are null
                // when the view model is null.
                LinearLayoutBinder.bindItems(this.mboundView1, me.tatarka.bindingcollectionadapter.ItemViewArg.of(photosViewModelPhotosItemsItemB), photosViewModelPhotosItems);
        }
    }
}

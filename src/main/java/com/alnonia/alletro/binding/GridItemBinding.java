/*
 * Binds one HonorDataViewModel to a row of two text views and keeps their text in step with the
 * model's observable title and rank. Each source owns a bit in dirtyFlags: 0x1 for title, 0x2 for
 * rank, 0x4 for a new view model and 0x8 for a full refresh. Setters and change callbacks only set
 * bits and request a rebind. executeBindings then takes and clears the bits and updates only the
 * views those bits reach. The rank text goes to titleView and the title text goes to subtitleView.
 */
package com.alnonia.alletro.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alnonia.alletro.BR;
import com.alnonia.alletro.viewmodel.matchclub.HonorDataViewModel;

public class GridItemBinding extends android.databinding.ViewDataBinding {

    /**
     * There are no included layouts and no id-only views, so mapBindings finds every bound view by
     * its binding tag.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = null;
    }

    private final LinearLayout rootLayout;
    private final TextView titleView;
    private final TextView subtitleView;

    private HonorDataViewModel viewModel;

    /**
     * Starts as -1, with every bit dirty, until the constructor's invalidateAll replaces it with
     * 0x8.
     */
    private long dirtyFlags = -1;

    public GridItemBinding(DataBindingComponent bindingComponent, View view) {
        // The 2 is the count of observable slots: slot 0 holds title and slot 1 holds rank. These
        // are the ids used by updateRegistration and onFieldChange.
        super(bindingComponent, view, 2);
        final Object[] bindings = mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleView = (TextView) bindings[1];
        this.titleView.setTag(null);
        this.subtitleView = (TextView) bindings[2];
        this.subtitleView.setTag(null);
        setRootTag(view);
        // Queues the first pass, so both views are filled before any model change arrives.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs; 0x8 is in both the 0xd and 0xe masks, so the next pass
            // rereads everything.
            dirtyFlags = 0x8L;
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
        // Only variable id 30 is handled; any other id returns false and stores nothing.
        if (30 == variableId) {
            setViewModel((com.alnonia.alletro.viewmodel.matchclub.HonorDataViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(com.alnonia.alletro.viewmodel.matchclub.HonorDataViewModel ViewModel) {
        // A null view model is allowed: the next pass registers null in both slots, which drops
        // the field listeners, and sets both texts to null.
        this.viewModel = ViewModel;
        synchronized (this) {
            // 0x4 lies in both masks, so swapping the model refreshes both text views.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration, so 0 is title and 1 is rank; an
        // unknown slot returns false.
        switch (localFieldId) {
            case 0:
                return onChangeTitle((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1:
                return onChangeViewModelRank((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeTitle(android.databinding.ObservableField<java.lang.String> ViewModelTitle, int fieldId) {
        switch (fieldId) {
            // Only BR._all marks the bit; any other field id returns false and schedules nothing.
            case BR._all: {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelRank(android.databinding.ObservableField<java.lang.String> viewModelRank, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                    dirtyFlags |= 0x2L;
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
            // Snapshots and clears the flags under the lock, so a change arriving mid-pass sets a
            // fresh bit and gets its own pass instead of being wiped.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        HonorDataViewModel viewModel = this.viewModel;
        java.lang.String ViewModelRankGet = null;
        java.lang.String ViewModelTitleViewModelTitle = null;
        ObservableField<String> ViewModelTitle = null;
        ObservableField<String> ViewModelRank = null;

        if ((dirtyFlags & 0xfL) != 0) {


            // Title path, run for bits 0x1, 0x4 or 0x8. For example, a title change alone sets
            // 0x1, which matches 0xd but not 0xe, so only subtitleView is rewritten.
            if ((dirtyFlags & 0xdL) != 0) {

                if (viewModel != null) {
                    // read viewModel.title
                    ViewModelTitle = viewModel.title;
                }
                // Re-registers slot 0 on the current title field, moving the listener when the
                // model or its field changed.
                updateRegistration(0, ViewModelTitle);

                if (ViewModelTitle != null) {
                    // read viewModel.title.get()
                    ViewModelTitleViewModelTitle = ViewModelTitle.get();
                }
            }
            // Rank path, run for bits 0x2, 0x4 or 0x8: a rank change alone sets 0x2 and rewrites
            // titleView only.
            if ((dirtyFlags & 0xeL) != 0) {

                if (viewModel != null) {
                    // read viewModel.rank
                    ViewModelRank = viewModel.rank;
                }
                updateRegistration(1, ViewModelRank);

                if (ViewModelRank != null) {
                    // read viewModel.rank.get()
                    ViewModelRankGet = ViewModelRank.get();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0xeL) != 0) {
            // titleView shows the rank string, not the title.
            TextViewBindingAdapter.setText(this.titleView, ViewModelRankGet);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            TextViewBindingAdapter.setText(this.subtitleView, ViewModelTitleViewModelTitle);
        }
    }
}

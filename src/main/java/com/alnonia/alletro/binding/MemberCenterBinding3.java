/*
 * Binds two clickable text views and a RecyclerView to an AvatarViewModel through data binding's
 * dirty bits. Only the items list is observed, in slot 0: a list change sets 0x1, a new view model
 * sets 0x2 and invalidateAll sets 0x4. executeBindings snapshots and clears these bits, rereads
 * what they cover, and then rewires the click commands, the layout manager and the list adapter,
 * each under its own mask.
 */
package com.alnonia.alletro.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableArrayList;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alnonia.alletro.BR;
import com.alnonia.alletro.viewmodel.membercenter.AvatarViewModel;
import com.alnonia.alletro.viewmodel.membercenter.DefaultAvatarViewModel;


/**
 * Binds two command-driven labels and a recycler list to an {@link AvatarViewModel}.
 */
public class MemberCenterBinding3 extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final LinearLayout container;
    private final TextView titleView;
    private final TextView subtitleView;
    private final RecyclerView list;
    /**
     * Written outside the lock in setViewModel; executeBindings copies it to a local once per
     * pass.
     */
    private AvatarViewModel viewModel;
    // 0x1: items list changed, 0x2: view model set, 0x4: full rebind
    private long mDirtyFlags = -1L;

    public MemberCenterBinding3(DataBindingComponent bindingComponent, View view) {
        // One observable slot, the items list, matching the single case in onFieldChange;
        // mapBindings finds four views at indexes 0 to 3.
        super(bindingComponent, view, 1);
        Object[] bindings = mapBindings(bindingComponent, view, 4, sIncludes, sViewsWithIds);

        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.titleView = (TextView) bindings[1];
        this.titleView.setTag(null);
        this.subtitleView = (TextView) bindings[2];
        this.subtitleView.setTag(null);
        this.list = (RecyclerView) bindings[3];
        this.list.setTag(null);

        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 alone passes every mask in executeBindings, and it is the only bit that installs
            // the layout manager.
            this.mDirtyFlags = 4;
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
            // The value is cast to AvatarViewModel, so callers must pass that type or null; other
            // ids return false.
            case 30: {
                setViewModel((AvatarViewModel) variable);
                return true;
            }
        }
        return false;
    }

    public void setViewModel(AvatarViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // 0x2 passes both 0x7 and 0x6, so a new view model rewires the commands and rebuilds
            // the adapter but keeps the layout manager.
            mDirtyFlags |= 2;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelItems((ObservableArrayList<DefaultAvatarViewModel>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelItems(ObservableArrayList<DefaultAvatarViewModel> viewModelItems, int fieldId) {
        // Only fieldId BR._all sets 0x1; any other id returns false and requests nothing.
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

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Clearing the flags in the same locked step as copying them keeps a change made
            // during binding for the next pass.
            mDirtyFlags = 0;
        }
        ObservableArrayList<DefaultAvatarViewModel> viewModelItems = null;
        AvatarViewModel viewModel = this.viewModel;
        me.tatarka.bindingcollectionadapter.BaseItemViewSelector<DefaultAvatarViewModel> viewModelItemBinding = null;
        com.mvvm.binding.command.Command titleCommand = null;
        com.mvvm.binding.command.Command subtitleCommand = null;
        if ((dirtyFlags & 0x7L) != 0) {

            // Items and their item binding are reread on any of the three bits, because a list
            // change alone (0x1) still needs both to rebuild the adapter.
            if (viewModel != null) {
                viewModelItems = viewModel.items;
                viewModelItemBinding = viewModel.itemBinding;
            }
            // Points slot 0 at the current list so its changes reach onChangeViewModelItems; a
            // null view model registers null.
            updateRegistration(0, viewModelItems);

            // The commands are not observable, so only 0x2 or 0x4 rereads them; on a list change
            // alone they stay null, and the 0x6 check below then skips setClickCommand so the
            // existing handlers are kept.
            if ((dirtyFlags & 0x6L) != 0) {
                if (viewModel != null) {
                    titleCommand = viewModel.titleCommand;
                    subtitleCommand = viewModel.subtitleCommand;
                }
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            com.mvvm.binding.adapter.view.ViewBindingAdapters.setClickCommand(this.titleView, titleCommand);
            com.mvvm.binding.adapter.view.ViewBindingAdapters.setClickCommand(this.subtitleView, subtitleCommand);
        }
        // Runs only on the full-rebind bit, so it happens after invalidateAll and not on every
        // view-model swap.
        if ((dirtyFlags & 0x4L) != 0) {
            me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapters.setLayoutManager(this.list, me.tatarka.bindingcollectionadapter.LayoutManagers.linear());
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Example: a list change sets 0x1, which passes 0x7 here but neither 0x6 nor 0x4, so
            // only the adapter is rebound, with the item binding read in this same pass.
            me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapters.setAdapter(this.list, me.tatarka.bindingcollectionadapter.ItemViewArg.of(viewModelItemBinding), viewModelItems,
                    (me.tatarka.bindingcollectionadapter.factories.BindingRecyclerViewAdapterFactory) null, (me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapter.ItemIds) null, (me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapter.ViewHolderFactory) null, false);
        }
    }
}

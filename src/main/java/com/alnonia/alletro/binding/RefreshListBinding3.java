/*
 * Binds an InvitedUsersViewModel to a header with a clickable title, a pull-to-refresh
 * PtrFrameLayout, an empty-state text and a content area holding a MultiStateView and a
 * RecyclerView. Four observable fields sit in listener slots 0 to 3, and each sets its own dirty
 * bit when it changes. setViewModel and invalidateAll raise the two wider bits. executeBindings
 * snapshots the bits, rereads the fields whose masks overlap them, moves the listeners to the
 * current observables and pushes the values to the views. The refresh and invite commands are
 * plain fields, so they are rebound only when the whole view model changes or everything is
 * invalidated.
 */
package com.alnonia.alletro.binding;

import android.view.View;

import com.alnonia.alletro.BR;

/**
 * Binds an InvitedUsersViewModel. Dirty bits are 0x1 items, 0x2 thanksText, 0x4 state and
 * 0x8 hasInvitedUsers. 0x10 marks a new view model and 0x20 a full invalidation.
 */
public class RefreshListBinding3 extends android.databinding.ViewDataBinding  {

    /**
     * Both are null: there are no included layouts and no views found by id only.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    private final android.widget.LinearLayout headerLayout;
    private final android.widget.TextView titleText;
    /**
     * Set to VISIBLE or INVISIBLE according to hasInvitedUsers.
     */
    private final android.widget.RelativeLayout contentLayout;
    /**
     * Receives the state value through MultiStateBinder.setViewState.
     */
    private final com.kennyc.view.MultiStateView stateView;
    /**
     * Laid out as a two-column grid. Its adapter follows items and itemBinding.
     */
    private final android.support.v7.widget.RecyclerView recyclerView;
    /**
     * Receives refreshCommand through LoadMoreBindings.bindRefresh.
     */
    public final in.srain.cube.views.ptr.PtrFrameLayout refreshLayout;
    /**
     * Shows thanksText.
     */
    public final android.widget.TextView emptyText;
    // variables
    private com.alnonia.alletro.viewmodel.membercenter.InvitedUsersViewModel viewModel;
    // dirty flag
    private  long mDirtyFlags = -1;

    public RefreshListBinding3(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 4 listener slots match onFieldChange cases 0 to 3. mapBindings returns 7 views, with
        // the root at index 0.
        super(bindingComponent, root, 4);
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.headerLayout = ((android.widget.LinearLayout) bindings[0]);
        this.headerLayout.setTag(null);
        this.titleText = ((android.widget.TextView) bindings[2]);
        this.titleText.setTag(null);
        this.contentLayout = ((android.widget.RelativeLayout) bindings[4]);
        this.contentLayout.setTag(null);
        this.stateView = ((com.kennyc.view.MultiStateView) bindings[5]);
        this.stateView.setTag(null);
        this.recyclerView = ((android.support.v7.widget.RecyclerView) bindings[6]);
        this.recyclerView.setTag(null);
        this.refreshLayout = ((in.srain.cube.views.ptr.PtrFrameLayout) bindings[1]);
        this.refreshLayout.setTag(null);
        this.emptyText = ((android.widget.TextView) bindings[3]);
        this.emptyText.setTag(null);
        setRootTag(root);
        // The first pass runs with only 0x20 set. Every mask below includes 0x20, so all fields
        // are read and the grid layout manager is installed.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            // Only variable id 30 is accepted, the same id that setViewModel announces. Other ids
            // return false and leave the state untouched.
            if (30 == variableId) {
                setViewModel((com.alnonia.alletro.viewmodel.membercenter.InvitedUsersViewModel) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    public void setViewModel(com.alnonia.alletro.viewmodel.membercenter.InvitedUsersViewModel viewModel) {
        // Sets the new-model bit without comparing against the previous model, so even the same
        // instance triggers a full reread. The only exception is the layout manager, which needs
        // 0x20.
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration in executeBindings. Unknown slots
        // return false and request no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelItems((android.databinding.ObservableArrayList<com.alnonia.alletro.viewmodel.base.BaseViewModel>) object, fieldId);
            case 1 :
                return onChangeViewModelThanksText((android.databinding.ObservableField<com.alnonia.alletro.ui.SpannableBuilder>) object, fieldId);
            case 2 :
                return onChangeViewModelState((android.databinding.ObservableInt) object, fieldId);
            case 3 :
                return onChangeViewModelHasInvitedUsers((android.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelItems(android.databinding.ObservableArrayList<com.alnonia.alletro.viewmodel.base.BaseViewModel> viewModelItems, int fieldId) {
        // Only a BR._all notification marks items dirty. Other field ids return false.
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
    private boolean onChangeViewModelThanksText(android.databinding.ObservableField<com.alnonia.alletro.ui.SpannableBuilder> viewModelThanksText, int fieldId) {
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
    private boolean onChangeViewModelState(android.databinding.ObservableInt viewModelState, int fieldId) {
        // The state bit feeds only the MultiStateView, through mask 0x34.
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
    private boolean onChangeViewModelHasInvitedUsers(android.databinding.ObservableBoolean viewModelHasInvitedUsers, int fieldId) {
        // hasInvitedUsers feeds only the visibility of contentLayout, through mask 0x38.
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

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing the flags in one locked step makes changes that land mid-pass set
        // fresh bits for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.databinding.ObservableArrayList<com.alnonia.alletro.viewmodel.base.BaseViewModel> viewModelItems = null;
        me.tatarka.bindingcollectionadapter.BaseItemViewSelector<com.alnonia.alletro.viewmodel.base.BaseViewModel> viewModelItemBinding = null;
        com.alnonia.alletro.viewmodel.membercenter.InvitedUsersViewModel viewModel = this.viewModel;
        android.databinding.ObservableField<com.alnonia.alletro.ui.SpannableBuilder> viewModelThanksText = null;
        com.mvvm.binding.command.Command viewModelInviteCommand = null;
        com.mvvm.binding.command.Command viewModelRefreshCommand = null;
        int viewModelStateGet = 0;
        android.databinding.ObservableInt viewModelState = null;
        android.databinding.ObservableBoolean viewModelHasInvitedUsers = null;
        boolean viewModelHasInvitedUsersGet = false;
        com.alnonia.alletro.ui.SpannableBuilder viewModelThanksTextGet = null;
        int viewModelHasInvitedUsersVisibility = 0;

        // 0x3f holds every bit this class writes to mDirtyFlags. Zero means nothing is read and no
        // view is touched.
        if ((dirtyFlags & 0x3fL) != 0) {



                // 0x31 pairs the items bit with the two wide bits. items and itemBinding are
                // reread together because setAdapter needs both.
                if ((dirtyFlags & 0x31L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.items
                            viewModelItems = viewModel.items;
                            // read viewModel.itemBinding
                            viewModelItemBinding = viewModel.itemBinding;
                        }
                        updateRegistration(0, viewModelItems);
                }
                if ((dirtyFlags & 0x32L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.thanksText
                            viewModelThanksText = viewModel.thanksText;
                        }
                        // Points slot 1 at the current thanksText field, or at nothing when there
                        // is no view model.
                        updateRegistration(1, viewModelThanksText);


                        if (viewModelThanksText != null) {
                            // read viewModel.thanksText.get()
                            viewModelThanksTextGet = viewModelThanksText.get();
                        }
                }
                // Example: a thanksText change sets 0x2, and 0x2 & 0x30 = 0. The commands
                // therefore stay null locally, but the 0x30 block that uses them is skipped too,
                // so the views keep their earlier commands.
                if ((dirtyFlags & 0x30L) != 0 && viewModel != null) {
                            // read viewModel.refreshCommand
                            viewModelRefreshCommand = viewModel.refreshCommand;
                            // read viewModel.inviteCommand
                            viewModelInviteCommand = viewModel.inviteCommand;
                }
                if ((dirtyFlags & 0x34L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.state
                            viewModelState = viewModel.state;
                        }
                        updateRegistration(2, viewModelState);


                        if (viewModelState != null) {
                            // read viewModel.state.get()
                            viewModelStateGet = viewModelState.get();
                        }
                }
                // Example: hasInvitedUsers turns false and sets bit 0x8; 0x8 & 0x38 = 0x8, so the
                // value is reread and contentLayout becomes INVISIBLE, while the other blocks are
                // skipped.
                if ((dirtyFlags & 0x38L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.hasInvitedUsers
                            viewModelHasInvitedUsers = viewModel.hasInvitedUsers;
                        }
                        updateRegistration(3, viewModelHasInvitedUsers);


                        if (viewModelHasInvitedUsers != null) {
                            // read viewModel.hasInvitedUsers.get()
                            viewModelHasInvitedUsersGet = viewModelHasInvitedUsers.get();
                        }

                    // Notes the chosen branch, 0x80 for visible and 0x40 for invisible, only in
                    // the local copy. That copy is not written back to mDirtyFlags.
                    if((dirtyFlags & 0x38L) != 0) {
                        if(viewModelHasInvitedUsersGet) {
                                dirtyFlags |= 0x80L;
                        }
                        else {
                                dirtyFlags |= 0x40L;
                        }
                    }


                        // read viewModel.hasInvitedUsers.get() ? View.VISIBLE : View.INVISIBLE
                        viewModelHasInvitedUsersVisibility = ((viewModelHasInvitedUsersGet) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
                }
        }
        // batch finished
        if ((dirtyFlags & 0x30L) != 0) {

            com.mvvm.binding.adapter.view.ViewBindingAdapters.setClickCommand(this.titleText, viewModelInviteCommand);
            // This bindRefresh overload takes the PtrFrameLayout, the refresh command and a null
            // second command. With no view model, the refresh command is null as well.
            com.alnonia.alletro.viewmodel.binding.loadmore.LoadMoreBindings.bindRefresh(this.refreshLayout, viewModelRefreshCommand, 1200L, (com.mvvm.binding.command.Command) null, (java.lang.String) null);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            // INVISIBLE rather than GONE when hasInvitedUsers is false or missing, so
            // contentLayout keeps its space in the layout.
            this.contentLayout.setVisibility(viewModelHasInvitedUsersVisibility);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            // Receives 0 when the view model or state is null.
            com.alnonia.alletro.viewmodel.binding.state.MultiStateBinder.setViewState(this.stateView, viewModelStateGet);
        }
        if ((dirtyFlags & 0x20L) != 0) {

            // Runs only on full invalidation (0x20), so a new view model reuses the existing
            // two-column grid.
            me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapters.setLayoutManager(this.recyclerView, me.tatarka.bindingcollectionadapter.LayoutManagers.grid(2));
        }
        if ((dirtyFlags & 0x31L) != 0) {

            // With no view model, both items and itemBinding are null when the adapter is set.
            me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapters.setAdapter(this.recyclerView, me.tatarka.bindingcollectionadapter.ItemViewArg.of(viewModelItemBinding), viewModelItems, (me.tatarka.bindingcollectionadapter.factories.BindingRecyclerViewAdapterFactory)null, (me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapter.ItemIds) null, (me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapter.ViewHolderFactory) null, false);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            // emptyText receives null when the view model or the thanksText field is absent.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.emptyText, viewModelThanksTextGet);
        }
    }
}

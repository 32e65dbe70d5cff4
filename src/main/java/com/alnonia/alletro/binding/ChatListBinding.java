/*
 * Binds a chat list screen's views to a ChatListViewModel. The showRetry field sets the visibility
 * of four views, showContent sets the avatar's, and refreshCommand is handed to the swipe-refresh
 * layout. setViewModel, invalidateAll and the observable callbacks in onFieldChange record changes
 * as bits in mDirtyFlags. Each requestRebind leads the data binding library to run
 * executeBindings, which reads and clears those bits and updates only the views they cover. Inside
 * that pass, updateRegistration keeps listeners on the current view model's showRetry and
 * showContent, so fields of a replaced view model stop marking bits.
 */
package com.alnonia.alletro.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ViewDataBinding;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.alnonia.alletro.BR;
import com.alnonia.alletro.R;
import com.alnonia.alletro.viewmodel.binding.loadmore.LoadMoreBindings;
import com.alnonia.alletro.viewmodel.membercenter.ChatListViewModel;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class ChatListBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that carry an id but no binding expression; mapBindings puts nsv_content at index 7
     * and rv_content at index 8 of the bindings array, and the constructor leaves their tags in
     * place.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.nsv_content, 7);
        sViewsWithIds.put(R.id.rv_content, 8);
    }
    // views
    public final NestedScrollView nestedScroll;
    public final SwipeMenuRecyclerView recyclerView;
    public final SwipeMenuRecyclerView secondaryRecyclerView;
    public final SwipeRefreshLayout refreshLayout;
    private final SimpleDraweeView avatar;
    private final LinearLayout container;
    private final View footer;
    private final View header;
    private final CoordinatorLayout coordinator;
    // variables
    private ChatListViewModel viewModel;

    public ChatListBinding(DataBindingComponent bindingComponent, View root) {
        // 2 is the number of observable slots, matching local field ids 0 (showRetry) and 1
        // (showContent) used by updateRegistration and onFieldChange.
        super(bindingComponent, root, 2);
        // 9 sizes the array for indexes 0 to 8, and each of them is read below; index 0 is the
        // root coordinator.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.container = (LinearLayout) bindings[2];
        // Each bound view has its binding tag cleared once mapBindings has found it; the views at
        // 7 and 8 are located by id instead.
        this.container.setTag(null);
        this.header = (View) bindings[3];
        this.header.setTag(null);
        this.footer = (View) bindings[5];
        this.footer.setTag(null);
        this.avatar = (SimpleDraweeView) bindings[6];
        this.avatar.setTag(null);
        this.nestedScroll = (NestedScrollView) bindings[7];
        this.recyclerView = (SwipeMenuRecyclerView) bindings[8];
        this.secondaryRecyclerView = (SwipeMenuRecyclerView) bindings[4];
        this.secondaryRecyclerView.setTag(null);
        this.refreshLayout = (SwipeRefreshLayout) bindings[1];
        this.refreshLayout.setTag(null);
        this.coordinator = (CoordinatorLayout) bindings[0];
        this.coordinator.setTag(null);
        setRootTag(root);
        // Replaces the all-ones start value of mDirtyFlags with 0x8 and schedules the first pass.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is part of every mask executeBindings tests (0xc, 0xd, 0xe), so a full
                // invalidate rebinds every view; plain assignment is enough because 0x8 already
                // covers bits 0x1, 0x2 and 0x4 through those masks.
                mDirtyFlags = 0x8L;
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            // 30 is the id this binding uses for its viewModel variable, the same id passed to
            // notifyPropertyChanged in setViewModel; any other id returns false and nothing is
            // stored.
            if (30 == variableId) {
                setViewModel((ChatListViewModel) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    public void setViewModel(com.alnonia.alletro.viewmodel.membercenter.ChatListViewModel viewModel) {
        // A null view model is accepted: the next pass then sets every bound view to GONE and
        // passes a null refresh command.
        this.viewModel = viewModel;
        synchronized(this) {
            // Bit 0x4 alone refreshes everything, since it lies inside 0xc, 0xd and 0xe; it is set
            // under the same monitor the observable callbacks and executeBindings use.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is registered with showRetry and sets 0x1; slot 1 is registered with showContent
        // and sets 0x2.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelShowRetry((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelShowContent((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelShowRetry(ObservableBoolean viewModelShowRetry, int fieldId) {
        // Only a change reported for the whole value (BR._all, which ObservableBoolean.set uses)
        // marks the bit and returns true to ask for a rebind; any other field id is ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShowContent(ObservableBoolean viewModelShowContent, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are copied and cleared under the lock, so a change that lands while this
            // pass runs sets fresh bits and leads to another pass rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        int viewModelShowRetryViewInVISIBLEViewGONE = 0;
        com.mvvm.binding.command.Command viewModelRefreshCommand = null;
        int viewModelShowContentViewInVISIBLEViewGONE = 0;
        android.databinding.ObservableBoolean viewModelShowRetry = null;
        boolean viewModelShowRetryGet = false;
        com.alnonia.alletro.viewmodel.membercenter.ChatListViewModel viewModel = this.viewModel;
        android.databinding.ObservableBoolean viewModelShowContent = null;
        boolean viewModelShowContentGet = false;

        // 0xf covers bits 0 to 3 (showRetry, showContent, viewModel, full invalidate); when none
        // is set, nothing is read.
        if ((dirtyFlags & 0xfL) != 0) {

            // 0xc is viewModel (0x4) or full invalidate (0x8); the refresh command is a plain
            // field, so it is re-read only then.
            if ((dirtyFlags & 0xcL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.refreshCommand
                        viewModelRefreshCommand = viewModel.refreshCommand;
                    }
            }
            // 0xd adds showRetry's own bit 0x1, so a new view model, a full invalidate or a
            // showRetry change all reach this block.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.showRetry
                        viewModelShowRetry = viewModel.showRetry;
                    }
                    // Points slot 0 at the current showRetry, which may be null; any listener left
                    // on a previous view model's field is replaced here.
                    updateRegistration(0, viewModelShowRetry);


                    if (viewModelShowRetry != null) {
                        // read viewModel.showRetry.get()
                        viewModelShowRetryGet = viewModelShowRetry.get();
                    }


                    if((dirtyFlags & 0xdL) != 0) {
                        // Marks the chosen branch in the local copy only: 0x80 for true, 0x40 for
                        // false.
                        if(viewModelShowRetryGet) {
                                dirtyFlags |= 0x80L;
                        }
                        else {
                                dirtyFlags |= 0x40L;
                        }
                    }


                    // read viewModel.showRetry.get() ? View.VISIBLE : View.GONE
                    viewModelShowRetryViewInVISIBLEViewGONE = ((viewModelShowRetryGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Same shape for showContent: 0xe is 0x8, 0x4 and its own bit 0x2, with slot 1 holding
            // its listener.
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.showContent
                        viewModelShowContent = viewModel.showContent;
                    }
                    updateRegistration(1, viewModelShowContent);


                    if (viewModelShowContent != null) {
                        // read viewModel.showContent.get()
                        viewModelShowContentGet = viewModelShowContent.get();
                    }


                    if((dirtyFlags & 0xeL) != 0) {
                        if(viewModelShowContentGet) {
                                dirtyFlags |= 0x20L;
                        }
                        else {
                                dirtyFlags |= 0x10L;
                        }
                    }


                    // read viewModel.showContent.get() ? View.VISIBLE : View.GONE
                    viewModelShowContentViewInVISIBLEViewGONE = ((viewModelShowContentGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // Example: with showRetry true, the container, header, footer and
            // secondaryRecyclerView all become VISIBLE; with it false, or with no view model, all
            // four become GONE together.
            this.container.setVisibility(viewModelShowRetryViewInVISIBLEViewGONE);
            this.header.setVisibility(viewModelShowRetryViewInVISIBLEViewGONE);
            this.footer.setVisibility(viewModelShowRetryViewInVISIBLEViewGONE);
            this.secondaryRecyclerView.setVisibility(viewModelShowRetryViewInVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // The avatar follows showContent alone: VISIBLE when true, GONE when false or when the
            // view model or its field is null.
            this.avatar.setVisibility(viewModelShowContentViewInVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // Runs only for a new view model or a full invalidate, never for showRetry or
            // showContent changes, so refreshLayout keeps the command it last received in between.
            LoadMoreBindings.bindRefresh(this.refreshLayout, viewModelRefreshCommand, 1200L, (String) null);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.showRetry
        flag 1 (0x2L): viewModel.showContent
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
        flag 4 (0x10L): viewModel.showContent.get() ? View.VISIBLE : View.GONE
        flag 5 (0x20L): viewModel.showContent.get() ? View.VISIBLE : View.GONE
        flag 6 (0x40L): viewModel.showRetry.get() ? View.VISIBLE : View.GONE
        flag 7 (0x80L): viewModel.showRetry.get() ? View.VISIBLE : View.GONE
    flag mapping end*/
}

/*
 * Shows a CommentListViewModel's count as text, uses the count to show or hide the badge, and
 * wires the label row and the badge to the reply and view-all commands. Setting the view model, or
 * a change of the observable count, sets dirty bits and requests a rebind. executeBindings takes
 * and clears the bits under the lock. The text and badge update on any change, while the click
 * commands update only when the view model is replaced or everything is invalidated.
 */
package com.alnonia.alletro.binding;

import android.view.View;

import com.alnonia.alletro.BR;

public class CountBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    private final android.widget.RelativeLayout mRootLayout;
    /**
     * Public so callers can reach the badge directly; the count decides its visibility and a click
     * on it runs viewAllCommand.
     */
    public final android.widget.RelativeLayout badge;
    private final android.widget.TextView mCountText;
    private final android.widget.LinearLayout mLabelLayout;
    // variables
    private com.alnonia.alletro.viewmodel.comment.CommentListViewModel mViewModel;

    public CountBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // One observable slot, 0, for count.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mRootLayout = (android.widget.RelativeLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.mCountText = (android.widget.TextView) bindings[2];
        this.mCountText.setTag(null);
        this.mLabelLayout = (android.widget.LinearLayout) bindings[3];
        this.mLabelLayout.setTag(null);
        this.badge = (android.widget.RelativeLayout) bindings[1];
        this.badge.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces pending bits with the invalidate-all bit 0x4, which both masks in
            // executeBindings include.
            dirtyFlags = 0x4L;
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
        // Id 30 is the view model; any other id returns false and stores nothing.
        if (30 == variableId) {
            setViewModel((com.alnonia.alletro.viewmodel.comment.CommentListViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(com.alnonia.alletro.viewmodel.comment.CommentListViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCount((android.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelCount(android.databinding.ObservableInt ViewModelCount, int fieldId) {
        // Only a BR._all notification from the count sets bit 0x1 and asks for a rebind.
        if (fieldId == BR._all) {
            synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                    return true;
                }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copy-and-clear under the lock keeps changes that arrive mid-pass for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String stringValueOfViewModelCountGet = null;
        int viewModelCountGet = 0;
        boolean viewModelCountGetGreaterOrEqualTo0 = false;
        int viewModelCountGetGreaterOrEqualTo0BadgeAndroidVisibilityGone = 0;
        com.mvvm.binding.command.Command viewModelReplyCommand = null;
        com.alnonia.alletro.viewmodel.comment.CommentListViewModel viewModel = mViewModel;
        android.databinding.ObservableInt viewModelCount = null;
        com.mvvm.binding.command.Command viewModelViewAllCommand = null;

        // 0x7 covers count, the view model and invalidate-all, so any change re-reads and
        // re-registers the count.
        if ((dirtyFlags & 0x7L) != 0) {
            if (viewModel != null) {
                // read viewModel.count
                viewModelCount = viewModel.count;
            }
            // Slot 0 follows the current count field; with no view model, null is registered.
            updateRegistration(0, viewModelCount);


            if ((dirtyFlags & 0x7L) != 0) {

                if (viewModelCount != null) {
                    // read viewModel.count.get()
                    viewModelCountGet = viewModelCount.get();
                }


                // read String.valueOf(viewModel.count.get())
                stringValueOfViewModelCountGet = java.lang.String.valueOf(viewModelCountGet);
                // read viewModel.count.get() >= 0
                viewModelCountGetGreaterOrEqualTo0 = (viewModelCountGet) >= (0);
                if ((dirtyFlags & 0x7L) != 0) {
                    if (viewModelCountGetGreaterOrEqualTo0) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }
                // Commands are plain fields, so they are re-read only when the view model changes
                // (0x2) or everything is invalidated (0x4), not when just the count changes.
                if ((dirtyFlags & 0x6L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.replyCommand
                        viewModelReplyCommand = viewModel.replyCommand;
                        // read viewModel.viewAllCommand
                        viewModelViewAllCommand = viewModel.viewAllCommand;
                    }
                }


                // read viewModel.count.get() >= 0 ? View.VISIBLE : View.GONE
                viewModelCountGetGreaterOrEqualTo0BadgeAndroidVisibilityGone = ((viewModelCountGetGreaterOrEqualTo0) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {

            // Example: count 3 gives text "3" and a visible badge, and count -1 gives "-1" and a
            // GONE badge. With no view model, the count stays 0, so "0" is shown and the badge is
            // visible.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mCountText, stringValueOfViewModelCountGet);
            this.badge.setVisibility(viewModelCountGetGreaterOrEqualTo0BadgeAndroidVisibilityGone);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // A count change alone skips these calls, leaving the existing click commands in
            // place.
            com.mvvm.binding.adapter.view.ViewBindingAdapters.setClickCommand(this.mLabelLayout, viewModelReplyCommand);
            com.mvvm.binding.adapter.view.ViewBindingAdapters.setClickCommand(this.badge, viewModelViewAllCommand);
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.count
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): invalidate all
        flag 3 (0x8L): viewModel.count.get() >= 0 is false
        flag 4 (0x10L): viewModel.count.get() >= 0 is true
    flag mapping end*/
}

/*
 * Keeps the eleven views of a reply row in step with a TopicReplyViewModel: six texts or images,
 * two visibilities, two backgrounds, three click commands and a nested list of sub-replies. Each
 * input is tracked by one bit in mDirtyFlags. There are ten bits for the observable fields the row
 * listens to, one for a newly set view model and one for a full invalidation. setViewModel,
 * invalidateAll and the change handlers reached through onFieldChange only record bits and ask for
 * a rebind. executeBindings later takes and clears those bits, re-reads just the values they
 * cover, moves its listeners to the observables it read, and pushes the results to the views. The
 * lock on this instance guards mDirtyFlags between the threads that mark changes and the pass that
 * consumes them.
 */
package com.alnonia.alletro.binding;

import android.databinding.ViewDataBinding;
import android.net.Uri;
import android.util.SparseIntArray;
import android.view.View;

import com.alnonia.alletro.R;
import com.alnonia.alletro.viewmodel.base.BaseViewModel;

public class ListItemBinding extends ViewDataBinding {

    /**
     * Passed to mapBindings as null together with sViewsWithIds, so no included layouts or id-only
     * views are mapped for this row.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final android.widget.LinearLayout rootLayout;
    /**
     * Receives the sub-reply items through LinearLayoutBinder.bindItems and a background chosen by
     * loadingSubReplies.
     */
    private final com.alnonia.alletro.widget.speciallinearlayout.LinearLayoutToListView listView;
    /**
     * Only a click command, onFloorClick, is bound to this view; no text is ever set on it here.
     */
    private final android.widget.TextView titleText;
    /**
     * Shows floorNumber.
     */
    private final android.widget.TextView subtitleText;
    /**
     * Shows authorName.
     */
    private final android.widget.TextView detailText;
    /**
     * Carries onLikeClick as its click command.
     */
    private final android.widget.LinearLayout actionLayout;
    /**
     * Shows the image at likeIconUri.
     */
    private final com.facebook.drawee.view.SimpleDraweeView avatarView;
    /**
     * Shows likesCount.
     */
    private final android.widget.TextView tagText;
    /**
     * Shows content.
     */
    private final android.widget.TextView summaryText;
    /**
     * VISIBLE when isTopLevel is true, GONE otherwise.
     */
    private final android.view.View dividerView;
    /**
     * VISIBLE when hasMoreSubReplies is true, GONE otherwise.
     */
    private final android.widget.RelativeLayout badgeLayout;
    // variables
    private com.alnonia.alletro.viewmodel.group.TopicReplyViewModel viewModel;
    /**
     * Bit layout: 0x1 subReplies, 0x2 isTopLevel, 0x4 loadingSubReplies, 0x8 likeIconUri, 0x10
     * content, 0x20 authorName, 0x40 showReplyList, 0x80 hasMoreSubReplies, 0x100 floorNumber,
     * 0x200 likesCount, 0x400 new view model, 0x800 invalidateAll. Each block in executeBindings
     * tests its own bit together with 0xc00. The start value of -1 has every bit set, so a bind
     * counts as pending even before the constructor narrows it to 0x800.
     */
    private long mDirtyFlags = -1L;

    /**
     * 10 is the number of observable slots (ids 0 to 9 used by updateRegistration and
     * onFieldChange). 11 is the number of views mapBindings returns.
     */
    public ListItemBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 10);
        // Array positions are fixed by mapBindings: titleText comes from index 10, while the other
        // views take 0 to 9 in field order.
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the tag mapBindings used to find this view; the same is done for every mapped
        // view below.
        this.rootLayout.setTag(null);
        this.listView = (com.alnonia.alletro.widget.speciallinearlayout.LinearLayoutToListView) bindings[1];
        this.listView.setTag(null);
        this.titleText = (android.widget.TextView) bindings[10];
        this.titleText.setTag(null);
        this.subtitleText = (android.widget.TextView) bindings[2];
        this.subtitleText.setTag(null);
        this.detailText = (android.widget.TextView) bindings[3];
        this.detailText.setTag(null);
        this.actionLayout = (android.widget.LinearLayout) bindings[4];
        this.actionLayout.setTag(null);
        this.avatarView = (com.facebook.drawee.view.SimpleDraweeView) bindings[5];
        this.avatarView.setTag(null);
        this.tagText = (android.widget.TextView) bindings[6];
        this.tagText.setTag(null);
        this.summaryText = (android.widget.TextView) bindings[7];
        this.summaryText.setTag(null);
        this.dividerView = (android.view.View) bindings[8];
        this.dividerView.setTag(null);
        this.badgeLayout = (android.widget.RelativeLayout) bindings[9];
        this.badgeLayout.setTag(null);
        // Stores this binding on the root view so it can be looked up from the view later.
        setRootTag(root);
        // Schedules the first full bind; until executeBindings runs, no view shows any view model
        // data.
        invalidateAll();
    }

    /**
     * Assigns 0x800 instead of OR-ing it. Every block in executeBindings includes 0x800 through
     * its 0xc00 part, so the next pass re-reads and re-applies everything, and earlier field bits
     * add nothing.
     */
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x800L;
        }
        // Called outside the lock so the rebind request does not hold this instance's monitor.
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
        // 30 is the BR id of the viewModel variable
        if (30 == variableId) {
            setViewModel((com.alnonia.alletro.viewmodel.group.TopicReplyViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Sets 0x400, which every block in executeBindings includes, so all values are re-read from
     * the new model, including the three commands that have no listener. With a null model every
     * bound value takes its default: null texts, image and commands, both visibilities GONE, and
     * the second drawable for both backgrounds.
     */
    public void setViewModel(com.alnonia.alletro.viewmodel.group.TopicReplyViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x400L;
        }
        // Notifies observers of this binding that the viewModel variable changed, before the
        // rebind is requested.
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onItemsChanged((android.databinding.ObservableArrayList<BaseViewModel>) object, fieldId);
            case 1:
                return onVisibleChanged((android.databinding.ObservableBoolean) object, fieldId);
            case 2:
                return onEnabledChanged((android.databinding.ObservableBoolean) object, fieldId);
            case 3:
                return onAvatarChanged((android.databinding.ObservableField<Uri>) object, fieldId);
            case 4:
                return onTitleChanged((android.databinding.ObservableField<String>) object, fieldId);
            case 5:
                return onSubtitleChanged((android.databinding.ObservableField<String>) object, fieldId);
            case 6:
                return onContainerVisibleChanged((android.databinding.ObservableBoolean) object, fieldId);
            case 7:
                return onRowVisibleChanged((android.databinding.ObservableBoolean) object, fieldId);
            case 8:
                return onNameChanged((android.databinding.ObservableField<String>) object, fieldId);
            case 9:
                return onDetailChanged((android.databinding.ObservableField<String>) object, fieldId);
        }
        return false;
    }

    /**
     * Slot 0, the sub-reply list: only BR._all sets 0x1, and any other field id returns false
     * without a rebind.
     */
    private boolean onItemsChanged(android.databinding.ObservableArrayList<BaseViewModel> viewModel, int fieldId) {
        switch (fieldId) {
            case com.alnonia.alletro.BR._all: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 1, isTopLevel: sets 0x2, which drives dividerView's visibility.
     */
    private boolean onVisibleChanged(android.databinding.ObservableBoolean viewModel, int fieldId) {
        switch (fieldId) {
            case com.alnonia.alletro.BR._all: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 2, loadingSubReplies: sets 0x4, which drives listView's background.
     */
    private boolean onEnabledChanged(android.databinding.ObservableBoolean viewModel, int fieldId) {
        switch (fieldId) {
            case com.alnonia.alletro.BR._all: {
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 3, likeIconUri: sets 0x8, which drives avatarView's image.
     */
    private boolean onAvatarChanged(android.databinding.ObservableField<Uri> viewModel, int fieldId) {
        switch (fieldId) {
            case com.alnonia.alletro.BR._all: {
                synchronized (this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 4, content: sets 0x10, which drives summaryText.
     */
    private boolean onTitleChanged(android.databinding.ObservableField<String> viewModel, int fieldId) {
        switch (fieldId) {
            case com.alnonia.alletro.BR._all: {
                synchronized (this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 5, authorName: sets 0x20, which drives detailText.
     */
    private boolean onSubtitleChanged(android.databinding.ObservableField<String> viewModel, int fieldId) {
        switch (fieldId) {
            case com.alnonia.alletro.BR._all: {
                synchronized (this) {
                    mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 6, showReplyList: sets 0x40, which drives rootLayout's background.
     */
    private boolean onContainerVisibleChanged(android.databinding.ObservableBoolean viewModel, int fieldId) {
        switch (fieldId) {
            case com.alnonia.alletro.BR._all: {
                synchronized (this) {
                    mDirtyFlags |= 0x40L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 7, hasMoreSubReplies: sets 0x80, which drives badgeLayout's visibility.
     */
    private boolean onRowVisibleChanged(android.databinding.ObservableBoolean viewModel, int fieldId) {
        switch (fieldId) {
            case com.alnonia.alletro.BR._all: {
                synchronized (this) {
                    mDirtyFlags |= 0x80L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 8, floorNumber: sets 0x100, which drives subtitleText.
     */
    private boolean onNameChanged(android.databinding.ObservableField<String> viewModel, int fieldId) {
        switch (fieldId) {
            case com.alnonia.alletro.BR._all: {
                synchronized (this) {
                    mDirtyFlags |= 0x100L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 9, likesCount: sets 0x200, which drives tagText.
     */
    private boolean onDetailChanged(android.databinding.ObservableField<String> viewModel, int fieldId) {
        switch (fieldId) {
            case com.alnonia.alletro.BR._all: {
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
        // Takes and clears the flags in one locked step. A change that lands during the pass sets
        // fresh bits and requests another pass rather than being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local so the whole pass works from one model even if setViewModel runs
        // meanwhile.
        com.alnonia.alletro.viewmodel.group.TopicReplyViewModel viewModel = this.viewModel;
        android.databinding.ObservableArrayList<BaseViewModel> viewModelSubReplies = null;
        me.tatarka.bindingcollectionadapter.BaseItemViewSelector<BaseViewModel> viewModelSubReplyItemView = null;
        int viewModelIsTopLevelField3ViewVISIBLEViewGONE = 0;
        android.databinding.ObservableBoolean viewModelIsTopLevel = null;
        boolean viewModelIsTopLevelGet2 = false;
        android.databinding.ObservableBoolean viewModelLoadingSubReplies = null;
        boolean viewModelLoadingSubRepliesGet1 = false;
        android.graphics.drawable.Drawable viewModelLoadingSubRepliesBackground = null;
        com.mvvm.binding.command.Command viewModelOnGroupCheckClick = null;
        com.mvvm.binding.command.Command viewModelOnLikeClick = null;
        com.mvvm.binding.command.Command viewModelOnFloorClick = null;
        android.databinding.ObservableField<Uri> viewModelLikeIconUri1 = null;
        android.net.Uri viewModelLikeIconUri = null;
        android.graphics.drawable.Drawable viewModelShowReplyListBackground = null;
        android.databinding.ObservableField<String> viewModelContent = null;
        java.lang.String viewModelContentGet = null;
        boolean viewModelShowReplyListGet3 = false;
        android.databinding.ObservableField<String> viewModelAuthorName = null;
        android.databinding.ObservableBoolean viewModelShowReplyList = null;
        android.databinding.ObservableField<String> viewModelFloorNumber = null;
        java.lang.String viewModelFloorNumberGet = null;
        android.databinding.ObservableBoolean viewModelHasMoreSubReplies = null;
        boolean viewModelHasMoreSubReplies1 = false;
        int viewModelHasMoreSubRepliesField7ViewVISIBLEVie = 0;
        android.databinding.ObservableField<String> viewModelLikesCount = null;
        java.lang.String viewModelLikesCountGet = null;
        java.lang.String viewModelAuthorNameGet = null;

        // 0xfff spans all twelve tracked bits. Every apply mask below is a subset of it, so with
        // no bit set nothing is read and nothing is applied.
        if ((dirtyFlags & 0xfffL) != 0) {


            // Reads the list and its item-view selector together; both stay null when there is no
            // model.
            if ((dirtyFlags & 0xc01L) != 0) {
                if (viewModel != null) {
                    // read viewModel.subReplies
                    viewModelSubReplies = viewModel.subReplies;
                    // read viewModel.subReplyItemView
                    viewModelSubReplyItemView = viewModel.subReplyItemView;
                }
                // Moves the slot-0 listener to the current list. Passing null drops the listener
                // left from a previous model.
                updateRegistration(0, viewModelSubReplies);

            }
            if ((dirtyFlags & 0xc02L) != 0) {


                if (viewModel != null) {
                    // read viewModel.isTopLevel
                    viewModelIsTopLevel = viewModel.isTopLevel;
                }
                updateRegistration(1, viewModelIsTopLevel);


                // A missing observable leaves the value false, which maps to View.GONE.
                if (viewModelIsTopLevel != null) {
                    // read viewModel.isTopLevel.get()
                    viewModelIsTopLevelGet2 = viewModelIsTopLevel.get();
                }
                if ((dirtyFlags & 0xc02L) != 0) {
                    if (viewModelIsTopLevelGet2) {
                        dirtyFlags |= 0x2000L;
                    } else {
                        dirtyFlags |= 0x1000L;
                    }
                }


                // read viewModel.isTopLevel.get() ? View.VISIBLE : View.GONE
                viewModelIsTopLevelField3ViewVISIBLEViewGONE = ((viewModelIsTopLevelGet2) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // loadingSubReplies chooses listView's background: true gives the first drawable,
            // while false or a missing field gives the second. Both are loaded through listView.
            if ((dirtyFlags & 0xc04L) != 0) {


                if (viewModel != null) {
                    // read viewModel.loadingSubReplies
                    viewModelLoadingSubReplies = viewModel.loadingSubReplies;
                }
                updateRegistration(2, viewModelLoadingSubReplies);


                if (viewModelLoadingSubReplies != null) {
                    // read viewModel.loadingSubReplies.get()
                    viewModelLoadingSubRepliesGet1 = viewModelLoadingSubReplies.get();
                }
                if ((dirtyFlags & 0xc04L) != 0) {
                    if (viewModelLoadingSubRepliesGet1) {
                        dirtyFlags |= 0x20000L;
                    } else {
                        dirtyFlags |= 0x10000L;
                    }
                }


                // read viewModel.loadingSubReplies.get() ? @drawable/rectangle_f7f7f7_e7e7e7 : @drawable/rectangle_transparent
                viewModelLoadingSubRepliesBackground = viewModelLoadingSubRepliesGet1 ? getDrawableFromResource(listView, R.drawable.rectangle_f7f7f7_e7e7e7) : getDrawableFromResource(listView, R.drawable.rectangle_transparent);
            }
            // The commands are plain fields with no listener. They are re-read only when 0x400 or
            // 0x800 is set, so replacing one on a model that is already bound takes effect only
            // after setViewModel or invalidateAll.
            if ((dirtyFlags & 0xc00L) != 0) {


                if (viewModel != null) {
                    // read viewModel.onGroupCheckClick
                    viewModelOnGroupCheckClick = viewModel.onGroupCheckClick;
                    // read viewModel.onLikeClick
                    viewModelOnLikeClick = viewModel.onLikeClick;
                    // read viewModel.onFloorClick
                    viewModelOnFloorClick = viewModel.onFloorClick;
                }
            }
            // likeIconUri is held as an observable in viewModelLikeIconUri1, and its value goes to
            // viewModelLikeIconUri.
            if ((dirtyFlags & 0xc08L) != 0) {
                if (viewModel != null) {
                    // read viewModel.likeIconUri
                    viewModelLikeIconUri1 = viewModel.likeIconUri;
                }
                updateRegistration(3, viewModelLikeIconUri1);
                if (viewModelLikeIconUri1 != null) {
                    // read viewModel.likeIconUri.get()
                    viewModelLikeIconUri = viewModelLikeIconUri1.get();
                }
            }
            if ((dirtyFlags & 0xc10L) != 0) {
                if (viewModel != null) {
                    // read viewModel.content
                    viewModelContent = viewModel.content;
                }
                updateRegistration(4, viewModelContent);
                if (viewModelContent != null) {
                    // read viewModel.content.get()
                    viewModelContentGet = viewModelContent.get();
                }
            }


            // showReplyList picks rootLayout's background between the same two drawables, loaded
            // through rootLayout.
            if ((dirtyFlags & 0xc40L) != 0) {


                if (viewModel != null) {
                    // read viewModel.showReplyList
                    viewModelShowReplyList = viewModel.showReplyList;
                }
                updateRegistration(6, viewModelShowReplyList);


                if (viewModelShowReplyList != null) {
                    // read viewModel.showReplyList.get()
                    viewModelShowReplyListGet3 = viewModelShowReplyList.get();
                }
                if ((dirtyFlags & 0xc40L) != 0) {
                    if (viewModelShowReplyListGet3) {
                        dirtyFlags |= 0x8000L;
                    } else {
                        dirtyFlags |= 0x4000L;
                    }
                }


                // read viewModel.showReplyList.get() ? @drawable/rectangle_f7f7f7_e7e7e7 : @drawable/rectangle_transparent
                viewModelShowReplyListBackground = viewModelShowReplyListGet3 ? getDrawableFromResource(rootLayout, R.drawable.rectangle_f7f7f7_e7e7e7) : getDrawableFromResource(rootLayout, R.drawable.rectangle_transparent);
            }
            if ((dirtyFlags & 0xc20L) != 0) {
                if (viewModel != null) {
                    // read viewModel.authorName
                    viewModelAuthorName = viewModel.authorName;
                }
                updateRegistration(5, viewModelAuthorName);
                if (viewModelAuthorName != null) {
                    // read viewModel.authorName.get()
                    viewModelAuthorNameGet = viewModelAuthorName.get();
                }
            }
            // hasMoreSubReplies follows the same pattern as isTopLevel: a false or missing value
            // gives GONE.
            if ((dirtyFlags & 0xc80L) != 0) {


                if (viewModel != null) {
                    // read viewModel.hasMoreSubReplies
                    viewModelHasMoreSubReplies = viewModel.hasMoreSubReplies;
                }
                updateRegistration(7, viewModelHasMoreSubReplies);


                if (viewModelHasMoreSubReplies != null) {
                    // read viewModel.hasMoreSubReplies.get()
                    viewModelHasMoreSubReplies1 = viewModelHasMoreSubReplies.get();
                }
                if ((dirtyFlags & 0xc80L) != 0) {
                    if (viewModelHasMoreSubReplies1) {
                        dirtyFlags |= 0x80000L;
                    } else {
                        dirtyFlags |= 0x40000L;
                    }
                }


                // read viewModel.hasMoreSubReplies.get() ? View.VISIBLE : View.GONE
                viewModelHasMoreSubRepliesField7ViewVISIBLEVie = ((viewModelHasMoreSubReplies1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // floorNumber sits in slot 8 with bit 0x100, so its mask is 0xc00 | 0x100 = 0xd00.
            if ((dirtyFlags & 0xd00L) != 0) {


                if (viewModel != null) {
                    // read viewModel.floorNumber
                    viewModelFloorNumber = viewModel.floorNumber;
                }
                updateRegistration(8, viewModelFloorNumber);


                if (viewModelFloorNumber != null) {
                    // read viewModel.floorNumber.get()
                    viewModelFloorNumberGet = viewModelFloorNumber.get();
                }
            }
            // likesCount sits in slot 9 with bit 0x200, so its mask is 0xc00 | 0x200 = 0xe00.
            if ((dirtyFlags & 0xe00L) != 0) {


                if (viewModel != null) {
                    // read viewModel.likesCount
                    viewModelLikesCount = viewModel.likesCount;
                }
                updateRegistration(9, viewModelLikesCount);


                if (viewModelLikesCount != null) {
                    // read viewModel.likesCount.get()
                    viewModelLikesCountGet = viewModelLikesCount.get();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0xc00L) != 0) {
            // The three commands are applied together because they share the 0xc00 mask; with no
            // model each receives null.
            com.mvvm.binding.adapter.view.ViewBindingAdapters.setClickCommand(this.rootLayout, viewModelOnGroupCheckClick);
            com.mvvm.binding.adapter.view.ViewBindingAdapters.setClickCommand(this.titleText, viewModelOnFloorClick);
            com.mvvm.binding.adapter.view.ViewBindingAdapters.setClickCommand(this.actionLayout, viewModelOnLikeClick);
        }
        if ((dirtyFlags & 0xc40L) != 0) {
            // Uses the drawable chosen above; the apply steps run only after every value of the
            // pass is computed.
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.rootLayout, viewModelShowReplyListBackground);
        }
        if ((dirtyFlags & 0xc04L) != 0) {
            // Applies the background chosen from loadingSubReplies.
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.listView, viewModelLoadingSubRepliesBackground);
        }
        if ((dirtyFlags & 0xc01L) != 0) {
            // Wraps the selector with ItemViewArg.of and passes it with the list to
            // LinearLayoutBinder, which fills listView. With no model, both the selector and the
            // list are null.
            com.alnonia.alletro.viewmodel.common.adapter.LinearLayoutBinder.bindItems(this.listView, me.tatarka.bindingcollectionadapter.ItemViewArg.of(viewModelSubReplyItemView), viewModelSubReplies);
        }
        if ((dirtyFlags & 0xd00L) != 0) {
            // Sets subtitleText from floorNumber.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, viewModelFloorNumberGet);
        }
        if ((dirtyFlags & 0xc20L) != 0) {
            // Sets detailText from authorName.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.detailText, viewModelAuthorNameGet);
        }
        if ((dirtyFlags & 0xc08L) != 0) {
            // Sets avatarView from the likeIconUri value.
            com.mvvm.binding.adapter.image.DraweeBindingAdapters.setImageUri(this.avatarView, viewModelLikeIconUri);
        }
        if ((dirtyFlags & 0xe00L) != 0) {
            // Sets tagText from likesCount.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tagText, viewModelLikesCountGet);
        }
        if ((dirtyFlags & 0xc10L) != 0) {
            // Sets summaryText from content.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.summaryText, viewModelContentGet);
        }
        if ((dirtyFlags & 0xc02L) != 0) {
            // Applies the visibility computed from isTopLevel.
            this.dividerView.setVisibility(viewModelIsTopLevelField3ViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xc80L) != 0) {
            // Applies the visibility computed from hasMoreSubReplies.
            this.badgeLayout.setVisibility(viewModelHasMoreSubRepliesField7ViewVISIBLEVie);
        }
    }

}

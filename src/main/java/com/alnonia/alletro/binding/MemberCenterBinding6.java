/*
 * Binds the member-center layout to a MemberCenterViewModel. setViewModel, or a change in one of
 * four observed view-model fields, sets a bit in mDirtyFlags, and the requested rebind later runs
 * executeBindings, which copies and clears those bits and refreshes only the views whose masks
 * match. Observer slots 0 to 3 hold items, unreadCount, isSelf and hasUnread, and are
 * re-registered whenever a field is re-read, so changes on new objects come back through
 * onFieldChange. Bit 0x10 (new view model) and 0x20 (invalidate all) appear in every mask, so
 * either one refreshes every view.
 */
package com.alnonia.alletro.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.alnonia.alletro.BR;
import com.alnonia.alletro.R;
import com.alnonia.alletro.viewmodel.base.BaseViewModel;
import com.alnonia.alletro.viewmodel.common.adapter.LinearLayoutBinder;
import com.alnonia.alletro.viewmodel.membercenter.MemberCenterViewModel;
import com.alnonia.alletro.widget.speciallinearlayout.LinearLayoutToListView;

public class MemberCenterBinding6 extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    /**
     * Maps the sdv_remind id to slot 8 of the bindings array; this view is found by id rather than
     * by a binding tag, which is why the constructor does not clear its tag.
     */
    private static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();
    public final SimpleDraweeView sdvRemind;
    private final LinearLayout llRoot;
    private final LinearLayout llAction;
    private final LinearLayout llEmpty;
    private final LinearLayout llFooter;
    private final LinearLayoutToListView listView;
    private final RelativeLayout rlRemind;
    private final TextView tvCount;
    private final TextView tvTitle;
    private MemberCenterViewModel mViewModel;
    /**
     * Bits 0x1, 0x2, 0x4 and 0x8 mark items, unreadCount, isSelf and hasUnread, 0x10 a new view
     * model and 0x20 a full refresh. Starting at -1 keeps hasPendingBindings true until the
     * constructor's invalidateAll narrows it to 0x20.
     */
    private long mDirtyFlags = -1L;

    static {
        VIEW_ID_MAP.put(R.id.sdv_remind, 8);
    }

    public MemberCenterBinding6(DataBindingComponent bindingComponent, View root) {
        // The third argument reserves four observer slots, matching cases 0 to 3 in onFieldChange.
        super(bindingComponent, root, 4);
        // Fills nine slots from the view tree: slot 0 is the root, slot 8 comes from VIEW_ID_MAP,
        // and the views in the other slots have their binding tags cleared once captured.
        Object[] bindings = mapBindings(bindingComponent, root, 9, INCLUDES,
                VIEW_ID_MAP);
        this.llAction = (LinearLayout) bindings[5];
        this.llAction.setTag(null);
        this.llEmpty = (LinearLayout) bindings[6];
        this.llEmpty.setTag(null);
        this.llFooter = (LinearLayout) bindings[4];
        this.llFooter.setTag(null);
        this.llRoot = (LinearLayout) bindings[0];
        this.llRoot.setTag(null);
        this.listView = (LinearLayoutToListView) bindings[7];
        this.listView.setTag(null);
        this.rlRemind = (RelativeLayout) bindings[1];
        this.rlRemind.setTag(null);
        this.sdvRemind = (SimpleDraweeView) bindings[8];
        this.tvCount = (TextView) bindings[3];
        this.tvCount.setTag(null);
        this.tvTitle = (TextView) bindings[2];
        this.tvTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // 0x20 is the invalidate-all bit
            mDirtyFlags = 0x20L;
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
        // Only variable id 30 is accepted and routed to setViewModel; a value of another type
        // throws ClassCastException, while null passes the cast. Any other id returns false.
        boolean variableSet = true;
        if (30 == variableId) {
            setViewModel((MemberCenterViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Does not touch observers itself: the 0x10 bit makes the next executeBindings re-read every
     * field and move slots 0 to 3 onto the new view model's observables, dropping those of the old
     * one. notifyPropertyChanged(30) informs listeners on this binding.
     */
    public void setViewModel(MemberCenterViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        this.notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelItems((ObservableArrayList) object, fieldId);
            case 1:
                return onChangeViewModelUnreadCount((ObservableField) object, fieldId);
            case 2:
                return onChangeViewModelIsSelf((ObservableBoolean) object, fieldId);
            case 3:
                return onChangeViewModelHasUnread((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    /**
     * Only BR._all, the whole-object change id, marks bit 0x1; any other field id returns false
     * and requests nothing. The three handlers below follow the same rule with bits 0x2, 0x4 and
     * 0x8.
     */
    private boolean onChangeViewModelItems(ObservableArrayList<BaseViewModel> ViewModelItems, int fieldId) {
        switch (fieldId) {
            case BR._all:
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }

    private boolean onChangeViewModelUnreadCount(ObservableField<String> observableField, int fieldId) {
        switch (fieldId) {
            case BR._all:
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
        }
        return false;
    }

    private boolean onChangeViewModelIsSelf(ObservableBoolean viewModelIsSelf, int fieldId) {
        switch (fieldId) {
            case BR._all:
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
        }
        return false;
    }

    private boolean onChangeViewModelHasUnread(ObservableBoolean viewModelHasUnread, int fieldId) {
        switch (fieldId) {
            case BR._all:
                synchronized (this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and zeroing the flags under the lock means a change arriving during this pass
        // sets fresh bits and triggers another pass instead of being wiped unseen.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        MemberCenterViewModel viewModel = mViewModel;
        ObservableArrayList<BaseViewModel> viewModelItems = null;
        me.tatarka.bindingcollectionadapter.BaseItemViewSelector<BaseViewModel> viewModelItemBinding = null;
        com.mvvm.binding.command.Command viewModelAttentionsCommand = null;
        com.mvvm.binding.command.Command viewModelGroupsCommand = null;
        com.mvvm.binding.command.Command viewModelReplyCommand = null;
        com.mvvm.binding.command.Command viewModelCateCommand = null;
        ObservableField<String> viewModelUnreadCount = null;
        String viewModelUnreadCountGet = null;
        ObservableBoolean viewModelIsSelf = null;
        boolean viewModelIsSelfGet = false;
        ObservableBoolean viewModelHasUnread = null;
        boolean viewModelHasUnreadGet = false;
        int remindVisibility = 0;
        int titleVisibility = 0;
        int countVisibility = 0;

        // 0x3f is the union of all six bits; when it tests zero every read is skipped, and so is
        // every apply step below, since their masks lie inside it.
        if ((dirtyFlags & 0x3fL) != 0) {
            if ((dirtyFlags & 0x31L) != 0) {
                if (viewModel != null) {
                    // read viewModel.items
                    viewModelItems = viewModel.items;
                    // read viewModel.itemBinding
                    viewModelItemBinding = viewModel.itemBinding;
                }
                // With no view model this registers null, which clears slot 0, so the previous
                // view model's list stops triggering rebinds.
                updateRegistration(0, viewModelItems);
            }
            if ((dirtyFlags & 0x30L) != 0) {
                if (viewModel != null) {
                    // read viewModel.attentionsCommand
                    viewModelAttentionsCommand = viewModel.attentionsCommand;
                    // read viewModel.groupsCommand
                    viewModelGroupsCommand = viewModel.groupsCommand;
                    // read viewModel.replyCommand
                    viewModelReplyCommand = viewModel.replyCommand;
                    // read viewModel.cateCommand
                    viewModelCateCommand = viewModel.cateCommand;
                }
            }
            // Example: if only unreadCount fires, dirtyFlags is 0x2, so this block and the setText
            // on tvTitle run, while 0x31, 0x30, 0x34 and 0x38 test false and the other views stay
            // untouched.
            if ((dirtyFlags & 0x32L) != 0) {
                if (viewModel != null) {
                    // read viewModel.unreadCount
                    viewModelUnreadCount = viewModel.unreadCount;
                }
                updateRegistration(1, viewModelUnreadCount);

                if (viewModelUnreadCount != null) {
                    // read viewModel.unreadCount.get()
                    viewModelUnreadCountGet = viewModelUnreadCount.get();
                }
            }
            // With no view model or a null isSelf, viewModelIsSelfGet stays false and rlRemind is
            // hidden with GONE.
            if ((dirtyFlags & 0x34L) != 0) {
                if (viewModel != null) {
                    // read viewModel.isSelf
                    viewModelIsSelf = viewModel.isSelf;
                }
                updateRegistration(2, viewModelIsSelf);

                if (viewModelIsSelf != null) {
                    viewModelIsSelfGet = viewModelIsSelf.get();
                }
                if ((dirtyFlags & 0x34L) != 0) {
                    if (viewModelIsSelfGet) {
                        dirtyFlags |= 0x800L;
                    } else {
                        dirtyFlags |= 0x400L;
                    }
                }

                // read viewModel.isSelf ? View.VISIBLE : View.GONE
                remindVisibility = viewModelIsSelfGet ? View.VISIBLE : View.GONE;
            }
            // hasUnread drives two views in opposite ways: true shows tvTitle and hides tvCount;
            // false, which is also the result with no view model, does the reverse.
            if ((dirtyFlags & 0x38L) != 0) {
                if (viewModel != null) {
                    // read viewModel.hasUnread
                    viewModelHasUnread = viewModel.hasUnread;
                }
                updateRegistration(3, viewModelHasUnread);

                if (viewModelHasUnread != null) {
                    viewModelHasUnreadGet = viewModelHasUnread.get();
                }
                if ((dirtyFlags & 0x38L) != 0) {
                    if (viewModelHasUnreadGet) {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                    } else {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                    }
                }

                // read viewModel.hasUnread ? View.GONE : View.VISIBLE
                countVisibility = viewModelHasUnreadGet ? View.GONE : View.VISIBLE;
                // read viewModel.hasUnread ? View.VISIBLE : View.GONE
                titleVisibility = viewModelHasUnreadGet ? View.VISIBLE : View.GONE;
            }
        }
        // Views are written only after all reads, each under the same mask that computed its
        // value, so no view is set from a default that the read phase skipped.
        if ((dirtyFlags & 0x34L) != 0) {
            this.rlRemind.setVisibility(remindVisibility);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            // The four click commands are plain fields with no observer slot, so they are re-bound
            // only when the view model changes or on a full refresh.
            com.mvvm.binding.adapter.view.ViewBindingAdapters.setClickCommand(this.rlRemind, viewModelAttentionsCommand);
            com.mvvm.binding.adapter.view.ViewBindingAdapters.setClickCommand(this.llFooter, viewModelCateCommand);
            com.mvvm.binding.adapter.view.ViewBindingAdapters.setClickCommand(this.llAction, viewModelGroupsCommand);
            com.mvvm.binding.adapter.view.ViewBindingAdapters.setClickCommand(this.llEmpty, viewModelReplyCommand);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            // tvTitle shows the unreadCount string; tvCount gets no text from this binding, only
            // the visibility switched by hasUnread.
            TextViewBindingAdapter.setText(this.tvTitle, viewModelUnreadCountGet);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            this.tvTitle.setVisibility(titleVisibility);
            this.tvCount.setVisibility(countVisibility);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            // Rebinds the rows when the list object, the view model or a full refresh is flagged;
            // ItemViewArg.of wraps the view model's item selector, and LinearLayoutBinder receives
            // it together with the list.
            LinearLayoutBinder.bindItems(this.listView,
                    me.tatarka.bindingcollectionadapter.ItemViewArg.of(viewModelItemBinding),
                    viewModelItems);
        }
    }
}

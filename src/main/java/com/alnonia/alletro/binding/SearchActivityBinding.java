/*
 * Binds one member-list screen to a GroupMemberListViewModel using a bitmask of dirty flags. The
 * constructor maps 23 views and schedules a full pass. After that, setViewModel, invalidateAll and
 * change callbacks from the view model's observable fields each set bits and ask for a rebind.
 * executeBindings later takes and clears the mask, re-reads only the fields whose bits are set,
 * re-registers listeners on them, and pushes text, visibility, adapters and click commands to the
 * views. Text typed in the search box flows back into the view model's searchKeyword through an
 * inverse listener, and mask changes after construction are made under the binding's own lock.
 */
package com.alnonia.alletro.binding;

import android.databinding.DataBindingComponent;
import android.databinding.InverseBindingListener;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.kennyc.view.MultiStateView;
import com.mvvm.binding.adapter.edittext.EditTextBindingAdapters;
import com.mvvm.binding.adapter.view.ViewBindingAdapters;
import com.mvvm.binding.command.Command;
import com.alnonia.alletro.BR;
import com.alnonia.alletro.R;
import com.alnonia.alletro.viewmodel.base.BaseViewModel;
import com.alnonia.alletro.viewmodel.binding.loadmore.LoadMoreBindings;
import com.alnonia.alletro.viewmodel.binding.state.MultiStateBinder;
import com.alnonia.alletro.viewmodel.group.GroupMemberListViewModel;
import com.alnonia.alletro.widget.loadMore.LoadMore;

import me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapter;

public class SearchActivityBinding extends ViewDataBinding {
    /**
     * No included layouts, so mapBindings gets null for that argument and every view comes from
     * this layout alone.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps two R.id values to slots 21 and 22 of the bindings array, so mapBindings places those
     * two views by id rather than by binding tag.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tv_toolbar_title, 21);
        sViewsWithIds.put(R.id.rl_search, 22);
    }

    /**
     * Only stateView, searchContainer, tagList, sortList, toolbar, actionText and toolbarTitle are
     * public; the rest are reachable only from this class's binding code.
     */
    public final MultiStateView stateView;
    private final TextView titleText;
    private final LinearLayout headerLayout;
    private final EditText searchInput;
    private final View divider;
    private final NestedScrollView scrollView;
    private final TextView summaryText;
    private final RecyclerView contentList;
    private final TextView errorText;
    private final SwipeRefreshLayout refreshLayout;
    private final RecyclerView resultList;
    private final LoadMore loadMore;
    private final RelativeLayout footerLayout;
    private final RelativeLayout progressLayout;
    private final LinearLayout bottomLayout;
    private final TextView countText;
    private final RelativeLayout noticeLayout;
    public final RelativeLayout searchContainer;
    public final RecyclerView tagList;
    public final RecyclerView sortList;
    public final Toolbar toolbar;
    public final TextView actionText;
    public final TextView toolbarTitle;
    /**
     * May be null; every read in executeBindings checks it and falls back to null, false or 0 for
     * each value.
     */
    private GroupMemberListViewModel viewModel;
    /**
     * Inverse half of the two-way binding on searchInput: it copies the box's current text into
     * viewModel.searchKeyword. It is installed only in the full-rebind block of executeBindings.
     * Setting searchKeyword then sets bit 17 and writes the same text back to the box, and
     * TextViewBindingAdapter.setText leaves a view alone when its text already matches, which
     * stops the echo.
     */
    private InverseBindingListener searchTextWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of: viewModel.searchKeyword
            String viewModelSearchKeywordGet = TextViewBindingAdapter.getTextString(searchInput);

            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.searchKeyword
            ObservableField<String> viewModelSearchKeyword = null;
            // viewModel.searchKeyword != null
            boolean viewModelSearchKeywordJavaLangObjectNull = false;

            // When there is no view model, or its searchKeyword is null, typed text is not stored
            // anywhere. The next setViewModel pass writes the keyword's value over the box.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModelSearchKeyword = viewModel.searchKeyword;

                viewModelSearchKeywordJavaLangObjectNull = (viewModelSearchKeyword) != (null);
                if (viewModelSearchKeywordJavaLangObjectNull) {
                    viewModelSearchKeyword.set(viewModelSearchKeywordGet);
                }
            }
        }

    };

    /**
     * Eighteen observable slots (0 to 17) are reserved here, matching the local ids handled in
     * onFieldChange. The bindings array has 23 entries, indices 0 to 22.
     */
    public SearchActivityBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 18);
        final Object[] bindings = mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds);
        this.stateView = (MultiStateView) bindings[0];
        // Each view found by its binding tag has that tag cleared once it is mapped.
        this.stateView.setTag(null);
        this.titleText = (TextView) bindings[10];
        this.titleText.setTag(null);
        this.headerLayout = (LinearLayout) bindings[12];
        this.headerLayout.setTag(null);
        this.searchInput = (EditText) bindings[14];
        this.searchInput.setTag(null);
        this.divider = (View) bindings[15];
        this.divider.setTag(null);
        this.scrollView = (NestedScrollView) bindings[16];
        this.scrollView.setTag(null);
        this.summaryText = (TextView) bindings[17];
        this.summaryText.setTag(null);
        this.contentList = (RecyclerView) bindings[18];
        this.contentList.setTag(null);
        this.errorText = (TextView) bindings[19];
        this.errorText.setTag(null);
        this.refreshLayout = (SwipeRefreshLayout) bindings[2];
        this.refreshLayout.setTag(null);
        this.resultList = (RecyclerView) bindings[20];
        this.resultList.setTag(null);
        this.loadMore = (LoadMore) bindings[3];
        this.loadMore.setTag(null);
        this.footerLayout = (RelativeLayout) bindings[4];
        this.footerLayout.setTag(null);
        this.progressLayout = (RelativeLayout) bindings[5];
        this.progressLayout.setTag(null);
        this.bottomLayout = (LinearLayout) bindings[6];
        this.bottomLayout.setTag(null);
        this.countText = (TextView) bindings[7];
        this.countText.setTag(null);
        this.noticeLayout = (RelativeLayout) bindings[9];
        this.noticeLayout.setTag(null);
        // searchContainer (slot 22) and toolbarTitle (slot 21) come from sViewsWithIds, so they
        // get no tag reset, and executeBindings never writes to either.
        this.searchContainer = (RelativeLayout) bindings[22];
        this.tagList = (RecyclerView) bindings[8];
        this.tagList.setTag(null);
        this.sortList = (RecyclerView) bindings[11];
        this.sortList.setTag(null);
        this.toolbar = (Toolbar) bindings[1];
        this.toolbar.setTag(null);
        this.actionText = (TextView) bindings[13];
        this.actionText.setTag(null);
        this.toolbarTitle = (TextView) bindings[21];
        // setRootTag links the root view to this binding. The invalidateAll call then replaces the
        // all-ones initial mask with bit 19, so the first pass is a full one.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Overwrites the mask with bit 19 instead of OR-ing it in. Bit 19 is in every mask
     * executeBindings tests, so every view is refreshed and any bits it discards are covered
     * anyway. Bit 19 alone also gates the block that installs the text watcher and the four layout
     * managers.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
                dirtyFlags = 0x80000L;
        }
        requestRebind();
    }

    /**
     * Reports only this binding's own mask; there are no child bindings to ask. It stays true from
     * any mask change until executeBindings clears the mask.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts only variable id 30 and returns false for any other id, so the caller can tell the
     * variable was not handled. A value of another type under id 30 fails the cast with
     * ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (30 == variableId) {
            setViewModel((GroupMemberListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets bit 18, which every per-field mask in executeBindings includes, so a new model re-reads
     * all eighteen fields and the commands. It also moves each listener registration from the old
     * model's observables to the new one's. The watcher and layout-manager block does not rerun.
     * Passing null resets the views to defaults, for example noticeLayout GONE and stateView given
     * state 0.
     */
    public void setViewModel(GroupMemberListViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x40000L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot passed to updateRegistration: 0 canEdit, 1 adminItems, 2 loaded, 3
     * filteredAdminCountText, 4 memberCountText, 5 hasJoined, 6 loading, 7 filteredAdmins, 8
     * searchVisible, 9 memberItems, 10 state, 11 adminCountText, 12 filteredMembers, 13
     * hasSearchText, 14 hasMore, 15 showContent, 16 filteredMemberCountText, 17 searchKeyword.
     * Each handler sets bit 1 shifted left by its slot number. An unknown slot returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onNoticeShownChange((ObservableBoolean) object, fieldId);
            case 1 :
                return onTagItemsChange((ObservableArrayList<BaseViewModel>) object, fieldId);
            case 2 :
                return onGroupNoticeLoadedChange((ObservableBoolean) object, fieldId);
            case 3 :
                return onTitleTextChange((ObservableField<String>) object, fieldId);
            case 4 :
                return onSummaryTextChange((ObservableField<String>) object, fieldId);
            case 5 :
                return onContentVisibleChange((ObservableBoolean) object, fieldId);
            case 6 :
                return onLoadingChange((ObservableBoolean) object, fieldId);
            case 7 :
                return onResultItemsChange((ObservableArrayList<BaseViewModel>) object, fieldId);
            case 8 :
                return onSearchVisibleChange((ObservableBoolean) object, fieldId);
            case 9 :
                return onSortItemsChange((ObservableArrayList<BaseViewModel>) object, fieldId);
            case 10 :
                return onStateChange((ObservableInt) object, fieldId);
            case 11 :
                return onCountTextChange((ObservableField<String>) object, fieldId);
            case 12 :
                return onListItemsChange((ObservableArrayList<BaseViewModel>) object, fieldId);
            case 13 :
                return onHasSearchTextChange((ObservableBoolean) object, fieldId);
            case 14 :
                return onHasMoreChange((ObservableBoolean) object, fieldId);
            case 15 :
                return onLoadMoreEnabledChange((ObservableBoolean) object, fieldId);
            case 16 :
                return onErrorTextChange((ObservableField<String>) object, fieldId);
            case 17 :
                return onSearchTextChange((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    /**
     * Every handler follows this pattern. Only a BR._all notification marks the bit and returns
     * true, which makes the base class schedule a rebind; any other fieldId returns false and
     * changes nothing.
     */
    private boolean onNoticeShownChange(ObservableBoolean ObservableBoolean, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onTagItemsChange(ObservableArrayList<BaseViewModel> ObservableArrayList, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onGroupNoticeLoadedChange(ObservableBoolean ObservableBoolean, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onTitleTextChange(ObservableField<String> ObservableField, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onSummaryTextChange(ObservableField<String> ObservableField, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onContentVisibleChange(ObservableBoolean ObservableBoolean, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 6 sets 0x40, which falls inside the shared 0xcc044 mask. So a change to any one of
     * slots 2, 6, 14 or 15 re-reads all four booleans and recomputes the loadMore state together.
     */
    private boolean onLoadingChange(ObservableBoolean ObservableBoolean, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onResultItemsChange(ObservableArrayList<BaseViewModel> ObservableArrayList, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onSearchVisibleChange(ObservableBoolean ObservableBoolean, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    dirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onSortItemsChange(ObservableArrayList<BaseViewModel> ObservableArrayList, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    dirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Worked case: a state change sets 0x400. In executeBindings only the 0xc0400 block matches,
     * so stateView alone gets the new value and no other view is touched.
     */
    private boolean onStateChange(ObservableInt ObservableInt, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    dirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onCountTextChange(ObservableField<String> ObservableField, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    dirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    private boolean onListItemsChange(ObservableArrayList<BaseViewModel> ObservableArrayList, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    dirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    private boolean onHasSearchTextChange(ObservableBoolean ObservableBoolean, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    dirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    private boolean onHasMoreChange(ObservableBoolean ObservableBoolean, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    dirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    private boolean onLoadMoreEnabledChange(ObservableBoolean ObservableBoolean, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    dirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    private boolean onErrorTextChange(ObservableField<String> ObservableField, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    dirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }
    private boolean onSearchTextChange(ObservableField<String> ObservableField, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    dirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs on the UI thread when a rebind was requested. It first reads and clears the mask, then
     * works through the fields whose bits were set.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the mask under the lock means a change arriving during this pass sets
        // fresh bits and triggers another pass rather than being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // A local copy keeps the whole pass on one model even if setViewModel runs meanwhile. That
        // call sets bit 18 again and brings on a later pass.
        GroupMemberListViewModel viewModel = this.viewModel;
        String searchKeywordGet;
        String memberCountTextGet;
        Command<String> searchCommand;
        Command clearSearchCommand;
        Command loadMoreCommand;
        Command refreshCommand;
        Command showSearchCommand;
        Command inviteCommand;
        ObservableArrayList<BaseViewModel> adminItems;
        ObservableArrayList<BaseViewModel> filteredAdmins;
        ObservableArrayList<BaseViewModel> memberItems;
        ObservableArrayList<BaseViewModel> filteredMembers;
        String filteredAdminCountTextGet;
        me.tatarka.bindingcollectionadapter.BaseItemViewSelector<BaseViewModel> filteredAdminBinding;
        String filteredMemberCountTextGet;
        me.tatarka.bindingcollectionadapter.BaseItemViewSelector<BaseViewModel> filteredMemberBinding;
        String adminCountTextGet;
        me.tatarka.bindingcollectionadapter.BaseItemViewSelector<BaseViewModel> adminItemBinding;
        me.tatarka.bindingcollectionadapter.BaseItemViewSelector<BaseViewModel> memberItemBinding;
        int stateGet;
        int headerVisibility;
        int footerVisibility;
        int dividerVisibility;
        int scrollViewVisibility;
        boolean showContentGet;
        boolean hasMoreGet;
        boolean loadingGet;
        boolean groupNoticeLoadedGet;
        int progressVisibility;
        int noticeVisibility;
        Command inviteApplyCommand;

        // 0xfffff covers bits 0 to 19. When none is set, the else branch only gives the locals
        // defaults, and no apply block below runs, since each one tests a subset of these bits.
        if ((dirtyFlags & 0xfffffL) != 0) {
            // Commands are plain fields, not observables. They are re-read only on bit 18 or 19,
            // so replacing a command on the same model takes effect only after setViewModel or
            // invalidateAll.
            if ((dirtyFlags & 0xc0000L) != 0 && viewModel != null) {
                searchCommand = viewModel.searchCommand;
                clearSearchCommand = viewModel.clearSearchCommand;
                inviteApplyCommand = viewModel.inviteApplyCommand;
                loadMoreCommand = viewModel.loadMoreCommand;
                refreshCommand = viewModel.refreshCommand;
                showSearchCommand = viewModel.showSearchCommand;
                inviteCommand = viewModel.inviteCommand;
            } else {
                searchCommand = null;
                clearSearchCommand = null;
                inviteApplyCommand = null;
                loadMoreCommand = null;
                refreshCommand = null;
                showSearchCommand = null;
                inviteCommand = null;
            }
            // canEdit (slot 0) sets noticeLayout's visibility.
            long noticeDirty = dirtyFlags & 0xc0001L;
            if (noticeDirty != 0) {
                ObservableBoolean canEdit;
                if (viewModel != null) {
                    canEdit = viewModel.canEdit;
                } else {
                    canEdit = null;
                }
                // Registering null for a slot drops its old listener, so a removed or missing
                // field stops triggering rebinds.
                updateRegistration(0, canEdit);
                boolean canEditGet;
                if (canEdit != null) {
                    canEditGet = canEdit.get();
                } else {
                    canEditGet = false;
                }
                if (noticeDirty != 0) {
                    dirtyFlags = canEditGet ? dirtyFlags | 0x8000000L : dirtyFlags | 0x4000000L;
                }
                // canEdit false hides noticeLayout with GONE and true shows it. A missing
                // field counts as false.
                if (!canEditGet) {
                    noticeVisibility = View.GONE;
                } else {
                    noticeVisibility = View.VISIBLE;
                }
            } else {
                // The 0 placeholders in these else branches are never applied, because each apply
                // block tests the same mask as the branch that computes its value.
                noticeVisibility = 0;
            }
            // adminItems with its item selector (slot 1) feed tagList's adapter.
            if ((dirtyFlags & 0xc0002L) != 0) {
                if (viewModel != null) {
                    adminItems = viewModel.adminItems;
                    adminItemBinding = viewModel.adminItemBinding;
                } else {
                    adminItemBinding = null;
                    adminItems = null;
                }
                updateRegistration(1, adminItems);
            } else {
                adminItemBinding = null;
                adminItems = null;
            }
            // Mask 0xcc044 is bits 2, 6, 14 and 15 plus 18 and 19, the four slots registered just
            // below.
            if ((dirtyFlags & 0xcc044L) != 0) {
                ObservableBoolean loading;
                ObservableBoolean groupNoticeLoaded;
                ObservableBoolean hasMore;
                ObservableBoolean showContent;
                if (viewModel != null) {
                    groupNoticeLoaded = viewModel.loaded;
                    loading = viewModel.loading;
                    hasMore = viewModel.hasMore;
                    showContent = viewModel.showContent;
                } else {
                    loading = null;
                    groupNoticeLoaded = null;
                    hasMore = null;
                    showContent = null;
                }
                updateRegistration(2, groupNoticeLoaded);
                updateRegistration(6, loading);
                updateRegistration(14, hasMore);
                updateRegistration(15, showContent);
                // A null field reads as false. For example, with no view model, loading, hasMore
                // and showContent are all false.
                if (groupNoticeLoaded != null) {
                    groupNoticeLoadedGet = groupNoticeLoaded.get();
                } else {
                    groupNoticeLoadedGet = false;
                }
                if (loading != null) {
                    loadingGet = loading.get();
                } else {
                    loadingGet = false;
                }
                if (hasMore != null) {
                    hasMoreGet = hasMore.get();
                } else {
                    hasMoreGet = false;
                }
                if (showContent != null) {
                    showContentGet = showContent.get();
                } else {
                    showContentGet = false;
                }
            } else {
                groupNoticeLoadedGet = false;
                hasMoreGet = false;
                loadingGet = false;
                showContentGet = false;
            }
            // filteredAdminCountText (slot 3) becomes summaryText's text.
            if ((dirtyFlags & 0xc0008L) != 0) {
                ObservableField<String> filteredAdminCountText;
                if (viewModel != null) {
                    filteredAdminCountText = viewModel.filteredAdminCountText;
                } else {
                    filteredAdminCountText = null;
                }
                updateRegistration(3, filteredAdminCountText);
                if (filteredAdminCountText != null) {
                    filteredAdminCountTextGet = filteredAdminCountText.get();
                } else {
                    filteredAdminCountTextGet = null;
                }
            } else {
                filteredAdminCountTextGet = null;
            }
            // memberCountText (slot 4) becomes titleText's text; a null field gives null text.
            if ((dirtyFlags & 0xc0010L) != 0) {
                ObservableField<String> memberCountText;
                if (viewModel != null) {
                    memberCountText = viewModel.memberCountText;
                } else {
                    memberCountText = null;
                }
                updateRegistration(4, memberCountText);
                if (memberCountText != null) {
                    memberCountTextGet = memberCountText.get();
                } else {
                    memberCountTextGet = null;
                }
            } else {
                memberCountTextGet = null;
            }
            // hasJoined (slot 5) sets progressLayout to VISIBLE when true and GONE when false or
            // missing.
            long joinedDirty = dirtyFlags & 0xc0020L;
            if (joinedDirty != 0) {
                ObservableBoolean hasJoined;
                if (viewModel != null) {
                    hasJoined = viewModel.hasJoined;
                } else {
                    hasJoined = null;
                }
                updateRegistration(5, hasJoined);
                boolean hasJoinedGet;
                if (hasJoined != null) {
                    hasJoinedGet = hasJoined.get();
                } else {
                    hasJoinedGet = false;
                }
                if (joinedDirty != 0) {
                    dirtyFlags = hasJoinedGet ? dirtyFlags | 0x800000L : dirtyFlags | 0x400000L;
                }
                if (!hasJoinedGet) {
                    progressVisibility = View.GONE;
                } else {
                    progressVisibility = View.VISIBLE;
                }
            } else {
                progressVisibility = 0;
            }
            // memberItems with memberItemBinding (slot 9) feed sortList's adapter.
            if ((dirtyFlags & 0xc0200L) != 0) {
                if (viewModel != null) {
                    memberItemBinding = viewModel.memberItemBinding;
                    memberItems = viewModel.memberItems;
                } else {
                    memberItems = null;
                    memberItemBinding = null;
                }
                updateRegistration(9, memberItems);
            } else {
                memberItems = null;
                memberItemBinding = null;
            }
            // filteredAdmins with filteredAdminBinding (slot 7) feed contentList's adapter.
            if ((dirtyFlags & 0xc0080L) != 0) {
                if (viewModel != null) {
                    filteredAdmins = viewModel.filteredAdmins;
                    filteredAdminBinding = viewModel.filteredAdminBinding;
                } else {
                    filteredAdmins = null;
                    filteredAdminBinding = null;
                }
                updateRegistration(7, filteredAdmins);
            } else {
                filteredAdmins = null;
                filteredAdminBinding = null;
            }
            // searchVisible (slot 8) switches between two layouts. True makes headerLayout VISIBLE
            // and footerLayout and toolbar INVISIBLE, so they still keep their space. False makes
            // headerLayout GONE and footerLayout and toolbar VISIBLE.
            long searchVisibleDirty = dirtyFlags & 0xc0100L;
            if (searchVisibleDirty != 0) {
                ObservableBoolean searchVisible;
                if (viewModel != null) {
                    searchVisible = viewModel.searchVisible;
                } else {
                    searchVisible = null;
                }
                updateRegistration(8, searchVisible);
                boolean searchVisibleGet;
                if (searchVisible != null) {
                    searchVisibleGet = searchVisible.get();
                } else {
                    searchVisibleGet = false;
                }
                if (searchVisibleDirty != 0) {
                    dirtyFlags = searchVisibleGet ? dirtyFlags | 0x20000000L | 0x80000000L : dirtyFlags | 0x10000000L | 0x40000000L;
                }
                if (searchVisibleGet) {
                    headerVisibility = View.VISIBLE;
                } else {
                    headerVisibility = View.GONE;
                }
                if (searchVisibleGet) {
                    footerVisibility = View.INVISIBLE;
                } else {
                    footerVisibility = View.VISIBLE;
                }
            } else {
                headerVisibility = 0;
                footerVisibility = 0;
            }
            // state (slot 10) is an int passed straight to MultiStateBinder. A missing field or
            // model gives 0.
            if ((dirtyFlags & 0xc0400L) != 0) {
                ObservableInt state;
                if (viewModel != null) {
                    state = viewModel.state;
                } else {
                    state = null;
                }
                updateRegistration(10, state);
                if (state != null) {
                    stateGet = state.get();
                } else {
                    stateGet = 0;
                }
            } else {
                stateGet = 0;
            }
            // adminCountText (slot 11) becomes countText's text.
            if ((dirtyFlags & 0xc0800L) != 0) {
                ObservableField<String> adminCountText;
                if (viewModel != null) {
                    adminCountText = viewModel.adminCountText;
                } else {
                    adminCountText = null;
                }
                updateRegistration(11, adminCountText);
                if (adminCountText != null) {
                    adminCountTextGet = adminCountText.get();
                } else {
                    adminCountTextGet = null;
                }
            } else {
                adminCountTextGet = null;
            }
            // filteredMembers with filteredMemberBinding (slot 12) feed resultList's adapter.
            if ((dirtyFlags & 0xc1000L) != 0) {
                if (viewModel != null) {
                    filteredMembers = viewModel.filteredMembers;
                    filteredMemberBinding = viewModel.filteredMemberBinding;
                } else {
                    filteredMembers = null;
                    filteredMemberBinding = null;
                }
                updateRegistration(12, filteredMembers);
            } else {
                filteredMembers = null;
                filteredMemberBinding = null;
            }
            // hasSearchText (slot 13) toggles two views in opposite directions. True shows
            // scrollView and hides divider with GONE; false hides scrollView and shows divider.
            long hasSearchTextDirty = dirtyFlags & 0xc2000L;
            if (hasSearchTextDirty != 0) {
                ObservableBoolean hasSearchText;
                if (viewModel != null) {
                    hasSearchText = viewModel.hasSearchText;
                } else {
                    hasSearchText = null;
                }
                updateRegistration(13, hasSearchText);
                boolean hasSearchTextGet;
                if (hasSearchText != null) {
                    hasSearchTextGet = hasSearchText.get();
                } else {
                    hasSearchTextGet = false;
                }
                dirtyFlags = hasSearchTextDirty != 0 ? hasSearchTextGet ? dirtyFlags | 0x200000L | 0x2000000L : dirtyFlags | 0x100000L | 0x1000000L : dirtyFlags;
                scrollViewVisibility = hasSearchTextGet ? View.VISIBLE : View.GONE;
                if (hasSearchTextGet) {
                    dividerVisibility = View.GONE;
                } else {
                    dividerVisibility = View.VISIBLE;
                }
            } else {
                scrollViewVisibility = 0;
                dividerVisibility = 0;
            }
            // Mask 0xd0000 is bit 16 plus bits 18 and 19. filteredMemberCountText becomes
            // errorText's text.
            if ((dirtyFlags & 0xd0000L) != 0) {
                ObservableField<String> filteredMemberCountText;
                if (viewModel != null) {
                    filteredMemberCountText = viewModel.filteredMemberCountText;
                } else {
                    filteredMemberCountText = null;
                }
                updateRegistration(16, filteredMemberCountText);
                if (filteredMemberCountText != null) {
                    filteredMemberCountTextGet = filteredMemberCountText.get();
                } else {
                    filteredMemberCountTextGet = null;
                }
            } else {
                filteredMemberCountTextGet = null;
            }
            // Mask 0xe0000 is bit 17 plus bits 18 and 19. searchKeyword's value is the forward
            // half of the search box's two-way binding.
            if ((dirtyFlags & 0xe0000L) != 0) {
                ObservableField<String> searchKeyword;
                if (viewModel != null) {
                    searchKeyword = viewModel.searchKeyword;
                } else {
                    searchKeyword = null;
                }
                updateRegistration(17, searchKeyword);
                if (searchKeyword != null) {
                    searchKeywordGet = searchKeyword.get();
                } else {
                    searchKeywordGet = null;
                }
            } else {
                searchKeywordGet = null;
            }
        } else {
            searchKeywordGet = null;
            memberCountTextGet = null;
            searchCommand = null;
            clearSearchCommand = null;
            inviteApplyCommand = null;
            loadMoreCommand = null;
            refreshCommand = null;
            showSearchCommand = null;
            inviteCommand = null;
            adminItems = null;
            filteredAdmins = null;
            memberItems = null;
            filteredMembers = null;
            filteredAdminCountTextGet = null;
            filteredAdminBinding = null;
            filteredMemberCountTextGet = null;
            filteredMemberBinding = null;
            adminCountTextGet = null;
            adminItemBinding = null;
            memberItemBinding = null;
            stateGet = 0;
            headerVisibility = 0;
            footerVisibility = 0;
            dividerVisibility = 0;
            scrollViewVisibility = 0;
            showContentGet = false;
            hasMoreGet = false;
            loadingGet = false;
            groupNoticeLoadedGet = false;
            progressVisibility = 0;
            noticeVisibility = 0;
        }
        // The apply phase. Each block uses the same mask as the read above it, so a view is
        // written only when a field it depends on, the model, or a full rebind is marked.
        if ((dirtyFlags & 0xc0400L) != 0) {
            MultiStateBinder.setViewState(this.stateView, stateGet);
        }
        if ((dirtyFlags & 0xc0010L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, memberCountTextGet);
        }
        // The toolbar takes footerLayout's visibility, so both are hidden with INVISIBLE while the
        // search header is shown.
        if ((dirtyFlags & 0xc0100L) != 0) {
            this.headerLayout.setVisibility(headerVisibility);
            this.footerLayout.setVisibility(footerVisibility);
            this.toolbar.setVisibility(footerVisibility);
        }
        // Writes searchKeyword into the box. A null keyword is passed through to
        // TextViewBindingAdapter.setText as it is.
        if ((dirtyFlags & 0xe0000L) != 0) {
            TextViewBindingAdapter.setText(this.searchInput, searchKeywordGet);
        }
        // Runs only when bit 19 is set, on the first pass and after invalidateAll, so the watcher
        // and layout managers are not rebuilt on each field change. Each of the four lists gets a
        // linear layout manager from LayoutManagers.linear(true).
        if ((dirtyFlags & 0x80000L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.searchInput, (TextViewBindingAdapter.BeforeTextChanged) null,
                    (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null,
                    searchTextWatcher);
            me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapters.setLayoutManager(this.contentList, me.tatarka.bindingcollectionadapter.LayoutManagers.linear(true), false);
            me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapters.setLayoutManager(this.resultList, me.tatarka.bindingcollectionadapter.LayoutManagers.linear(true), false);
            me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapters.setLayoutManager(this.tagList, me.tatarka.bindingcollectionadapter.LayoutManagers.linear(true), false);
            me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapters.setLayoutManager(this.sortList, me.tatarka.bindingcollectionadapter.LayoutManagers.linear(true), false);
        }
        // Runs when the model changes or on a full rebind. A null model passes null for every
        // command here.
        if ((dirtyFlags & 0xc0000L) != 0) {
            // Only the third command slot gets searchCommand; the other two are null.
            EditTextBindingAdapters.setTextChangedCommands(this.searchInput, (Command) null, (Command) null, searchCommand);
            // The divider and actionText share clearSearchCommand.
            ViewBindingAdapters.setClickCommand(this.divider, clearSearchCommand);
            // refreshCommand goes to the swipe layout with 1200L and a null string;
            // loadMoreCommand goes to the LoadMore widget.
            LoadMoreBindings.bindRefresh(this.refreshLayout, refreshCommand, 1200L, (String) null);
            LoadMoreBindings.bindLoadMore(this.loadMore, loadMoreCommand, (String) null, false);
            // The click targets are: footerLayout to showSearchCommand, bottomLayout to
            // inviteCommand and noticeLayout to inviteApplyCommand.
            ViewBindingAdapters.setClickCommand(this.footerLayout, showSearchCommand);
            ViewBindingAdapters.setClickCommand(this.bottomLayout, inviteCommand);
            ViewBindingAdapters.setClickCommand(this.noticeLayout, inviteApplyCommand);
            ViewBindingAdapters.setClickCommand(this.actionText, clearSearchCommand);
        }
        if ((dirtyFlags & 0xc2000L) != 0) {
            this.divider.setVisibility(dividerVisibility);
            this.scrollView.setVisibility(scrollViewVisibility);
        }
        if ((dirtyFlags & 0xc0008L) != 0) {
            TextViewBindingAdapter.setText(this.summaryText, filteredAdminCountTextGet);
        }
        if ((dirtyFlags & 0xc0080L) != 0) {
            // The adapter gets the item selector wrapped by ItemViewArg.of, plus the list. The
            // three null arguments leave the adapter's factory, item ids and view-holder factory
            // unset here.
            me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapters.setAdapter(this.contentList, me.tatarka.bindingcollectionadapter.ItemViewArg.of(filteredAdminBinding), filteredAdmins,
                    (me.tatarka.bindingcollectionadapter.factories.BindingRecyclerViewAdapterFactory) null, (BindingRecyclerViewAdapter.ItemIds) null, (BindingRecyclerViewAdapter.ViewHolderFactory) null, false);
        }
        if ((dirtyFlags & 0xd0000L) != 0) {
            TextViewBindingAdapter.setText(this.errorText, filteredMemberCountTextGet);
        }
        if ((dirtyFlags & 0xc1000L) != 0) {
            me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapters.setAdapter(this.resultList, me.tatarka.bindingcollectionadapter.ItemViewArg.of(filteredMemberBinding), filteredMembers,
                    (me.tatarka.bindingcollectionadapter.factories.BindingRecyclerViewAdapterFactory) null, (BindingRecyclerViewAdapter.ItemIds) null, (BindingRecyclerViewAdapter.ViewHolderFactory) null, false);
        }
        // The last argument is true only when showContent and hasMore are both true. For example,
        // showContent true and hasMore false passes false, whatever loading is.
        if ((dirtyFlags & 0xcc044L) != 0) {
            LoadMoreBindings.bindLoadMoreState(this.loadMore, loadingGet, false, false, showContentGet && hasMoreGet);
        }
        if ((dirtyFlags & 0xc0020L) != 0) {
            this.progressLayout.setVisibility(progressVisibility);
        }
        if ((dirtyFlags & 0xc0800L) != 0) {
            TextViewBindingAdapter.setText(this.countText, adminCountTextGet);
        }
        // Applies the canEdit result: GONE for false or missing, VISIBLE for true.
        if ((dirtyFlags & 0xc0001L) != 0) {
            this.noticeLayout.setVisibility(noticeVisibility);
        }
        // tagList is bound to adminItems and sortList below to memberItems, each with its own
        // selector.
        if ((dirtyFlags & 0xc0002L) != 0) {
            me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapters.setAdapter(this.tagList, me.tatarka.bindingcollectionadapter.ItemViewArg.of(adminItemBinding), adminItems,
                    (me.tatarka.bindingcollectionadapter.factories.BindingRecyclerViewAdapterFactory) null, (BindingRecyclerViewAdapter.ItemIds) null, (BindingRecyclerViewAdapter.ViewHolderFactory) null, false);
        }
        if ((dirtyFlags & 0xc0200L) != 0) {
            me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapters.setAdapter(this.sortList, me.tatarka.bindingcollectionadapter.ItemViewArg.of(memberItemBinding), memberItems,
                    (me.tatarka.bindingcollectionadapter.factories.BindingRecyclerViewAdapterFactory) null, (BindingRecyclerViewAdapter.ItemIds) null, (BindingRecyclerViewAdapter.ViewHolderFactory) null, false);
        }
        }

    // dirty flag: bits 0-17 track the observable fields, bit 18 the view model, bit 19 a full rebind
    private  long dirtyFlags = 0xffffffffffffffffL;
}

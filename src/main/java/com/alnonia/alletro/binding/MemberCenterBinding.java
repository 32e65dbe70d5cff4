/*
 * Drives a member center screen from a MemberCenterViewModel2. Whether the profile is the user's
 * own toggles which title views show, an ObservableField of MemberInfoViewModel feeds the zoom
 * header, and an ObservableField of MemberCenterViewModel supplies the content, its load-more
 * command and its load flags. The load flags are read one level down, from the value
 * detailViewModel currently holds, so when that value changes the flag listeners are moved to the
 * new object. Changes mark bits in mDirtyFlags, executeBindings copies and clears them under the
 * lock, and each view update runs only when its mask meets those bits. The toolbar link and the
 * zoom setup run only after invalidateAll, which the constructor calls.
 */
package com.alnonia.alletro.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mvvm.binding.adapter.view.ViewBindingAdapters;
import com.mvvm.binding.command.Command;
import com.alnonia.alletro.BR;
import com.alnonia.alletro.R;
import com.alnonia.alletro.viewmodel.binding.loadmore.LoadMoreBindings;
import com.alnonia.alletro.viewmodel.pullzoom.PullToZoomBinder;
import com.alnonia.alletro.viewmodel.membercenter.MemberCenterViewModel;
import com.alnonia.alletro.viewmodel.membercenter.MemberInfoViewModel;
import com.alnonia.alletro.widget.loadMore.LoadMore;
import com.alnonia.alletro.widget.pullToZoomView.PullToZoomScrollViewEx;

/**
 * Binds a MemberCenterViewModel2 to the member center layout. Each bit of mDirtyFlags marks one
 * input: 0x1 showReloadHint, 0x2 isMine, 0x4 infoViewModel, 0x8 isLoading, 0x10 detailViewModel, 0x20 isEmpty,
 * 0x40 isLoading1, 0x80 the view model itself, 0x100 a full invalidate.
 */
public class MemberCenterBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Puts the toolbar at index 6 by its id. It is not a bound view, so its tag is not
        // cleared, and it is handed to the zoom view on each full invalidate.
        sViewsWithIds.put(R.id.rl_toolbar, 6);
    }

    // views
    public final LoadMore loadMoreView;
    public final RelativeLayout rootLayout;
    private final RelativeLayout titleLayout;
    private final SimpleDraweeView avatarView;
    private final TextView nameView;
    public final RelativeLayout toolbarLayout;
    // variables
    private com.alnonia.alletro.viewmodel.membercenter.MemberCenterViewModel2 viewModel;
    public final PullToZoomScrollViewEx pullToZoomView;
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces this with 0x100.
     */
    private long mDirtyFlags = -1L;

    public MemberCenterBinding(DataBindingComponent bindingComponent, View root) {
        // Seven listener slots, 0 to 6, matching the cases in onFieldChange.
        super(bindingComponent, root, 7);
        // Indexes 0 to 5 come from binding tags and index 6 from the id map.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.loadMoreView = (LoadMore) bindings[1];
        this.loadMoreView.setTag(null);
        this.pullToZoomView = (PullToZoomScrollViewEx) bindings[2];
        this.pullToZoomView.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleLayout = (RelativeLayout) bindings[3];
        this.titleLayout.setTag(null);
        this.avatarView = (SimpleDraweeView) bindings[4];
        this.avatarView.setTag(null);
        this.nameView = (TextView) bindings[5];
        this.nameView.setTag(null);
        this.toolbarLayout = (RelativeLayout) bindings[6];
        setRootTag(root);
        invalidateAll();
    }

    /**
     * As in each onChange method here, only a BR._all change marks the bit and returns true. Other
     * field ids return false.
     */
    private boolean onChangeIsEmpty(ObservableBoolean isEmpty, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeShowReloadHint(ObservableBoolean showReloadHint, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Handles slot 6, which executeBindings registers with isLoading1, and marks 0x40.
     */
    private boolean onChangeIsRefreshing(ObservableBoolean isRefreshing, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * A new value in infoViewModel marks 0x4. Of all the masks, only 0x184 (the header) and the
     * outer 0x1ff include it.
     */
    private boolean onChangeInfoViewModel(ObservableField<MemberInfoViewModel> infoViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeIsMine(ObservableBoolean isMine, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeIsLoading(ObservableBoolean isLoading, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * A new value in detailViewModel marks 0x10. That bit passes both 0x1f9 and 0x190, so the
     * flags move to the new object and its content and load-more command are pushed.
     */
    private boolean onChangeDetailViewModel(ObservableField<MemberCenterViewModel> detailViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the pending bits in one locked step, so changes made during this pass
        // wait for the next one.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.alnonia.alletro.viewmodel.membercenter.MemberCenterViewModel2 viewModel = this.viewModel;
        MemberCenterViewModel viewModelDetailViewModelGet = null;
        Command loadMoreCommand = null;
        Command settingsCommand = null;
        Command backCommand = null;
        Command loadDataCommand = null;
        MemberInfoViewModel viewModelInfoViewModelGet = null;
        int titleLayoutVisibility = 0;
        int memberVisibility = 0;
        boolean showReloadHintGet = false;
        boolean isEmptyGet = false;
        boolean isLoadingGet1 = false;
        boolean isLoadingGet = false;

        if ((dirtyFlags & 0x1ffL) != 0) {

            // 0x182 is isMine, the view model or a full invalidate.
            if ((dirtyFlags & 0x182L) != 0) {
                ObservableBoolean isMine = null;
                if (viewModel != null) {
                    // read viewModel.isSelf
                    isMine = viewModel.isSelf;
                }
                updateRegistration(1, isMine);

                // read viewModel.isSelf.get()
                boolean isMineGet = isMine != null ? isMine.get() : false;
                if ((dirtyFlags & 0x182L) != 0) {
                    if (isMineGet) {
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x1000L;
                    } else {
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x800L;
                    }
                }
                // read isMine ? View.GONE : View.VISIBLE
                titleLayoutVisibility = isMineGet ? View.GONE : View.VISIBLE;
                // read isMine ? View.VISIBLE : View.GONE
                memberVisibility = isMineGet ? View.VISIBLE : View.GONE;
            }

            if ((dirtyFlags & 0x184L) != 0) {
                ObservableField<MemberInfoViewModel> infoViewModel = null;
                if (viewModel != null) {
                    // read viewModel.infoViewModel
                    infoViewModel = viewModel.infoViewModel;
                }
                // Slot 2 watches the ObservableField itself, not the MemberInfoViewModel it holds.
                updateRegistration(2, infoViewModel);

                if (infoViewModel != null) {
                    // read viewModel.infoViewModel.get()
                    viewModelInfoViewModelGet = infoViewModel.get();
                }
            }

            // Commands have no listener slot. They are read only when the view model is set or on
            // a full invalidate, and stay null when the view model is null.
            if ((dirtyFlags & 0x180L) != 0 && viewModel != null) {
                loadDataCommand = viewModel.refreshCommand;
                settingsCommand = viewModel.settingsCommand;
                backCommand = viewModel.finishCommand;
            }

            // The four load-state flags live on detailViewModel's value. They are re-read whenever
            // detailViewModel or the view model changes (mask 0x1f9), not only when a flag itself
            // flips.
            if ((dirtyFlags & 0x1f9L) != 0) {
                ObservableField<MemberCenterViewModel> detailViewModel = null;
                if (viewModel != null) {
                    // read viewModel.detailViewModel
                    detailViewModel = viewModel.detailViewModel;
                }
                // Slot 4 watches the field itself, while slots 0, 3, 5 and 6 below watch flags on
                // the value it currently holds.
                updateRegistration(4, detailViewModel);

                if (detailViewModel != null) {
                    // read viewModel.detailViewModel.get()
                    viewModelDetailViewModelGet = detailViewModel.get();
                }

                ObservableBoolean isEmpty = null;
                ObservableBoolean isLoading1 = null;
                ObservableBoolean showReloadHint = null;
                ObservableBoolean isLoading = null;
                // When the held value is swapped, the updateRegistration calls below move slots 0,
                // 3, 5 and 6 off the old object's flags and onto the new one's.
                if (viewModelDetailViewModelGet != null) {
                    showReloadHint = viewModelDetailViewModelGet.showReloadHint;
                    isLoading = viewModelDetailViewModelGet.loading;
                    isEmpty = viewModelDetailViewModelGet.showEmptyHint;
                    isLoading1 = viewModelDetailViewModelGet.loading;
                }
                // When detailViewModel holds nothing, all four slots are registered with null and
                // every flag reads as false.
                updateRegistration(0, showReloadHint);
                updateRegistration(3, isLoading);
                updateRegistration(5, isEmpty);
                updateRegistration(6, isLoading1);

                showReloadHintGet = showReloadHint != null ? showReloadHint.get() : false;
                isLoadingGet = isLoading != null ? isLoading.get() : false;
                isEmptyGet = isEmpty != null ? isEmpty.get() : false;
                isLoadingGet1 = isLoading1 != null ? isLoading1.get() : false;

                // The load-more command is re-read only when detailViewModel, the view model or an
                // invalidate is dirty. A flag change alone leaves it null, but the matching setter
                // below uses the same 0x190 mask and does not run then.
                if ((dirtyFlags & 0x190L) != 0 && viewModelDetailViewModelGet != null) {
                    // read viewModel.detailViewModel.get().loadMoreCommand
                    loadMoreCommand = viewModelDetailViewModelGet.loadMoreCommand;
                }
            }
        }

        if ((dirtyFlags & 0x1f9L) != 0) {
            // For example, showEmptyHint true with loading false passes a not-loading state, the
            // retry flag as read, empty true, and false as the last argument.
            LoadMoreBindings.bindLoadMoreState(this.loadMoreView, isLoadingGet1 || isLoadingGet, showReloadHintGet, isEmptyGet, !isEmptyGet);
        }
        if ((dirtyFlags & 0x190L) != 0) {
            LoadMoreBindings.bindLoadMore(this.loadMoreView, loadMoreCommand, null, false);
            // Receives null when detailViewModel holds nothing or the view model is null.
            PullToZoomBinder.setMemberContent(this.pullToZoomView, viewModelDetailViewModelGet);
        }
        if ((dirtyFlags & 0x182L) != 0) {
            this.titleLayout.setVisibility(titleLayoutVisibility);
            this.avatarView.setVisibility(memberVisibility);
            this.nameView.setVisibility(memberVisibility);
        }
        if ((dirtyFlags & 0x180L) != 0) {
            // Tapping titleLayout runs finishCommand, tapping avatarView runs settingsCommand, and
            // a pull refresh on the zoom view runs refreshCommand.
            ViewBindingAdapters.setClickCommand(this.titleLayout, backCommand);
            ViewBindingAdapters.setClickCommand(this.avatarView, settingsCommand);
            PullToZoomBinder.setRefreshCommand(this.pullToZoomView, loadDataCommand);
        }
        if ((dirtyFlags & 0x184L) != 0) {
            // The header gets null when infoViewModel holds nothing or the view model is null.
            PullToZoomBinder.setMemberHeader(this.pullToZoomView, viewModelInfoViewModelGet);
        }
        if ((dirtyFlags & 0x100L) != 0) {
            // The toolbar is linked before setupZoomView is called. Both run only on a full
            // invalidate, not when a new view model is set.
            PullToZoomBinder.setToolBar(this.pullToZoomView, this.toolbarLayout);
            PullToZoomBinder.setupZoomView(this.pullToZoomView, true);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces any pending bits with 0x100, which every mask in executeBindings includes.
            mDirtyFlags = 0x100L;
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
        // Only variable id 30 is accepted. Any other id returns false.
        if (30 == variableId) {
            setViewModel((com.alnonia.alletro.viewmodel.membercenter.MemberCenterViewModel2) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(com.alnonia.alletro.viewmodel.membercenter.MemberCenterViewModel2 viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // 0x80 is in every mask except the one that guards the one-time 0x100 setup.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the first argument of each updateRegistration call in
        // executeBindings. An unknown slot returns false.
        switch (localFieldId) {
            case 0:
                return onChangeShowReloadHint((ObservableBoolean) object, fieldId);
            case 1:
                return onChangeIsMine((ObservableBoolean) object, fieldId);
            case 2:
                return onChangeInfoViewModel((ObservableField<MemberInfoViewModel>) object, fieldId);
            case 3:
                return onChangeIsLoading((ObservableBoolean) object, fieldId);
            case 4:
                return onChangeDetailViewModel((ObservableField<MemberCenterViewModel>) object, fieldId);
            case 5:
                return onChangeIsEmpty((ObservableBoolean) object, fieldId);
            case 6:
                return onChangeIsRefreshing((ObservableBoolean) object, fieldId);
        }
        return false;
    }
}

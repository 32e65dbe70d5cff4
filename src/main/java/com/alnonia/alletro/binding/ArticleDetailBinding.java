/*
 * Binds a comment screen to a CommentListViewModel. The screen has a swipe-refresh layout, a
 * load-more footer, a RecyclerView of comments, a bottom container whose visibility follows
 * showHeader, and an included counter layout held as a nested CountBinding. Changes arrive through
 * setViewModel or through listeners on the model's observable fields, and each one only sets a bit
 * in dirtyFlags and requests a rebind. executeBindings then re-reads only the model fields whose
 * bits are set, moves its listeners to them, and pushes the values into the views. It ends by
 * running the nested binding so the counter updates in the same pass.
 */
package com.alnonia.alletro.binding;

import android.databinding.ObservableArrayList;
import android.databinding.ObservableBoolean;
import android.databinding.ViewDataBinding;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.alnonia.alletro.BR;
import com.alnonia.alletro.R;
import com.alnonia.alletro.viewmodel.base.BaseViewModel;
import com.alnonia.alletro.viewmodel.binding.loadmore.LoadMoreBindings;
import com.alnonia.alletro.viewmodel.comment.CommentListViewModel;
import com.alnonia.alletro.widget.loadMore.LoadMore;

import me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapter;

public class ArticleDetailBinding extends ViewDataBinding {
    /**
     * Nine is the size of the bindings array. setIncludes places the
     * layout_comment_start_and_number include inside the view in slot 0, and its binding fills
     * slot 5.
     */
    private static final ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(9);
    private static final SparseIntArray viewsWithIds;

    static {
        includes.setIncludes(0, new String[]{"layout_comment_start_and_number"}, new int[]{5}, new int[]{R.layout.layout_comment_start_and_number});
        viewsWithIds = new SparseIntArray();
        // The views found only by id fill slots 6 to 8. Unlike the bound views, the constructor
        // does not clear their tags.
        viewsWithIds.put(R.id.nsv_content, 6);
        viewsWithIds.put(R.id.sdv_comment_sofa, 7);
        viewsWithIds.put(R.id.tv_error, 8);
    }

    // views
    public final RecyclerView commentList;
    public final SimpleDraweeView sofaImage;
    public final NestedScrollView contentScroll;
    public final SwipeRefreshLayout refreshLayout;
    public final TextView errorText;
    private final RelativeLayout topContainer;
    private final RelativeLayout bottomContainer;
    /**
     * This nested binding is driven from here: invalidateAll, hasPendingBindings and
     * executeBindings all forward to it.
     */
    public final CountBinding commentStartAndNumber;
    private CommentListViewModel viewModel;

    /**
     * Bits 0x1 to 0x40 follow local field ids 0 to 6 in order, 0x80 marks a new model and 0x100
     * marks full invalidation.
     */
    private long dirtyFlags = -1L;
    public final LoadMore loadMore;

    public ArticleDetailBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // 7 equals the local field ids 0 to 6 handled in onFieldChange.
        super(bindingComponent, root, 7);
        final Object[] bindings = mapBindings(bindingComponent, root, 9, includes, viewsWithIds);
        this.commentStartAndNumber = (CountBinding) bindings[5];
        // Makes this binding the container of the included one, so the child is executed from this
        // binding's pass.
        setContainedBinding(this.commentStartAndNumber);
        this.loadMore = (LoadMore) bindings[2];
        this.loadMore.setTag(null);
        this.topContainer = (RelativeLayout) bindings[0];
        this.topContainer.setTag(null);
        this.bottomContainer = (RelativeLayout) bindings[4];
        this.bottomContainer.setTag(null);
        this.contentScroll = (NestedScrollView) bindings[6];
        this.commentList = (RecyclerView) bindings[3];
        this.commentList.setTag(null);
        this.sofaImage = (SimpleDraweeView) bindings[7];
        this.refreshLayout = (SwipeRefreshLayout) bindings[1];
        this.refreshLayout.setTag(null);
        this.errorText = (TextView) bindings[8];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // 256 is 0x100, which every branch mask in executeBindings includes, so the next pass
            // binds everything. The child is invalidated separately because it keeps its own
            // flags.
            dirtyFlags = 256;
        }
        commentStartAndNumber.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // A pending child makes this binding report pending too, so a pending-bindings check is
        // not skipped when only the counter layout has changes.
        if (commentStartAndNumber.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case 30: {
                setViewModel((CommentListViewModel) variable);
                return true;
            }
        }
        return false;
    }

    public void setViewModel(CommentListViewModel ViewModel) {
        // Every branch mask in executeBindings contains 0x80, so a new model re-reads all of its
        // fields. A null model binds null lists, null commands, false flags and a GONE bottom
        // container.
        this.viewModel = ViewModel;
        synchronized (this) {
            dirtyFlags |= 128;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each local id here must match the id that executeBindings passes to updateRegistration
        // for that object, or the cast fails.
        switch (localFieldId) {
            case 0:
                return onChangeComments((android.databinding.ObservableArrayList<BaseViewModel>) object, fieldId);
            case 1:
                return onChangeViewModelShowHeader((ObservableBoolean) object, fieldId);
            case 2:
                return onChangeHasMore((ObservableBoolean) object, fieldId);
            case 3:
                return onChangeViewModelLoading((ObservableBoolean) object, fieldId);
            case 4:
                return onChangeCommentStart((CountBinding) object, fieldId);
            case 5:
                return onChangeViewModelRefreshing((ObservableBoolean) object, fieldId);
            case 6:
                return onChangeViewModelLoadFinished((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    private boolean onChangeComments(android.databinding.ObservableArrayList<BaseViewModel> ViewModelComments, int fieldId) {
        switch (fieldId) {
            // Only whole-object notifications mark a field dirty. Any other fieldId returns false
            // and requests no rebind.
            case BR._all: {
                synchronized (this) {
                    dirtyFlags |= 0x1;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelShowHeader(ObservableBoolean viewModelShowHeader, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                    dirtyFlags |= 0x2;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeHasMore(ObservableBoolean ViewModelHasMore, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                    dirtyFlags |= 0x4;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelLoading(ObservableBoolean viewModelLoading, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                    dirtyFlags |= 0x8;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeCommentStart(CountBinding ViewModelCommentStart, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                    dirtyFlags |= 0x10;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelRefreshing(ObservableBoolean viewModelRefreshing, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                    dirtyFlags |= 0x20;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelLoadFinished(ObservableBoolean viewModelLoadFinished, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                    dirtyFlags |= 0x40;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so changes that arrive mid-pass set
        // their bits again and are bound on a later pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        android.databinding.ObservableArrayList<BaseViewModel> viewModelComments = null;
        boolean viewModelLoadFinishedGet = false;
        me.tatarka.bindingcollectionadapter.BaseItemViewSelector<BaseViewModel> viewModelItemBinding = null;
        int viewModelShowHeaderViewVISIBLEViewGONE = 0;
        boolean viewModelRefreshingGet = false;
        com.mvvm.binding.command.Command viewModelLoadMoreCommand = null;
        com.mvvm.binding.command.Command viewModelRefreshCommand = null;
        CommentListViewModel viewModel = this.viewModel;
        boolean viewModelLoadingGet1 = false;
        android.databinding.ObservableBoolean viewModelShowHeader = null;
        android.databinding.ObservableBoolean viewModelLoadFinished = null;
        boolean viewModelHasMoreGet1 = false;
        android.databinding.ObservableBoolean viewModelLoading = null;
        boolean viewModelShowHeaderGet = false;
        android.databinding.ObservableBoolean viewModelRefreshing = null;
        android.databinding.ObservableBoolean viewModelHasMore = null;

        // 0x1ef is every bit from 0x1 to 0x100 except 0x10, so a change reported for local id 4
        // makes the binding pending but reads nothing here.
        if ((dirtyFlags & 0x1efL) != 0) {


            // 0x181 combines the comments bit, the new-model bit and the invalidation bit. Both
            // the list and its item binding are re-read together because setAdapter takes them as
            // a pair.
            if ((dirtyFlags & 0x181L) != 0) {

                if (viewModel != null) {
                    viewModelComments = viewModel.items;
                    viewModelItemBinding = viewModel.itemBinding;
                }
                updateRegistration(0, viewModelComments);
            }
            // 0x182 covers a showHeader change, a new model or invalidation. Example: showHeader
            // turning false leaves dirtyFlags at 0x2, so only this branch and the visibility
            // update run, and the bottom container becomes GONE.
            if ((dirtyFlags & 0x182L) != 0) {

                if (viewModel != null) {
                    viewModelShowHeader = viewModel.showHeader;
                }
                updateRegistration(1, viewModelShowHeader);


                if (viewModelShowHeader != null) {
                    viewModelShowHeaderGet = viewModelShowHeader.get();
                }


                // Resolves to GONE when the model or its showHeader field is null, because the
                // value then keeps its default of false.
                viewModelShowHeaderViewVISIBLEViewGONE = ((viewModelShowHeaderGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // marks which visibility branch was taken; no later check reads these bits
                if (viewModelShowHeaderGet) {
                    dirtyFlags |= 0x400L;
                } else {
                    dirtyFlags |= 0x200L;
                }
            }
            // 0x1ec combines hasMore 0x4, loading 0x8, refreshing 0x20, loadFinished 0x40, the
            // model and invalidation. A change to any one of them re-reads all four, because
            // bindLoadMoreState takes its values in one call.
            if ((dirtyFlags & 0x1ecL) != 0) {

                if (viewModel != null) {
                    viewModelHasMore = viewModel.hasMore;
                    viewModelLoading = viewModel.loadingMore;
                    viewModelRefreshing = viewModel.refreshing;
                    viewModelLoadFinished = viewModel.loadFinished;
                }
                // Each id passed here must match the case in onFieldChange whose bit the
                // masks above test.
                updateRegistration(2, viewModelHasMore);
                updateRegistration(3, viewModelLoading);
                updateRegistration(5, viewModelRefreshing);
                updateRegistration(6, viewModelLoadFinished);


                // A null field leaves its value at false.
                if (viewModelHasMore != null) {
                    viewModelHasMoreGet1 = viewModelHasMore.get();
                }
                if (viewModelLoading != null) {
                    viewModelLoadingGet1 = viewModelLoading.get();
                }
                if (viewModelRefreshing != null) {
                    viewModelRefreshingGet = viewModelRefreshing.get();
                }
                if (viewModelLoadFinished != null) {
                    viewModelLoadFinishedGet = viewModelLoadFinished.get();
                }
            }
            // The two commands are not observed, so they are read again only when the model is
            // replaced or on full invalidation.
            if ((dirtyFlags & 0x180L) != 0) {

                if (viewModel != null) {
                    viewModelLoadMoreCommand = viewModel.loadMoreCommand;
                    viewModelRefreshCommand = viewModel.refreshCommand;
                }
            }
        }
        if ((dirtyFlags & 0x180L) != 0) {

            // Hands the same model to the child. This only marks the child dirty, and
            // executeBindingsOn at the end applies it.
            this.commentStartAndNumber.setViewModel(viewModel);
            LoadMoreBindings.bindLoadMore(this.loadMore, viewModelLoadMoreCommand, (java.lang.String) null, false);
            LoadMoreBindings.bindRefresh(this.refreshLayout, viewModelRefreshCommand, 1200L, (java.lang.String) null);
        }
        if ((dirtyFlags & 0x1ecL) != 0) {

            // Example: refreshing becoming true sets 0x20, which matches 0x1ec. All four flags are
            // re-read, and the call receives loading, false, refreshing and hasMore in that order.
            LoadMoreBindings.bindLoadMoreState(this.loadMore, viewModelLoadingGet1, false, viewModelRefreshingGet, viewModelHasMoreGet1);
        }
        if ((dirtyFlags & 0x182L) != 0) {

            this.bottomContainer.setVisibility(viewModelShowHeaderViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x181L) != 0) {

            me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapters.setAdapter(this.commentList, me.tatarka.bindingcollectionadapter.ItemViewArg.of(viewModelItemBinding), viewModelComments, (me.tatarka.bindingcollectionadapter.factories.BindingRecyclerViewAdapterFactory) null, (BindingRecyclerViewAdapter.ItemIds) null, (BindingRecyclerViewAdapter.ViewHolderFactory) null, false);
        }
        // Runs only on full invalidation, so replacing the model keeps the layout manager already
        // installed.
        if ((dirtyFlags & 0x100L) != 0) {

            me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapters.setLayoutManager(this.commentList, me.tatarka.bindingcollectionadapter.LayoutManagers.linear(true), false);
        }
        // Runs after the child's model was set above, so the counter layout binds in this same
        // pass.
        executeBindingsOn(this.commentStartAndNumber);
    }

}

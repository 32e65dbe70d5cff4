/*
 * Binds a topic list screen to a TopicListViewModel. The screen has a RecyclerView of
 * BaseViewModel items with a load-more footer, a swipe-refresh layout, an empty-state layout with
 * a hint text, and a MultiStateView driven by refreshState. setViewModel and the three observable
 * callbacks set bits in mDirtyFlags. executeBindings reads only the parts whose bits are set,
 * re-registers their listeners and updates the views. Whether the list is empty decides both the
 * empty layout's visibility and a flag passed to the load-more view.
 */
package com.alnonia.alletro.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.kennyc.view.MultiStateView;
import com.mvvm.binding.command.Command;
import com.alnonia.alletro.BR;
import com.alnonia.alletro.R;
import com.alnonia.alletro.viewmodel.base.BaseViewModel;
import com.alnonia.alletro.viewmodel.binding.loadmore.LoadMoreBindings;
import com.alnonia.alletro.viewmodel.binding.state.MultiStateBinder;
import com.alnonia.alletro.viewmodel.group.TopicListViewModel;
import com.alnonia.alletro.widget.MyTitleBar;
import com.alnonia.alletro.widget.loadMore.LoadMore;

import me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapter;

public class TopicsListBinding extends ViewDataBinding  {

    /**
     * This layout includes no other layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The title bar and the scroll view have ids but no expressions; slots 7 and 8 expose them
        // as fields.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.topics_list_titleBar, 7);
        sViewsWithIds.put(R.id.nsv_content, 8);
    }
    // views
    @NonNull
    public final LoadMore loadMoreView;
    @NonNull
    private final LinearLayout headerLayout;
    @NonNull
    private final LinearLayout emptyLayout;
    @NonNull
    private final TextView titleView;
    @NonNull
    public final NestedScrollView scrollView;
    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final MultiStateView multiStateView;
    @NonNull
    public final MyTitleBar titleBar;
    // variables
    private TopicListViewModel viewModel;

    /**
     * Bits 0x1, 0x2 and 0x4 stand for local ids 0 to 2 (topicItems, refreshState, emptyHint), 0x8
     * for the view model and 0x10 for a full invalidation.
     */
    private long mDirtyFlags = -1;

    public TopicsListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Three local observable ids, 0 to 2.
        super(bindingComponent, root, 3);
        Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.loadMoreView = (LoadMore) bindings[3];
        this.loadMoreView.setTag(null);
        this.headerLayout = (LinearLayout) bindings[0];
        this.headerLayout.setTag(null);
        this.emptyLayout = (LinearLayout) bindings[4];
        this.emptyLayout.setTag(null);
        this.titleView = (TextView) bindings[5];
        this.titleView.setTag(null);
        this.scrollView = (NestedScrollView) bindings[8];
        this.swipeRefreshLayout = (SwipeRefreshLayout) bindings[2];
        this.swipeRefreshLayout.setTag(null);
        this.recyclerView = (RecyclerView) bindings[6];
        this.recyclerView.setTag(null);
        this.multiStateView = (MultiStateView) bindings[1];
        this.multiStateView.setTag(null);
        this.titleBar = (MyTitleBar) bindings[7];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // 0x10 is in every section mask. It is also the only bit that sets the layout manager.
            mDirtyFlags = 0x10L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 30 is accepted.
        if (30 == variableId) {
            setViewModel((TopicListViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable TopicListViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            // Bit 0x8 is in every section mask except the 0x10-only one. A new model therefore
            // re-reads and re-registers all three observables but leaves the layout manager alone.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        // Local ids follow the registrations in executeBindings: 0 is topicItems, 1 is
        // refreshState and 2 is emptyHint. A true return schedules a rebind.
        switch (localFieldId) {
            case 0 :
                return onListChanged((ObservableArrayList<BaseViewModel>) object, fieldId);
            case 1 :
                return onCountChanged((ObservableInt) object, fieldId);
            case 2 :
                return onTitleChanged((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    private boolean onListChanged(ObservableArrayList<BaseViewModel> list, int fieldId) {
        // Notifications for any property id other than BR._all are ignored.
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            // Bit 0x1 re-reads the list, its selector and the load-more command, and works out
            // emptiness again.
            mDirtyFlags |= 0x1L;
        }
        return true;
    }
    private boolean onCountChanged(ObservableInt count, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            // Bit 0x2 re-reads refreshState for the MultiStateView.
            mDirtyFlags |= 0x2L;
        }
        return true;
    }
    private boolean onTitleChanged(ObservableField<String> title, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            // Bit 0x4 re-reads emptyHint for the title text.
            mDirtyFlags |= 0x4L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // The flags are copied and cleared under the lock, so changes made during this pass
            // set bits for the next one.
            mDirtyFlags = 0;
        }
        TopicListViewModel viewModel = this.viewModel;
        ObservableArrayList<BaseViewModel> viewModelTopicItems = null;
        // With a null model or list this stays false. The empty layout then becomes GONE and the
        // load-more view gets false.
        boolean viewModelTopicItemsEmpty = false;
        me.tatarka.bindingcollectionadapter.BaseItemViewSelector<BaseViewModel> viewModelTopicItemBinding = null;
        int viewModelTopicItemsEmptyVisibility = 0;
        int viewModelRefreshStateGet = 0;
        Command viewModelOnRefreshClick = null;
        Command viewModelOnLoadMoreClick = null;
        ObservableInt viewModelRefreshState = null;
        ObservableField<String> viewModelEmptyHint = null;
        String viewModelEmptyHintGet = null;

        // 0x1f covers all five bits. For example, setting only emptyHint gives 0x4, which passes
        // only the 0x1c section, so just the title text changes.
        if ((dirtyFlags & 0x1fL) != 0) {

            if ((dirtyFlags & 0x19L) != 0) {
                if (viewModel != null) {
                    // read viewModel.topicItems
                    viewModelTopicItems = viewModel.topicItems;
                    // read viewModel.topicItemBinding
                    viewModelTopicItemBinding = viewModel.topicItemBinding;
                    // read viewModel.onLoadMoreClick
                    viewModelOnLoadMoreClick = viewModel.onLoadMoreClick;
                }

                // A null topicItems drops the listener for local id 0.
                updateRegistration(0, viewModelTopicItems);

                if (viewModelTopicItems != null) {
                    // read viewModel.topicItems.isEmpty()
                    viewModelTopicItemsEmpty = viewModelTopicItems.isEmpty();
                }
                if ((dirtyFlags & 0x19L) != 0) {
                    if (viewModelTopicItemsEmpty) {
                        dirtyFlags |= 0x40L;
                    }
                    else {
                        dirtyFlags |= 0x20L;
                    }
                }

                // empty layout is VISIBLE (0) when there are no items, GONE (8) otherwise
                if (viewModelTopicItemsEmpty) {
                    viewModelTopicItemsEmptyVisibility = View.VISIBLE;
                }
                else {
                    viewModelTopicItemsEmptyVisibility = View.GONE;
                }
            }

            // refreshState has its own bit, 0x2, so a state change updates the MultiStateView
            // without touching the list.
            if ((dirtyFlags & 0x1aL) != 0) {
                if (viewModel != null) {
                    // read viewModel.refreshState
                    viewModelRefreshState = viewModel.refreshState;
                }

                updateRegistration(1, viewModelRefreshState);

                if (viewModelRefreshState != null) {
                    // read viewModel.refreshState.get()
                    viewModelRefreshStateGet = viewModelRefreshState.get();
                }
            }

            // onRefreshClick is a plain field, re-read only when the model changes or everything
            // is invalidated.
            if ((dirtyFlags & 0x18L) != 0) {
                if (viewModel != null) {
                    // read viewModel.onRefreshClick
                    viewModelOnRefreshClick = viewModel.onRefreshClick;
                }
            }

            if ((dirtyFlags & 0x1cL) != 0) {
                if (viewModel != null) {
                    // read viewModel.emptyHint
                    viewModelEmptyHint = viewModel.emptyHint;
                }

                updateRegistration(2, viewModelEmptyHint);

                if (viewModelEmptyHint != null) {
                    // read viewModel.emptyHint.get()
                    viewModelEmptyHintGet = viewModelEmptyHint.get();
                }
            }
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // For example, an empty list passes true here and makes the empty layout VISIBLE,
            // while a list with one item passes false and makes it GONE.
            LoadMoreBindings.bindLoadMore(this.loadMoreView, viewModelOnLoadMoreClick, (String) null, viewModelTopicItemsEmpty);
            this.emptyLayout.setVisibility(viewModelTopicItemsEmptyVisibility);
            me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapters.setAdapter(this.recyclerView, me.tatarka.bindingcollectionadapter.ItemViewArg.of(viewModelTopicItemBinding), viewModelTopicItems,
                    (me.tatarka.bindingcollectionadapter.factories.BindingRecyclerViewAdapterFactory) null, (BindingRecyclerViewAdapter.ItemIds) null, (BindingRecyclerViewAdapter.ViewHolderFactory) null, false);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            TextViewBindingAdapter.setText(this.titleView, viewModelEmptyHintGet);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            LoadMoreBindings.bindRefresh(this.swipeRefreshLayout, viewModelOnRefreshClick, 1200L, (String) null);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // Runs only on a full invalidation, not when the view model changes.
            me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapters.setLayoutManager(this.recyclerView, me.tatarka.bindingcollectionadapter.LayoutManagers.linear(true), false);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            // The integer refreshState goes to MultiStateBinder unchanged; a null model or null
            // field gives 0.
            MultiStateBinder.setViewState(this.multiStateView, viewModelRefreshStateGet);
        }
    }
}

/*
 * Connects an ArticleListViewModel to fourteen views of one layout. The constructor finds the
 * views once; setViewModel, invalidateAll and the field-change handlers only set bits in
 * mDirtyFlags, and executeBindings later snapshots and clears those bits and writes just the views
 * whose inputs changed. Bits 1 to 128 belong to the observable fields in slots 0 to 7, 256 marks a
 * new view model and 512 marks invalidateAll; either refreshes every view value, and 512 also sets
 * the layout manager. After construction, mDirtyFlags is only touched under a lock on this
 * binding.
 */
package com.alnonia.alletro.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.net.Uri;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.kennyc.view.MultiStateView;
import com.melnykov.fab.FloatingActionButton;
import com.alnonia.alletro.BR;
import com.alnonia.alletro.R;
import com.alnonia.alletro.viewmodel.art.ArticleItemViewModel;
import com.alnonia.alletro.viewmodel.art.ArticleListViewModel;
import com.alnonia.alletro.viewmodel.binding.fab.FabBinder;
import com.alnonia.alletro.viewmodel.binding.loadmore.LoadMoreBindings;
import com.alnonia.alletro.viewmodel.binding.state.MultiStateBinder;
import com.alnonia.alletro.widget.loadMore.LoadMore;

import me.tatarka.bindingcollectionadapter.ItemViewArg;
import me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapter;

public class ArtDetailBinding extends ViewDataBinding {
    /**
     * No included layouts, so mapBindings receives null for them.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views looked up by id, at binding-array indices 10 to 13; unlike the others, the constructor
     * leaves their tags untouched.
     */
    private static final SparseIntArray sViewsWithIds;
    public final MultiStateView stateView;
    public final LoadMore loadMore;
    public final NestedScrollView nestedScrollView;
    public final SwipeRefreshLayout refreshLayout;
    public final RecyclerView recyclerView;
    public final RelativeLayout headerLayout;
    public final Toolbar toolbar;
    public final TextView toolbarTitle;
    private final SimpleDraweeView mboundView1;
    private final TextView mboundView10;
    private final SimpleDraweeView mboundView2;
    private final FloatingActionButton mboundView7;
    public final SimpleDraweeView coverImage;
    public final TextView titleView;
    private long mDirtyFlags;
    private ArticleListViewModel viewModel;

    static {
        sIncludes = null;

        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.nsv_content, 10);
        sViewsWithIds.put(R.id.rv_header, 11);
        sViewsWithIds.put(R.id.toolbar, 12);
        sViewsWithIds.put(R.id.tv_toolbar_title, 13);
    }

    public ArtDetailBinding(DataBindingComponent bindingComponent, View root) {
        // Eight observer slots, one for each localFieldId that onFieldChange handles.
        super(bindingComponent, root, 8);
        this.mDirtyFlags = -1L;

        // The array has 14 entries and each field takes the index shown, which need not match the
        // digits in its name: mboundView10 is bindings[6].
        Object[] bindings = mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds);
        this.stateView = (MultiStateView) bindings[0];
        this.stateView.setTag(null);
        this.loadMore = (LoadMore) bindings[2];
        this.loadMore.setTag(null);
        this.mboundView1 = (SimpleDraweeView) bindings[3];
        this.mboundView1.setTag(null);
        this.mboundView10 = (TextView) bindings[6];
        this.mboundView10.setTag(null);
        this.mboundView2 = (SimpleDraweeView) bindings[7];
        this.mboundView2.setTag(null);
        this.mboundView7 = (FloatingActionButton) bindings[9];
        this.mboundView7.setTag(null);
        this.nestedScrollView = (NestedScrollView) bindings[10];
        this.refreshLayout = (SwipeRefreshLayout) bindings[1];
        this.refreshLayout.setTag(null);
        this.recyclerView = (RecyclerView) bindings[8];
        this.recyclerView.setTag(null);
        this.headerLayout = (RelativeLayout) bindings[11];
        this.coverImage = (SimpleDraweeView) bindings[4];
        this.coverImage.setTag(null);
        this.toolbar = (Toolbar) bindings[12];
        this.titleView = (TextView) bindings[5];
        this.titleView.setTag(null);
        this.toolbarTitle = (TextView) bindings[13];
        setRootTag(root);
        // Queues the first full bind; the -1 set above is overwritten with 512.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment is enough: every mask executeBindings tests includes 512, so any
            // bits pending here are covered.
            this.mDirtyFlags = 512;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any bit is set, including right after construction.
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 30 is accepted; any other id returns false and changes nothing.
        if (30 == variableId) {
            setViewModel((ArticleListViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public ArticleListViewModel getViewModel() {
        return viewModel;
    }

    public void setViewModel(ArticleListViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 256 lies in every mask except the lone 512 check, so a new model, or null, which
            // makes every read fall back to null, 0 or false, refreshes all view values but keeps
            // the layout manager.
            this.mDirtyFlags |= 256;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots follow executeBindings: 0 articleItems, 1 cateName, 2 showFollowButton, 3
        // cateIntro, 4 followButtonResId, 5 emptyState, 6 backgroundUri, 7 iconUri.
        switch (localFieldId) {
            case 0:
                return onChangeArticleItems((ObservableArrayList<ArticleItemViewModel>) object, fieldId);
            case 1:
                return onChangeCateName((ObservableField<String>) object, fieldId);
            case 2:
                return onChangeShowFollowButton((ObservableBoolean) object, fieldId);
            case 3:
                return onChangeCateIntro((ObservableField<String>) object, fieldId);
            case 4:
                return onChangeFollowButtonResId((ObservableInt) object, fieldId);
            case 5:
                return onChangeEmptyState((ObservableInt) object, fieldId);
            case 6:
                return onChangeBackgroundUri((ObservableField<Uri>) object, fieldId);
            case 7:
                return onChangeIconUri((ObservableField<Uri>) object, fieldId);
        }
        // Unknown slots return false without marking anything.
        return false;
    }

    private boolean onChangeArticleItems(ObservableArrayList<ArticleItemViewModel> articleItems, int fieldId) {
        // Only BR._all notifications mark the bit and return true; any other field id leaves the
        // flags unchanged, and the seven handlers below follow the same pattern with bits 2 to
        // 128.
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeCateName(ObservableField<String> cateName, int fieldId) {
        // Example: a new cateName sets bit 2, which only the 1023 and 770 masks contain, so the
        // next pass rewrites titleView alone.
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeShowFollowButton(ObservableBoolean showFollowButton, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 4;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeCateIntro(ObservableField<String> cateIntro, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 8;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeFollowButtonResId(ObservableInt followButtonResId, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 16;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeEmptyState(ObservableInt emptyState, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 32;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeBackgroundUri(ObservableField<Uri> backgroundUri, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 64;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeIconUri(ObservableField<Uri> iconUri, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 128;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;
        // Snapshot and clear under the lock, so bits set by changes that arrive while views are
        // being written stay for the next pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }

        String viewModelCateName = null;
        String viewModelCateIntro = null;
        int viewModelShowFollowButtonViewINVISIBLEViewVISIBLE = 0;
        me.tatarka.bindingcollectionadapter.BaseItemViewSelector<ArticleItemViewModel> viewModelItemBinding = null;
        com.mvvm.binding.command.Command viewModelFollowCommand = null;
        // Read once into a local, so a single pass uses one model even if setViewModel runs
        // meanwhile.
        ArticleListViewModel viewModel = this.viewModel;
        Uri viewModelBackgroundUri = null;
        Uri viewModelIconUri = null;
        ObservableArrayList viewModelArticleItems = null;
        int viewModelFollowButtonResId = 0;
        com.mvvm.binding.command.Command viewModelLoadMoreCommand = null;
        com.mvvm.binding.command.Command viewModelRefreshCommand = null;
        int viewModelShowFollowButtonViewVISIBLEViewGONE = 0;
        int viewModelEmptyState = 0;

        // 1023 covers bits 1 through 512; with none set, nothing is read from the model.
        if ((dirtyFlags & 1023) != 0) {
            // 769 = 512 + 256 + 1: the list and itemBinding are read on a full refresh, a new
            // model or a list change.
            if ((dirtyFlags & 769) != 0) {
                if (viewModel != null) {
                    viewModelArticleItems = viewModel.articleItems;
                    viewModelItemBinding = viewModel.itemBinding;
                }
                // Points slot 0 at the current list, or null, so later changes to it arrive in
                // onFieldChange as localFieldId 0.
                updateRegistration(0, viewModelArticleItems);
            }
            // 770 = 512 + 256 + 2; the same pattern gives 772, 776, 784, 800, 832 and 896 for bits
            // 4 to 128.
            if ((dirtyFlags & 770) != 0) {
                ObservableField<String> viewModelCateName1 = viewModel != null ? viewModel.cateName : null;
                updateRegistration(1, viewModelCateName1);

                viewModelCateName = viewModelCateName1 != null ? viewModelCateName1.get() : null;
            }
            // 768 = 512 + 256: the three commands are not observed, so they are reread only on a
            // full refresh or a new model.
            if (((dirtyFlags & 768) != 0)) {
                if ((viewModel != null)) {
                    viewModelFollowCommand = viewModel.followCommand;
                    viewModelLoadMoreCommand = viewModel.loadMoreCommand;
                    viewModelRefreshCommand = viewModel.refreshCommand;
                }
            }
            if ((dirtyFlags & 772) != 0) {
                ObservableBoolean isShowFollowButton = viewModel != null ? viewModel.showFollowButton : null;
                updateRegistration(2, isShowFollowButton);
                // A missing model or field counts as false.
                boolean showFollowButton = isShowFollowButton != null ? isShowFollowButton.get() : false;
                if ((dirtyFlags & 772) != 0) {
                    if (showFollowButton) {
                        dirtyFlags |= 2048;
                        dirtyFlags |= 8192;
                    } else {
                        dirtyFlags |= 1024;
                        dirtyFlags |= 4096;
                    }
                }
                // Example: true gives mboundView7 VISIBLE and mboundView2 INVISIBLE; false gives
                // mboundView7 GONE and mboundView2 VISIBLE.
                viewModelShowFollowButtonViewVISIBLEViewGONE = showFollowButton ? View.VISIBLE : View.GONE;
                viewModelShowFollowButtonViewINVISIBLEViewVISIBLE = showFollowButton ? View.INVISIBLE : View.VISIBLE;
            }
            if ((dirtyFlags & 776) != 0) {
                ObservableField<String> cateIntro = viewModel != null ? viewModel.cateIntro : null;
                updateRegistration(3, cateIntro);
                viewModelCateIntro = cateIntro != null ? cateIntro.get() : null;
            }
            if ((dirtyFlags & 784) != 0) {
                ObservableInt buttonResId = viewModel != null ? viewModel.followButtonResId : null;
                updateRegistration(4, buttonResId);
                // 0 when the model or field is missing, and FabBinder receives it as is.
                viewModelFollowButtonResId = buttonResId != null ? buttonResId.get() : 0;
            }
            if ((dirtyFlags & 800) != 0) {
                ObservableInt emptyState = viewModel != null ? viewModel.emptyState : null;
                updateRegistration(5, emptyState);
                viewModelEmptyState = emptyState != null ? emptyState.get() : 0;
            }
            if ((dirtyFlags & 832) != 0) {
                ObservableField<Uri> backgroundUri = viewModel != null ? viewModel.backgroundUri : null;
                updateRegistration(6, backgroundUri);
                viewModelBackgroundUri = backgroundUri != null ? backgroundUri.get() : null;
            }
            if ((dirtyFlags & 896) != 0) {
                ObservableField<Uri> iconUri = viewModel != null ? viewModel.iconUri : null;
                updateRegistration(7, iconUri);
                viewModelIconUri = iconUri != null ? iconUri.get() : null;
            }
        }
        // Writes use the same masks as the reads above, so each view is set only from a value read
        // in this pass.
        if ((dirtyFlags & 800) != 0) {
            MultiStateBinder.setViewState(this.stateView, viewModelEmptyState);
        }
        if ((dirtyFlags & 768) != 0) {
            // Commands are wired with fixed extra arguments; the follow command goes to
            // mboundView7, whose visibility and icon are set below.
            LoadMoreBindings.bindLoadMore(this.loadMore, viewModelLoadMoreCommand, "#e7e7e7", false);
            com.mvvm.binding.adapter.view.ViewBindingAdapters.setClickCommand(this.mboundView7, viewModelFollowCommand);
            LoadMoreBindings.bindRefresh(this.refreshLayout, viewModelRefreshCommand, 1200L, (String) null);
        }
        if ((dirtyFlags & 832) != 0) {
            com.mvvm.binding.adapter.image.DraweeBindingAdapters.setImageUri(this.mboundView1, viewModelBackgroundUri);
        }
        if ((dirtyFlags & 776) != 0) {
            TextViewBindingAdapter.setText(this.mboundView10, viewModelCateIntro);
        }
        if ((dirtyFlags & 772) != 0) {
            this.mboundView2.setVisibility(viewModelShowFollowButtonViewINVISIBLEViewVISIBLE);
            this.mboundView7.setVisibility(viewModelShowFollowButtonViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 784) != 0) {
            FabBinder.setFabIcon(this.mboundView7, viewModelFollowButtonResId);
        }
        if ((dirtyFlags & 769) != 0) {
            // Hands the recycler view the item binding and the observed list; the factory, item-id
            // and holder-factory arguments are null.
            me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapters.setAdapter(this.recyclerView, ItemViewArg.of(viewModelItemBinding), viewModelArticleItems,
                    (me.tatarka.bindingcollectionadapter.factories.BindingRecyclerViewAdapterFactory) null, (BindingRecyclerViewAdapter.ItemIds) null, (BindingRecyclerViewAdapter.ViewHolderFactory) null, false);
        }
        if ((dirtyFlags & 512) != 0) {
            // Only bit 512 sets the layout manager, so replacing the model alone keeps the current
            // one.
            me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapters.setLayoutManager(this.recyclerView, me.tatarka.bindingcollectionadapter.LayoutManagers.linear(true), false);
        }
        if ((dirtyFlags & 896) != 0) {
            // coverImage shows iconUri, while mboundView1 above shows backgroundUri.
            com.mvvm.binding.adapter.image.DraweeBindingAdapters.setImageUri(this.coverImage, viewModelIconUri);
        }
        if ((dirtyFlags & 770) != 0) {
            // With a null model or field, titleView gets null text.
            TextViewBindingAdapter.setText(this.titleView, viewModelCateName);
        }
    }
}

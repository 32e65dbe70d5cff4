/*
 * Binds an ArticleListViewModel to a layout that holds a pull-to-refresh frame, a RecyclerView and
 * a title TextView. Setting the view model, or a change in one of its three observables (items
 * list, subtitle, refreshing flag), ORs a bit into dirtyFlags and requests a rebind.
 * executeBindings then takes and clears those bits under the object's lock. It re-reads only the
 * view-model members those bits select, re-registers listeners on them and writes the values into
 * the views. Every later access to dirtyFlags is inside synchronized (this), so a change reported
 * while a pass runs stays pending.
 */
package com.alnonia.alletro.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import in.srain.cube.views.ptr.PtrFrameLayout;

import me.tatarka.bindingcollectionadapter.ItemViewArg;

import com.alnonia.alletro.BR;
import com.alnonia.alletro.viewmodel.art.ArticleItemViewModel;
import com.alnonia.alletro.viewmodel.art.ArticleListViewModel;
import com.alnonia.alletro.viewmodel.binding.loadmore.LoadMoreBindings;

public class FragmentArticleListBinding extends ViewDataBinding {

    private ArticleListViewModel viewModel;
    // bits: 0x1 items, 0x2 subtitle, 0x4 refreshing, 0x8 view model, 0x10 everything
    private long dirtyFlags = -1L;
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    public final PtrFrameLayout refreshLayout;
    private final RelativeLayout rootLayout;
    private final RecyclerView recyclerView;
    private final TextView titleView;

    public FragmentArticleListBinding(DataBindingComponent bindingComponent, View root) {
        // The 3 is the number of observable listener slots, matching local field ids 0, 1 and 2
        // used by onFieldChange and updateRegistration.
        super(bindingComponent, root, 3);
        // Fills a 4-slot array with the root at index 0 and the other views found through their
        // layout binding tags, since no id table is given. Each tag is then cleared.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.recyclerView = (RecyclerView) bindings[2];
        this.recyclerView.setTag(null);
        this.titleView = (TextView) bindings[3];
        this.titleView.setTag(null);
        this.refreshLayout = (PtrFrameLayout) bindings[1];
        this.refreshLayout.setTag(null);
        setRootTag(root);
        // Replaces the initial -1 with 0x10, which every mask in executeBindings includes, so the
        // first pass binds every view and installs the layout manager.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment rather than OR: 0x10 alone already selects every group, so other
            // pending bits would add nothing.
            dirtyFlags = 16L;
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
        // 30 is the only variable id this binding accepts, the same id setViewModel announces; any
        // other id is reported as not set.
        if (30 == variableId) {
            setViewModel((ArticleListViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(ArticleListViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 0x8 lies in all four group masks, so a new view model re-reads items, subtitle,
            // commands and the refreshing flag. The layout manager is not re-read, because it
            // needs 0x10.
            dirtyFlags |= 8L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers are those passed to updateRegistration (0 items, 1 subtitle, 2 refreshing);
        // an unknown slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelItems((ObservableArrayList<ArticleItemViewModel>) object, fieldId);
            case 1 :
                return onChangeViewModelSubtitle((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeViewModelRefreshing((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelItems(ObservableArrayList<ArticleItemViewModel> ViewModelItems, int fieldId) {
        // Only a whole-object notification marks the data dirty; any other fieldId returns false
        // and leaves the flags untouched. The same rule holds in the two handlers below.
        if (fieldId == BR._all) {
            synchronized (this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSubtitle(ObservableField<String> ViewModelSubtitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRefreshing(ObservableBoolean ViewModelRefreshing, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Reading and zeroing the flags in one locked step means a change arriving during this
        // pass sets a fresh bit for the next pass instead of being wiped.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String viewModelSubtitleGet = null;
        com.mvvm.binding.command.Command viewModelRefreshCommand = null;
        com.mvvm.binding.command.Command viewModelLoadMoreCommand = null;
        boolean viewModelRefreshingGet = false;
        android.databinding.ObservableArrayList<ArticleItemViewModel> viewModelItems = null;
        me.tatarka.bindingcollectionadapter.BaseItemViewSelector<ArticleItemViewModel> viewModelItemBinding = null;
        ArticleListViewModel viewModel = this.viewModel;
        int viewModelRefreshingViewVISIBLEViewVISIBLEViewGONE = 0;
        android.databinding.ObservableField<java.lang.String> viewModelSubtitle = null;
        android.databinding.ObservableBoolean viewModelRefreshing = null;

        // 0x1f is the union of all bits, so this read block runs whenever anything is dirty.
        // Example: a subtitle change leaves 0x2, which meets only the 0x1a mask, so only the
        // subtitle is re-read and only the title text is reset; the adapter is left alone.
        if ((dirtyFlags & 0x1fL) != 0) {
            if ((dirtyFlags & 0x19L) != 0) {
                if (viewModel != null) {
                    viewModelItems = viewModel.articleItems;
                    viewModelItemBinding = viewModel.itemBinding;
                }
                // Runs even when the view model is null, re-pointing slot 0 at null so an old list
                // no longer reports changes here.
                updateRegistration(0, viewModelItems);
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                if (viewModel != null) {
                    viewModelSubtitle = viewModel.subtitle;
                }
                updateRegistration(1, viewModelSubtitle);
                if (viewModelSubtitle != null) {
                    viewModelSubtitleGet = viewModelSubtitle.get();
                }
            }
            // The commands are plain fields with no listener slot, so they are re-read only when
            // the view model is replaced or everything is invalidated (mask 0x18).
            if ((dirtyFlags & 0x18L) != 0) {
                if (viewModel != null) {
                    viewModelLoadMoreCommand = viewModel.loadMoreCommand;
                    viewModelRefreshCommand = viewModel.refreshCommand;
                }
            }
            if ((dirtyFlags & 0x1cL) != 0) {
                if (viewModel != null) {
                    viewModelRefreshing = viewModel.isRefreshing;
                }
                updateRegistration(2, viewModelRefreshing);
                if (viewModelRefreshing != null) {
                    viewModelRefreshingGet = viewModelRefreshing.get();
                }
                if((dirtyFlags & 0x1cL) != 0) {
                    if(viewModelRefreshingGet) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
                // The title shows only while refreshing, and stays gone when the view model or its
                // flag is null.
                if(viewModelRefreshingGet) {
                    viewModelRefreshingViewVISIBLEViewVISIBLEViewGONE = View.VISIBLE;
                } else {
                    viewModelRefreshingViewVISIBLEViewVISIBLEViewGONE = View.GONE;
                }
            }
        }
            // The load-more and refresh commands are rebound together, and both are null when
            // there is no view model.
            if ((dirtyFlags & 0x18L) != 0) {
                com.mvvm.binding.adapter.recyclerview.RecyclerViewBindingAdapters.onLoadMoreCommand(this.recyclerView, viewModelLoadMoreCommand);
                LoadMoreBindings.bindRefresh(this.refreshLayout, viewModelRefreshCommand, 1200, null, null);
            }
            // Only a full invalidation installs the linear layout manager; replacing the view
            // model keeps the existing one.
            if ((dirtyFlags & 0x10L) != 0) {
                me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapters.setLayoutManager(this.recyclerView, me.tatarka.bindingcollectionadapter.LayoutManagers.linear());
            }
            if ((dirtyFlags & 0x19L) != 0) {
                // The adapter is rebound when the list, the view model or everything changes. The
                // item binding and the list are both null if there is no view model.
                me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapters.setAdapter(this.recyclerView, me.tatarka.bindingcollectionadapter.ItemViewArg.of(viewModelItemBinding), viewModelItems, null, null, null, false);
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                android.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, viewModelSubtitleGet);
            }
            if ((dirtyFlags & 0x1cL) != 0) {
                this.titleView.setVisibility(viewModelRefreshingViewVISIBLEViewVISIBLEViewGONE);
        }
    }
}

/*
 * Connects a MatchEventKeys to a RecyclerViewPager and two arrow ImageViews placed in a
 * RelativeLayout. Setters and onFieldChange set bits in mDirtyFlags and request a rebind.
 * executeBindings snapshots and clears those bits and reads from the view model only the fields of
 * the dirty groups. It registers the items, listener and page observables at indices 0 to 2, then
 * applies the page, the listener, the layout manager, the adapter and the arrow commands, in that
 * order.
 */
package com.alnonia.alletro.binding;

import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.lsjwzh.widget.recyclerviewpager.RecyclerViewPager;
import com.alnonia.alletro.BR;
import com.alnonia.alletro.viewmodel.binding.pager.PagerScaleBindings;
import com.alnonia.alletro.viewmodel.binding.recycler.RecyclerBindingAdapter;
import com.alnonia.alletro.viewmodel.match.MatchEventKeys;
import com.alnonia.alletro.viewmodel.match.PagerItemViewModel;

/**
 * Binding for {@link MatchEventKeys}.
 */
public class RecyclerPagerBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    
    public final RecyclerViewPager pager;
    public final ImageView prevArrow;
    public final ImageView nextArrow;
    private MatchEventKeys mViewModel;
    /**
     * Dirty bits: 0x1 items, 0x2 listener, 0x4 page, 0x8 view model, 0x10 full rebind from invalidateAll().
     */
    private long mDirtyFlags = -1;
    /**
     * Inside the constructor this field is shadowed by the View parameter named root, so
     * setRootTag(root) receives that parameter, not this field.
     */
    private final RelativeLayout root;
    
    public RecyclerPagerBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // 3 observed-field indices, 0 to 2, used in executeBindings() and in onFieldChange.
        super(bindingComponent, root, 3);
        // The four views are taken as 0 the root layout, 1 nextArrow, 2 pager and 3 prevArrow.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.root = ((RelativeLayout) bindings[0]);
        this.root.setTag(null);
        this.pager = ((RecyclerViewPager) bindings[2]);
        this.pager.setTag(null);
        this.prevArrow = ((ImageView) bindings[3]);
        this.prevArrow.setTag(null);
        this.nextArrow = ((ImageView) bindings[1]);
        this.nextArrow.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    
    // Applies the pending bindings to the views.
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Clearing under the lock lets bits set during this pass survive for the next one.
            mDirtyFlags = 0;
        }
        android.databinding.ObservableArrayList<PagerItemViewModel> viewModelItems = null;
        com.mvvm.binding.command.Command viewModelPrev = null;
        com.mvvm.binding.command.Command viewModelNext = null;
        MatchEventKeys viewModel = mViewModel;
        RecyclerViewPager.OnPageChangedListener viewModelListenerGet = null;
        int viewModelPageGet = 0;
        me.tatarka.bindingcollectionadapter.BaseItemViewSelector<PagerItemViewModel> viewModelItemView = null;
        ObservableField<RecyclerViewPager.OnPageChangedListener> viewModelListener = null;
        ObservableInt viewModelPage = null;
        // 0x1f covers all five bits, and every mask below lies inside it.
        if ((dirtyFlags & 0x1fL) != 0) {
            
            // 0x19 = items 0x1 | view model 0x8 | full 0x10. The item list and its selector are
            // always read together.
            if ((dirtyFlags & 0x19L) != 0) {
                
                    if (viewModel != null) {
                        // read viewModel.items
                        viewModelItems = viewModel.items;
                        // read viewModel.itemView
                        viewModelItemView = viewModel.itemView;
                    }
                    // Index 0 must match case 0 of onFieldChange, which casts to
                    // ObservableArrayList.
                    updateRegistration(0, viewModelItems);
            }
            // 0x18: prev and next are not observed, so they are re-read only after setViewModel or
            // invalidateAll.
            if ((dirtyFlags & 0x18L) != 0) {
                
                    if (viewModel != null) {
                        // read viewModel.prev
                        viewModelPrev = viewModel.prev;
                        // read viewModel.next
                        viewModelNext = viewModel.next;
                    }
            }
            // 0x1a = listener 0x2 | 0x8 | 0x10. Setting a new value into the listener
            // ObservableField reports at index 1 and sets 0x2.
            if ((dirtyFlags & 0x1aL) != 0) {
                
                    if (viewModel != null) {
                        // read viewModel.listener
                        viewModelListener = viewModel.listener;
                    }
                    updateRegistration(1, viewModelListener);
        
                    // A null view model or observable leaves the listener null, and
                    // bindPageChanged receives it as is.
                    if (viewModelListener != null) {
                        // read viewModel.listener.get()
                        viewModelListenerGet = viewModelListener.get();
                    }
            }
            // 0x1c = page 0x4 | 0x8 | 0x10. A null view model gives page 0.
            if ((dirtyFlags & 0x1cL) != 0) {
                
                    if (viewModel != null) {
                        // read viewModel.page
                        viewModelPage = viewModel.page;
                    }
                    updateRegistration(2, viewModelPage);
        
                    if (viewModelPage != null) {
                        // read viewModel.page.get()
                        viewModelPageGet = viewModelPage.get();
                    }
            }
        }
        // On a pass carrying 0x10, this page call runs before the layout manager and the adapter
        // are set below in the same pass.
        if ((dirtyFlags & 0x1cL) != 0) {
            RecyclerBindingAdapter.setCurrentPage(this.pager, viewModelPageGet);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            PagerScaleBindings.bindPageChanged(this.pager, viewModelListenerGet);
        }
        // 0x10 alone means this runs only on the pass after invalidateAll(), never after setViewModel or a
        // field change.
        if ((dirtyFlags & 0x10L) != 0) {
            me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapters.setLayoutManager(this.pager, me.tatarka.bindingcollectionadapter.LayoutManagers.linear(android.support.v7.widget.LinearLayoutManager.HORIZONTAL, true));
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // A page change alone (0x4) does not reach this call, so the adapter is left as it is.
            me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapters.setAdapter(this.pager, me.tatarka.bindingcollectionadapter.ItemViewArg.of(viewModelItemView), viewModelItems,
                    (me.tatarka.bindingcollectionadapter.factories.BindingRecyclerViewAdapterFactory) null, (me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapter.ItemIds) null, (me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapter.ViewHolderFactory) null, false);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            // Both arrows share the 0x18 group, so they always get their commands together.
            com.mvvm.binding.adapter.view.ViewBindingAdapters.setClickCommand(this.prevArrow, viewModelPrev);
            com.mvvm.binding.adapter.view.ViewBindingAdapters.setClickCommand(this.nextArrow, viewModelNext);
        }
    }
    
    // Marks every binding dirty and schedules a rebind.
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs. 0x10 is in every mask checked in executeBindings().
            mDirtyFlags = 0x10L;
        }
        // requestRebind schedules executeBindings, which consumes the 0x10 set above.
        requestRebind();
    }
    
    // Whether any binding is still pending.
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from any setter, field change or invalidateAll until executeBindings clears the
            // bits.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    
    // Sets a layout variable by its id; 30 is the view model.
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any other id returns false and leaves the view model unchanged.
        if (30 == variableId) {
            setViewModel((MatchEventKeys) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
    
    public void setViewModel(MatchEventKeys viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // For example, setViewModel on a bound binding gives 0x8, and 0x8 & 0x10 = 0, so every
            // group rebinds except the layout manager.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }
    
    // Called when an observed field changes; marks the matching bindings dirty.
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each case must match the index passed to a(index, observable) in executeBindings().
        switch (localFieldId) {
            // Each cast relies on the type registered at that index: 0 the item list, 1 the
            // listener field, 2 the page.
            case 0 :
                return onChangeViewModelItems((android.databinding.ObservableArrayList<PagerItemViewModel>) object, fieldId);
            case 1 :
                return onChangeViewModelListener((ObservableField<RecyclerViewPager.OnPageChangedListener>) object, fieldId);
            case 2 :
                return onChangeViewModelPage((ObservableInt) object, fieldId);
        }
        // An unknown index returns false, so no rebind is requested.
        return false;
    }
    
    private boolean onChangeViewModelItems(android.databinding.ObservableArrayList<PagerItemViewModel> ViewModelItems, int fieldId) {
        switch (fieldId) {
            // Only BR._all is handled, so a change under any other field id marks nothing dirty.
            // The other two handlers below work the same way.
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelListener(ObservableField<RecyclerViewPager.OnPageChangedListener> ViewModelListener, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelPage(ObservableInt ViewModelPage, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
}

/*
 * Binds a list screen to a FollowCatesViewModel: a MyTitleBar, a container LinearLayout and a
 * RecyclerView of CateItemViewModel items. The item list and the title are observed in slots 0 and
 * 1, with bit 2 for a new model and bit 3 for a full rebind. executeBindings sets the bar title,
 * sets the container's visibility from whether the list is empty, attaches an adapter built from
 * the model's item binding and the list, and only on a full rebind installs a two-column grid
 * layout manager.
 */
package com.alnonia.alletro.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.alnonia.alletro.BR;
import com.alnonia.alletro.viewmodel.cate.CateItemViewModel;
import com.alnonia.alletro.viewmodel.cate.FollowCatesViewModel;
import com.alnonia.alletro.widget.MyTitleBar;

import me.tatarka.bindingcollectionadapter.ItemViewArg;
import me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapter;

public class ItemListBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Only executeBindings reads this; a null model gives a null title, a null list and a GONE
     * container.
     */
    private FollowCatesViewModel viewModel;
    // bits 0-1: observed fields, bit 2: view model, bit 3: full rebind
    private long dirtyFlags = -1L;

    public final MyTitleBar titleBar;
    private final LinearLayout rootLayout;
    private final LinearLayout listContainer;
    private final RecyclerView recyclerView;

    public ItemListBinding(DataBindingComponent bindingComponent, View view) {
        // Passes 2 observable slots, one for the list and one for the title.
        super(bindingComponent, view, 2);
        // Maps 4 views; by the casts, index 0 is the root, 1 the title bar, 2 the container and 3
        // the RecyclerView.
        Object[] objects = mapBindings(bindingComponent, view, 4, sIncludes, sViewsWithIds);
        this.titleBar = (MyTitleBar) objects[1];
        this.titleBar.setTag(null);
        rootLayout = (LinearLayout) objects[0];
        rootLayout.setTag(null);
        this.listContainer = (LinearLayout) objects[2];
        this.listContainer.setTag(null);
        this.recyclerView = (RecyclerView) objects[3];
        this.recyclerView.setTag(null);
        setRootTag(view);
        // The constructor's full rebind is the only pass that sets the grid layout manager.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 3 alone is a full rebind, and mask 0x8 tests it by itself when setting the
            // layout manager.
            dirtyFlags = 0x8L;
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
        // Accepts only variable id 30; the cast throws if the value is not a FollowCatesViewModel.
        if (30 == variableId) {
            setViewModel((FollowCatesViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(FollowCatesViewModel viewModel) {
        // The model is stored before bit 0x4 is set, so the rebind that follows reads it.
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the observable item list and slot 1 the title. A true return schedules
        // executeBindings.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelItems((ObservableArrayList<CateItemViewModel>) object, fieldId);
            case 1:
                return onChangeViewModelTitle((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelItems(ObservableArrayList<CateItemViewModel> ViewModelItems, int fieldId) {
        // Changes reported for the list as BR._all set bit 0x1, which re-reads the list,
        // recomputes whether it is empty and re-sets the adapter.
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelTitle(ObservableField<String> ViewModelTitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Read and clear under the lock, so a list or title change that arrives during binding
        // triggers another pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        FollowCatesViewModel viewModel = this.viewModel;

        me.tatarka.bindingcollectionadapter.BaseItemViewSelector<CateItemViewModel> recyclerViewItemBinding = null;
        int viewModelItemsIsEmptyGetVisibilityListContainerVisibleGone = 0;
        ObservableArrayList<CateItemViewModel> viewModelItems = null;
        boolean viewModelItemsIsEmptyGet = false;
        String viewModelTitleGet = null;

        // 0xf covers bits 0 to 3; with all clear, nothing is read.
        if ((dirtyFlags & 0xfL) != 0) {


                // 0xd is the list bit plus the model and full-rebind bits. The item binding is
                // re-read only here, together with the list.
                if ((dirtyFlags & 0xdL) != 0) {

                        if (viewModel != null) {
                            // read viewModel.items
                            viewModelItems = viewModel.items;
                            // read viewModel.itemBinding
                            recyclerViewItemBinding = viewModel.itemBinding;
                        }

                        // Registering the list lets its changes come back through onFieldChange at
                        // slot 0; a null list clears the slot.
                        updateRegistration(0, viewModelItems);


                        // A null list counts as not empty, so the container ends up GONE.
                        if (viewModelItems != null) {
                            // read viewModel.items.isEmpty()
                            viewModelItemsIsEmptyGet = viewModelItems.isEmpty();
                        }
                    if((dirtyFlags & 0xdL) != 0) {
                        if(viewModelItemsIsEmptyGet) {
                                dirtyFlags |= 0x20L;
                        } else {
                                dirtyFlags |= 0x10L;
                        }
                    }


                        // read viewModel.items.isEmpty() ? View.VISIBLE : View.GONE
                        viewModelItemsIsEmptyGetVisibilityListContainerVisibleGone = ((viewModelItemsIsEmptyGet) ? (View.VISIBLE) : (View.GONE));
                }
                // 0xe is the title bit plus the model and full-rebind bits; a list change alone
                // leaves the title untouched.
                if ((dirtyFlags & 0xeL) != 0) {
                        ObservableField<String> viewModelTitle = null;

                        if (viewModel != null) {
                            // read viewModel.title
                            viewModelTitle = viewModel.title;
                        }

                        updateRegistration(1, viewModelTitle);

                        if (viewModelTitle != null) {
                            viewModelTitleGet = viewModelTitle.get();
                        }
                }
        }
        if ((dirtyFlags & 0xeL) != 0) {

            this.titleBar.setTitle(viewModelTitleGet);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // The container is VISIBLE only when the list is empty. For example, an empty list
            // gives VISIBLE, while three items give GONE.
            this.listContainer.setVisibility(viewModelItemsIsEmptyGetVisibilityListContainerVisibleGone);
            // Rebuilds the adapter from the item binding and the list on every list or model
            // change; the factory, item ids and view holder factory are all passed as null.
            me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapters.setAdapter(this.recyclerView, ItemViewArg.of(recyclerViewItemBinding), viewModelItems,
                    (me.tatarka.bindingcollectionadapter.factories.BindingRecyclerViewAdapterFactory) null, (BindingRecyclerViewAdapter.ItemIds) null, (BindingRecyclerViewAdapter.ViewHolderFactory) null, false);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // Installs a two-column grid only when bit 3 is set, which happens at construction or
            // after invalidateAll.
            me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapters.setLayoutManager(this.recyclerView, me.tatarka.bindingcollectionadapter.LayoutManagers.grid(2));
        }
    }
}

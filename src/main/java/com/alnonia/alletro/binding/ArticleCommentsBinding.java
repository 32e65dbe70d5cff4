/*
 * Binds a scrolling screen with a title TextView and a RecyclerView to a ClubCostumeListViewModel.
 * The model's title field feeds the TextView, and its costumes list feeds a grid adapter.
 * setViewModel and the two observable callbacks only set bits in dirtyFlags and request a rebind.
 * executeBindings later reads those bits, moves its listeners to whatever list and title the model
 * currently holds, and pushes the values into the views. The bits are 0x1 for a list change, 0x2
 * for a title change, 0x4 for a new model and 0x8 for full invalidation.
 */
package com.alnonia.alletro.binding;

import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.alnonia.alletro.BR;
import com.alnonia.alletro.viewmodel.matchclub.ClubCostumeListViewModel;
import com.alnonia.alletro.viewmodel.matchclub.ClubFigurePicViewModel;
import com.alnonia.alletro.widget.specialscrollview.SpecialNestedScrollView;

import me.tatarka.bindingcollectionadapter.ItemViewArg;
import me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapter;

public class ArticleCommentsBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * With no id map, the three views are found only through their binding tags.
     */
    private static final SparseIntArray viewsWithIds = null;
    // views
    private final RecyclerView recyclerView;
    private final SpecialNestedScrollView scrollView;
    private final TextView titleView;
    private ClubCostumeListViewModel viewModel;

    private long dirtyFlags = -1L;

    public ArticleCommentsBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 2 is the number of local observable ids: 0 for the costumes list and 1 for the title
        // field.
        super(bindingComponent, root, 2);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, includes, viewsWithIds);
        this.scrollView = (SpecialNestedScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.titleView = (TextView) bindings[1];
        this.titleView.setTag(null);
        this.recyclerView = (RecyclerView) bindings[2];
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Setting 0x8 alone makes the first pass run every branch, because the 0xd mask, the
            // 0xe mask and the layout-manager check all include it.
            dirtyFlags = 8;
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
        switch (variableId) {
            // Id 30 is the only variable routed to setViewModel; every other id returns false.
            case 30: {
                setViewModel((ClubCostumeListViewModel) variable);
                return true;
            }
        }
        return false;
    }

    public void setViewModel(ClubCostumeListViewModel ViewModel) {
        // The field is written before the bit is set, so the pass that reads this.viewModel sees
        // the new model. A null model binds a null title and a null list.
        this.viewModel = ViewModel;
        synchronized (this) {
            dirtyFlags |= 4;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local id 0 is the list and id 1 the title. The casts hold only because executeBindings
        // registers those objects under the same ids.
        switch (localFieldId) {
            case 0:
                return onChangeItems((android.databinding.ObservableList<ClubFigurePicViewModel>) object, fieldId);
            case 1:
                return onChangeTitle((ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeItems(android.databinding.ObservableList<ClubFigurePicViewModel> ViewModelItems, int fieldId) {
        switch (fieldId) {
            // Only whole-object notifications mark the list dirty. Any other fieldId returns false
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

    private boolean onChangeTitle(ObservableField<java.lang.String> ViewModelTitle, int fieldId) {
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

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are copied and cleared under the lock, so a change that arrives during
            // this pass sets its bit again and causes another pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ClubCostumeListViewModel viewModel = this.viewModel;
        android.databinding.ObservableList<ClubFigurePicViewModel> viewModelItems = null;
        me.tatarka.bindingcollectionadapter.BaseItemViewSelector<ClubFigurePicViewModel> viewModelItemBinding = null;
        java.lang.String viewModelTitle = null;
        android.databinding.ObservableField<java.lang.String> viewModelTitle1 = null;

        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd is 0x1, 0x4 and 0x8 combined, so the list is re-read when it changed, when the
            // model was replaced, or on invalidation. A title-only change (0x2) skips this branch.
            if ((dirtyFlags & 0xdL) != 0) {

                if (viewModel != null) {
                    viewModelItems = viewModel.costumes;
                    viewModelItemBinding = viewModel.costumeItemBinding;
                }
                // Moves the list listener to the current list, or drops it when the model or its
                // list is null.
                updateRegistration(0, viewModelItems);
            }
            // Example: a title-only change leaves dirtyFlags at 0x2. That value matches 0xe but
            // not 0xd, so only the title is re-read and set, and the adapter is left alone.
            if ((dirtyFlags & 0xeL) != 0) {

                if (viewModel != null) {
                    viewModelTitle1 = viewModel.title;
                }
                updateRegistration(1, viewModelTitle1);


                if (viewModelTitle1 != null) {
                    viewModelTitle = viewModelTitle1.get();
                }
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, viewModelTitle);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // Runs only on full invalidation, so a model swap keeps the existing grid layout
            // manager with span count 4.
            me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapters.setLayoutManager(this.recyclerView, me.tatarka.bindingcollectionadapter.LayoutManagers.grid(4));
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // Rebuilds the adapter from the current item binding and list, with no custom factory,
            // item ids or view-holder factory.
            me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapters.setAdapter(this.recyclerView, me.tatarka.bindingcollectionadapter.ItemViewArg.of(viewModelItemBinding), viewModelItems, (me.tatarka.bindingcollectionadapter.factories.BindingRecyclerViewAdapterFactory) null, (me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapter.ItemIds) null, (me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapter.ViewHolderFactory) null, false);
        }
    }

}

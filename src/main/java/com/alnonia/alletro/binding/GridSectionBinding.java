/*
 * Binds a HonorViewModel to a section made of a text label and a grid of child rows. The label
 * follows the observable year, and the grid follows the observable entries list, drawn with the
 * model's entryItemBinding. Dirty bits are 0x1 for the entries list, 0x2 for year, 0x4 for a new
 * view model and 0x8 for a full refresh. executeBindings uses mask 0xd for the grid and 0xe for
 * the label, so a change to one source does not redraw the other view.
 */
package com.alnonia.alletro.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ObservableList;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alnonia.alletro.BR;
import com.alnonia.alletro.viewmodel.common.adapter.LinearLayoutBinder;
import com.alnonia.alletro.viewmodel.matchclub.HonorDataViewModel;
import com.alnonia.alletro.viewmodel.matchclub.HonorViewModel;
import com.alnonia.alletro.widget.speciallinearlayout.LinearLayoutToGridView;

import me.tatarka.bindingcollectionadapter.ItemViewArg;
import me.tatarka.bindingcollectionadapter.BaseItemViewSelector;

public class GridSectionBinding extends android.databinding.ViewDataBinding {
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = null;
    }

    private final LinearLayoutToGridView gridView;
    private final TextView titleView;
    private final LinearLayout rootLayout;

    private HonorViewModel viewModel;

    /**
     * All bits are set (-1) until the constructor's invalidateAll sets 0x8.
     */
    private long dirtyFlags = -1;

    public GridSectionBinding(DataBindingComponent bindingComponent, View view) {
        // Two observable slots are used: 0 for the entries list and 1 for year. mapBindings then
        // collects three views at indices 0 to 2.
        super(bindingComponent, view, 2);
        final Object[] bindings = mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleView = (TextView) bindings[1];
        this.titleView.setTag(null);
        this.gridView = (LinearLayoutToGridView) bindings[2];
        this.gridView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // 0x8 matches both 0xd and 0xe, so the first pass fills both the label and the grid.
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
        // Only id 30 is accepted; any other id returns false without storing.
        if (30 == variableId) {
            setViewModel((com.alnonia.alletro.viewmodel.matchclub.HonorViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(com.alnonia.alletro.viewmodel.matchclub.HonorViewModel ViewModel) {
        // The model is stored before the bit is set and the rebind requested, so the pass that
        // follows reads it. A null model makes that pass set a null label and hand null entries to
        // the grid binder.
        this.viewModel = ViewModel;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Slot 0 is the list registered from viewModel.entries, and slot 1 is
                // viewModel.year.
                return onChangeItems((android.databinding.ObservableList<com.alnonia.alletro.viewmodel.matchclub.HonorDataViewModel>) object, fieldId);
            case 1:
                return onChangeViewModelYear((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeItems(android.databinding.ObservableList<com.alnonia.alletro.viewmodel.matchclub.HonorDataViewModel> ViewModelItems, int fieldId) {
        switch (fieldId) {
            // Only BR._all marks the list dirty; other field ids return false.
            case BR._all: {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelYear(android.databinding.ObservableField<java.lang.String> viewModelYear, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                    dirtyFlags |= 0x2L;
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
            // Flags are copied and zeroed under the lock, so a change made during the pass is kept
            // for the next one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // The model is read once, so the whole pass works on one instance even if setViewModel
        // runs meanwhile.
        HonorViewModel viewModel = this.viewModel;
        java.lang.String ViewModelTitleViewModelYear = null;
        BaseItemViewSelector<HonorDataViewModel> ViewModelEntryItemBinding = null;
        ObservableList<HonorDataViewModel> ViewModelEntries = null;
        ObservableField<String> ViewModelYear = null;

        if ((dirtyFlags & 0xfL) != 0) {


            // Grid path, run for bits 0x1, 0x4 or 0x8. entryItemBinding is read here but never
            // registered, so it is picked up again only on a list change, a new model or
            // invalidateAll.
            if ((dirtyFlags & 0xdL) != 0) {

                if (viewModel != null) {
                    // read viewModel.entries
                    ViewModelEntries = viewModel.entries;
                    // read viewModel.entryItemBinding
                    ViewModelEntryItemBinding = viewModel.entryItemBinding;
                }
                // Listens on the current entries list; a change to it comes back through
                // onFieldChange slot 0 and sets 0x1.
                updateRegistration(0, ViewModelEntries);
            }
            // Label path, run for bits 0x2, 0x4 or 0x8. For example, a year change sets 0x2, which
            // matches 0xe but not 0xd, so the grid is left alone.
            if ((dirtyFlags & 0xeL) != 0) {

                if (viewModel != null) {
                    // read viewModel.year
                    ViewModelYear = viewModel.year;
                }
                updateRegistration(1, ViewModelYear);

                if (ViewModelYear != null) {
                    // read viewModel.year.get()
                    ViewModelTitleViewModelYear = ViewModelYear.get();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0xeL) != 0) {
            // Uses the same mask as the read above, so the label is only written in passes that
            // fetched the year.
            TextViewBindingAdapter.setText(this.titleView, ViewModelTitleViewModelYear);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // Rebuilds the grid children from the entries list, using the item layout chosen
            // through entryItemBinding; the last argument is a fixed 2.
            LinearLayoutBinder.bindItemsInGrid(this.gridView, me.tatarka.bindingcollectionadapter.ItemViewArg.of(ViewModelEntryItemBinding), ViewModelEntries, 2);
        }
    }
}

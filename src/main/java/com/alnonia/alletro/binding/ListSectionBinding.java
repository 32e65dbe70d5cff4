/*
 * Binds a ClubHistoryEvent to a section holding a divider, a title label and a list of child rows.
 * Three observable sources are watched: the items list in slot 0, year in slot 1 and the expanded
 * flag in slot 2, with dirty bits 0x1, 0x2 and 0x4. Two more bits cover the rest: 0x8 for a new
 * view model and 0x10 for a full refresh. Each mask in executeBindings is one source bit ORed with
 * 0x18. As a result, the list, the label and the divider are each refreshed only by their own
 * source, or by a model swap or full refresh.
 */
package com.alnonia.alletro.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableList;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alnonia.alletro.BR;
import com.alnonia.alletro.viewmodel.common.adapter.LinearLayoutBinder;
import com.alnonia.alletro.viewmodel.matchclub.ClubHistoryEvent;
import com.alnonia.alletro.viewmodel.matchclub.ClubHistoryItem;
import com.alnonia.alletro.widget.speciallinearlayout.LinearLayoutToListView;

import me.tatarka.bindingcollectionadapter.ItemViewArg;
import me.tatarka.bindingcollectionadapter.BaseItemViewSelector;

public class ListSectionBinding extends android.databinding.ViewDataBinding {
    /**
     * There are no includes and no id lookups, so all four views are found by binding tag.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    private final LinearLayout rootLayout;
    private final View dividerView;
    private final TextView titleView;
    private final LinearLayoutToListView listView;
    static {
        sViewsWithIds = null;
    }
    private ClubHistoryEvent viewModel;
    /**
     * All bits are set (-1) until invalidateAll in the constructor sets 0x10.
     */
    private long dirtyFlags = -1;
    public ListSectionBinding(DataBindingComponent bindingComponent, View view) {
        // Three observable slots cover items, year and expanded; mapBindings collects four views
        // at indices 0 to 3.
        super(bindingComponent, view, 3);
        final Object[] bindings = mapBindings(bindingComponent, view, 4, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.dividerView = (View) bindings[1];
        this.dividerView.setTag(null);
        this.titleView = (TextView) bindings[2];
        this.titleView.setTag(null);
        this.listView = (LinearLayoutToListView) bindings[3];
        this.listView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // 0x10 is in every mask (0x19, 0x1a, 0x1c), so the next pass sets all three views.
            dirtyFlags = 0x10L;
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
        // Any id other than 30 returns false and leaves the model unchanged.
        if (30 == variableId) {
            setViewModel((com.alnonia.alletro.viewmodel.matchclub.ClubHistoryEvent) variable);
        } else {
            variableSet = false;
        }
        return variableSet;

    }

    public void setViewModel(com.alnonia.alletro.viewmodel.matchclub.ClubHistoryEvent ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            // 0x8 reaches all three masks, so a new model refreshes the divider, the label and the
            // list together.
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot ids match the updateRegistration calls in executeBindings: 0 for items, 1 for year
        // and 2 for expanded.
        switch (localFieldId) {
            case 0:
                return onChangeItems((android.databinding.ObservableList<com.alnonia.alletro.viewmodel.matchclub.ClubHistoryItem>) object, fieldId);
            case 1:
                return onChangeViewModelYear((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2:
                return onChangeViewModelExpanded((android.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }

    private boolean onChangeItems(android.databinding.ObservableList<com.alnonia.alletro.viewmodel.matchclub.ClubHistoryItem> ViewModelItems, int fieldId) {
        switch (fieldId) {
            // Only BR._all counts as a change; other field ids return false and leave the flags
            // unchanged.
            case BR._all:
                {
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
            case BR._all:
                {
                    synchronized (this) {
                        dirtyFlags |= 0x2L;
                    }
                    return true;
                }
        }
        return false;
    }

    private boolean onChangeViewModelExpanded(android.databinding.ObservableBoolean viewModelExpanded, int fieldId) {
        switch (fieldId) {
            // Marks only the divider for refresh, since 0x4 appears in mask 0x1c alone.
            case BR._all:
                {
                    synchronized (this) {
                        dirtyFlags |= 0x4L;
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
            // Taking and clearing the flags under the lock keeps any change made during the pass
            // for a later pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Reading the model once keeps the whole pass on one instance.
        ClubHistoryEvent viewModel = this.viewModel;
        java.lang.String ViewModelTitleViewModelYear = null;
        BaseItemViewSelector<ClubHistoryItem> ViewModelItemBinding = null;
        android.databinding.ObservableBoolean ViewModelExpanded = null;
        int ViewModelExpandedViewVISIBLEViewGONE = 0;
        ObservableList<ClubHistoryItem> ViewModelItems = null;
        ObservableField<String> ViewModelYear = null;
        if ((dirtyFlags & 0x1fL) != 0) {
            // List path, run for bits 0x1, 0x8 or 0x10. itemBinding is read together with items
            // but has no listener of its own.
            if ((dirtyFlags & 0x19L) != 0) {
                if (viewModel != null) {
                    // read viewModel.items
                    ViewModelItems = viewModel.items;
                    // read viewModel.itemBinding
                    ViewModelItemBinding = viewModel.itemBinding;
                }
                // A null list, as with a null model, clears the listener held in slot 0.
                updateRegistration(0, ViewModelItems);
            }
            // Label path, run for bits 0x2, 0x8 or 0x10; a null model or field leaves the label
            // text null.
            if ((dirtyFlags & 0x1aL) != 0) {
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
            // Divider path, run for bits 0x4, 0x8 or 0x10. With a null model or a null expanded
            // field, the flag stays false and the divider resolves to View.GONE.
            if ((dirtyFlags & 0x1cL) != 0) {
                if (viewModel != null) {
                    // read viewModel.expanded
                    ViewModelExpanded = viewModel.expanded;
                }
                // Listening on the flag means a toggle sets 0x4, which matches 0x1c but not 0x19
                // or 0x1a, so only the divider visibility is redone.
                updateRegistration(2, ViewModelExpanded);
                boolean ViewModelExpandedGet = false;

                if (ViewModelExpanded != null) {
                    // read viewModel.expanded.get()
                    ViewModelExpandedGet = ViewModelExpanded.get();
                }
                if ((dirtyFlags & 0x1cL) != 0) {
                    if (ViewModelExpandedGet) {
                        dirtyFlags |= 0x40L;
                    } else {
                        dirtyFlags |= 0x20L;
                    }
                }

                // the divider is shown only while expanded
                ViewModelExpandedViewVISIBLEViewGONE = ViewModelExpandedGet? View.VISIBLE : View.GONE;
            }
        }
        // batch finished
        if ((dirtyFlags & 0x1cL) != 0) {
            // Uses the same mask as the computation above. Without that match, the initial 0 in
            // the visibility local could reach the view in a pass that never read the flag.
            this.dividerView.setVisibility(ViewModelExpandedViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            TextViewBindingAdapter.setText(this.titleView, ViewModelTitleViewModelYear);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // Rebuilds the list children from items, using the layout picked through itemBinding.
            LinearLayoutBinder.bindItems(this.listView, me.tatarka.bindingcollectionadapter.ItemViewArg.of(ViewModelItemBinding), ViewModelItems);
        }
    }
}

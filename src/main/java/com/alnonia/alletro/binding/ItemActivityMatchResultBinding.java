/*
 * Binds a MatchResultViewModel into a linear layout holding a match-name text, a date text and a
 * LinearLayoutToListView of schedules. The view model setter and the change callbacks on its three
 * observables set bits in dirtyFlags and request a rebind. executeBindings takes and clears those
 * bits under the lock, re-reads only the members they select, re-registers listeners and writes
 * the values into the views. The schedule list goes to LinearLayoutBinder together with the view
 * model's item view selector.
 */
package com.alnonia.alletro.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ObservableList;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alnonia.alletro.BR;
import com.alnonia.alletro.widget.speciallinearlayout.LinearLayoutToListView;
import com.alnonia.alletro.viewmodel.common.adapter.LinearLayoutBinder;
import com.alnonia.alletro.viewmodel.detail.item.MatchResultViewModel;
import com.alnonia.alletro.viewmodel.detail.item.ScheduleViewModel;

import me.tatarka.bindingcollectionadapter.ItemViewArg;

public class ItemActivityMatchResultBinding extends ViewDataBinding {

    private MatchResultViewModel viewModel;
    // bits: 0x1 schedules, 0x2 date text, 0x4 match name, 0x8 view model, 0x10 everything
    private long dirtyFlags = -1L;
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final LinearLayout rootLayout;
    private final TextView matchNameText;
    private final TextView dateText;
    private final LinearLayoutToListView scheduleListView;

    public ItemActivityMatchResultBinding(DataBindingComponent bindingComponent, View root) {
        // Three listener slots: 0 for schedules, 1 for date text and 2 for match name, the ids
        // used by onFieldChange and updateRegistration.
        super(bindingComponent, root, 3);
        // With no id table, the four views are found through their layout tags, which are cleared
        // afterwards.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.matchNameText = (TextView) bindings[1];
        this.matchNameText.setTag(null);
        this.dateText = (TextView) bindings[2];
        this.dateText.setTag(null);
        this.scheduleListView = (LinearLayoutToListView) bindings[3];
        this.scheduleListView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // 0x10 is in every group mask, so the first pass reads and writes all three values.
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
        // Only variable id 30 is accepted, the same id setViewModel announces.
        if (30 == variableId) {
            setViewModel((MatchResultViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(MatchResultViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // 0x8 also appears in every mask, so a new view model refreshes all three views.
            dirtyFlags |= 8L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 1 is the date text and slot 2 the match name, so slot 1 dispatches to the date
        // handler even though the match-name handler is declared first.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelSchedules((ObservableList<ScheduleViewModel>) object, fieldId);
            case 1 :
                return onChangeViewModelDateText((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeViewModelMatchName((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelSchedules(ObservableList<ScheduleViewModel> ViewModelSchedules, int fieldId) {
        // Only a whole-object notification marks data dirty; any other fieldId is ignored and
        // returns false. The same holds in the two handlers below.
        if (fieldId == BR._all) {
            synchronized (this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMatchName(ObservableField<String> ViewModelMatchName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDateText(ObservableField<String> ViewModelDateText, int fieldId) {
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
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Clearing inside the same lock keeps a change that arrives mid-pass pending for the
            // next pass.
            this.dirtyFlags = 0;
        }
        java.lang.String viewModelMatchNameGet = null;
        java.lang.String viewModelDateTextGet = null;
        ObservableList<ScheduleViewModel> viewModelSchedules = null;
        me.tatarka.bindingcollectionadapter.BaseItemViewSelector<ScheduleViewModel> viewModelScheduleItemView = null;
        MatchResultViewModel viewModel = this.viewModel;
        android.databinding.ObservableField<java.lang.String> viewModelMatchName = null;
        android.databinding.ObservableField<java.lang.String> viewModelDateText = null;

        // Example: a match-name change sets 0x4. 0x4 & 0x1c is nonzero, while 0x4 & 0x19 and 0x4 &
        // 0x1a are zero, so only the name is read and only matchNameText is written.
        if ((dirtyFlags & 0x1fL) != 0) {
            if ((dirtyFlags & 0x19L) != 0) {
                if (viewModel != null) {
                    viewModelSchedules = viewModel.schedules;
                    viewModelScheduleItemView = viewModel.scheduleItemView;
                }
                // Runs even with a null view model, re-pointing slot 0 at null so an old schedule
                // list stops reporting here.
                updateRegistration(0, viewModelSchedules);
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                if (viewModel != null) {
                    viewModelDateText = viewModel.dateText;
                }
                updateRegistration(1, viewModelDateText);
                if (viewModelDateText != null) {
                    viewModelDateTextGet = viewModelDateText.get();
                }
            }
            if ((dirtyFlags & 0x1cL) != 0) {
                if (viewModel != null) {
                    viewModelMatchName = viewModel.matchName;
                }
                updateRegistration(2, viewModelMatchName);
                if (viewModelMatchName != null) {
                    viewModelMatchNameGet = viewModelMatchName.get();
                }
            }
        }
            // Writes happen after all reads, each under the same mask as its read, so a null view
            // model writes null texts.
            if ((dirtyFlags & 0x1cL) != 0) {
                android.databinding.adapters.TextViewBindingAdapter.setText(this.matchNameText, viewModelMatchNameGet);
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                android.databinding.adapters.TextViewBindingAdapter.setText(this.dateText, viewModelDateTextGet);
            }
            if ((dirtyFlags & 0x19L) != 0) {
                // The selector and the list are both null when there is no view model.
                LinearLayoutBinder.bindItems(scheduleListView, me.tatarka.bindingcollectionadapter.ItemViewArg.of(viewModelScheduleItemView), viewModelSchedules);
        }
    }
}

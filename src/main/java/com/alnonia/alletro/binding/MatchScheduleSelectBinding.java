/*
 * Binds a ScheduleSelectViewModel to a schedule selection screen made of a grid of club items, a
 * year wheel and a month wheel, plus layouts whose visibility follows the view model. setViewModel
 * and the four observable callbacks only set bits in dirtyFlags and request a rebind.
 * executeBindings later snapshots and clears the mask, reads only the view model members tied to
 * set bits, re-registers listeners on the observables it reads, and updates the matching views.
 * Bits 0x1 to 0x8 mark the club list, matchWheel, visible and yearWheel observables, 0x10 a
 * replaced view model and 0x20 a full invalidate.
 */
package com.alnonia.alletro.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.mvvm.binding.command.Command;
import com.alnonia.alletro.BR;
import com.alnonia.alletro.R;
import com.alnonia.alletro.viewmodel.base.BaseViewModel;
import com.alnonia.alletro.viewmodel.common.adapter.LinearLayoutBinder;
import com.alnonia.alletro.viewmodel.binding.wheel.WheelBindings;
import com.alnonia.alletro.viewmodel.match.select.ScheduleSelectViewModel;
import com.alnonia.alletro.widget.MyTitleBar;
import com.alnonia.alletro.widget.speciallinearlayout.LinearLayoutToGridView;
import com.alnonia.alletro.widget.wheel.WheelView;
import com.alnonia.alletro.widget.wheel.adapter.ListWheelAdapter;
import com.alnonia.alletro.widget.wheel.adapter.WheelViewAdapter;

public class MatchScheduleSelectBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only slots 6 and 7 are resolved by id; slots 0 to 5 have no entry here.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.matchScheduleSelectTitleBar, 6);
        sViewsWithIds.put(R.id.rl_select_club, 7);
    }

    public final LinearLayoutToGridView clubGrid;
    public final MyTitleBar titleBar;
    public final RelativeLayout selectLayout;
    public final WheelView yearWheel;
    public final WheelView monthWheel;
    private final LinearLayout yearLayout;
    private final LinearLayout monthLayout;
    private final RelativeLayout wheelLayout;
    private ScheduleSelectViewModel viewModel;

    /**
     * Starts with all bits set; the constructor's invalidateAll replaces that with 0x20.
     */
    private long dirtyFlags = -1L;

    public MatchScheduleSelectBinding(final DataBindingComponent bindingComponent,
                                      final View root) {
        // 4 is the number of observable slots that onFieldChange dispatches on, indexes 0 to 3.
        super(bindingComponent, root, 4);
        // 8 views in total, filling slots 0 to 7.
        final Object[] bindings = mapBindings(bindingComponent, root, 8,
                sIncludes, sViewsWithIds);
        this.clubGrid = (LinearLayoutToGridView) bindings[5];
        this.clubGrid.setTag(null);
        this.titleBar = (MyTitleBar) bindings[6];
        this.yearLayout = (LinearLayout) bindings[0];
        this.yearLayout.setTag(null);
        this.monthLayout = (LinearLayout) bindings[3];
        this.monthLayout.setTag(null);
        this.wheelLayout = (RelativeLayout) bindings[4];
        this.wheelLayout.setTag(null);
        this.selectLayout = (RelativeLayout) bindings[7];
        this.yearWheel = (WheelView) bindings[2];
        this.yearWheel.setTag(null);
        this.monthWheel = (WheelView) bindings[1];
        this.monthWheel.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // 0x20 alone refreshes everything, because every mask tested in executeBindings (0x31,
            // 0x32, 0x30, 0x34, 0x38) includes it.
            dirtyFlags = 0x20L;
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
    public boolean setVariable(int variableId,
                               Object variable) {
        boolean variableSet = true;
        // 30 is the only accepted id, the same id setViewModel announces through
        // notifyPropertyChanged; any other id returns false and changes nothing.
        if (30 == variableId) {
            setViewModel((ScheduleSelectViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * A new view model sets 0x10, which every group in executeBindings also tests, so all members
     * are re-read from it; with null, the grid, wheels and commands receive null and the month and
     * wheel layouts go GONE.
     */
    public void setViewModel(final ScheduleSelectViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            // Set under the same lock that executeBindings uses to read and clear the mask.
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration in executeBindings: 0 club list, 1
        // matchWheel, 2 visible, 3 yearWheel.
        switch (localFieldId) {
            case 0:
                return onChangeClubList((ObservableArrayList<BaseViewModel>) object, fieldId);
            case 1:
                return onChangeMatchWheel((ObservableField<ListWheelAdapter>) object, fieldId);
            case 2:
                return onChangeVisible((ObservableField<Boolean>) object, fieldId);
            case 3:
                return onChangeYearWheel((ObservableField<ListWheelAdapter>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeClubList(ObservableArrayList<BaseViewModel> ClubList, int fieldId) {
        // Only a BR._all change marks the list dirty; returning true makes the base class schedule
        // a rebind, while any other field id is ignored.
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeMatchWheel(ObservableField<ListWheelAdapter> matchWheel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Sets 0x4, which re-evaluates the shared visibility of the month and wheel layouts.
     */
    private boolean onChangeVisible(ObservableField<Boolean> Visible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeYearWheel(ObservableField<ListWheelAdapter> yearWheel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int visibleJavaLangObjectNull = 0;
        WheelViewAdapter yearWheelJavaLangObjectNull = null;
        Command<WheelBindings.WheelScrollEvent> monthSelectCommand = null;
        WheelViewAdapter monthWheelJavaLangObjectNull = null;
        me.tatarka.bindingcollectionadapter.BaseItemViewSelector<BaseViewModel> clubItemItemBinding = null;
        ObservableArrayList<BaseViewModel> clubListJavaLangObjectNull = null;
        Command<WheelBindings.WheelScrollEvent> yearSelectCommand = null;
        ScheduleSelectViewModel viewModel = this.viewModel;
        ObservableField<ListWheelAdapter> yearWheelJavaLang = null;
        ObservableField<Boolean> visibleJavaLang = null;
        ObservableField<ListWheelAdapter> monthWheelJavaLang = null;

        // 0x3f covers every update bit; when none is set, no view model member is read.
        if ((dirtyFlags & 0x3fL) != 0) {

            // 0x31 combines a club list change (0x1), a new view model (0x10) and a full
            // invalidate (0x20).
            if ((dirtyFlags & 0x31L) != 0) {

                if (viewModel != null) {
                    // read viewModel.items
                    clubListJavaLangObjectNull = viewModel.items;
                    // read viewModel.itemBinding
                    clubItemItemBinding = viewModel.itemBinding;
                }
                // Re-registering slot 0 moves the listener to the current list, or drops it when
                // the list is null, so later list changes reach onChangeClubList.
                updateRegistration(0, clubListJavaLangObjectNull);
            }
            if ((dirtyFlags & 0x32L) != 0) {

                if (viewModel != null) {
                    // read viewModel.matchWheel
                    monthWheelJavaLang = viewModel.matchWheel;
                }
                updateRegistration(1, monthWheelJavaLang);
                if (monthWheelJavaLang != null) {
                    // read viewModel.matchWheel.get()
                    monthWheelJavaLangObjectNull = monthWheelJavaLang.get();
                }
            }
            if ((dirtyFlags & 0x30L) != 0) {

                // The commands are plain fields rather than observables, so they are re-read only
                // when the view model is replaced or everything is invalidated (0x30).
                if (viewModel != null) {
                    // read viewModel.yearSelectCommand
                    monthSelectCommand = viewModel.yearSelectCommand;
                    // read viewModel.matchSelectCommand
                    yearSelectCommand = viewModel.matchSelectCommand;
                }
            }
            if ((dirtyFlags & 0x34L) != 0) {

                if (viewModel != null) {
                    // read viewModel.visible
                    visibleJavaLang = viewModel.visible;
                }
                updateRegistration(2, visibleJavaLang);
                // read viewModel.visible.get()
                boolean visibleJavaLangGet = safeUnbox(visibleJavaLang != null ? visibleJavaLang.get() : null);
                // Bits 0x80 and 0x40 record which branch was taken, on the local copy only.
                if ((dirtyFlags & 0x34L) != 0) {
                    if (visibleJavaLangGet) {
                        dirtyFlags |= 0x80L;
                    } else {
                        dirtyFlags |= 0x40L;
                    }
                }
                // read viewModel.visible.get() ? View.VISIBLE : View.GONE
                visibleJavaLangObjectNull = visibleJavaLangGet ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x38L) != 0) {

                if (viewModel != null) {
                    // read viewModel.yearWheel
                    yearWheelJavaLang = viewModel.yearWheel;
                }
                // Slot 3 follows the yearWheel observable, so setting a new adapter into it raises
                // 0x8.
                updateRegistration(3, yearWheelJavaLang);
                if (yearWheelJavaLang != null) {
                    // read viewModel.yearWheel.get()
                    yearWheelJavaLangObjectNull = yearWheelJavaLang.get();
                }
            }
        }
        if ((dirtyFlags & 0x31L) != 0) {
            // Runs on the same bits that read the list and its item binding, so both arguments
            // come from the same view model.
            LinearLayoutBinder.bindItemsInGrid(this.clubGrid, me.tatarka.bindingcollectionadapter.ItemViewArg.of(clubItemItemBinding), clubListJavaLangObjectNull, 4);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            // Both layouts share the one visibility value derived from visible.
            this.monthLayout.setVisibility(visibleJavaLangObjectNull);
            this.wheelLayout.setVisibility(visibleJavaLangObjectNull);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            this.yearWheel.setViewAdapter(yearWheelJavaLangObjectNull);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            // The year wheel receives the command read from viewModel.yearSelectCommand and the
            // month wheel the one read from viewModel.matchSelectCommand.
            WheelBindings.bindScrollListener(this.yearWheel, monthSelectCommand);
            WheelBindings.bindScrollListener(this.monthWheel, yearSelectCommand);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            // The month wheel shows the adapter held in viewModel.matchWheel.
            this.monthWheel.setViewAdapter(monthWheelJavaLangObjectNull);
        }
    }
}

/*
 * Binds a SpreadScheduleViewModel to a container screen that includes a tab host layout, whose
 * binding is held as a child and kept in step. executeBindings reads hasWeeks to show or hide the
 * empty layout and passes the current weekPagerViewModel value into the child's setViewModel. It
 * ends each pass by running the child's pending bindings. invalidateAll and hasPendingBindings
 * also act on the child, so a full refresh or a pending check covers both bindings.
 */
package com.alnonia.alletro.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.alnonia.alletro.BR;
import com.alnonia.alletro.R;
import com.alnonia.alletro.viewmodel.match.spread.SpreadScheduleViewModel;
import com.alnonia.alletro.viewmodel.match.MatchEventKeys;

/**
 * Binds SpreadScheduleViewModel and forwards weekPagerViewModel into the included tab host binding. Bits:
 * 0x1 weekPagerViewModel, 0x2 hasWeeks, 0x4 tab host, 0x8 view model replaced, 0x10 full invalidate.
 */
public class TabContainerBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // 4 views in this layout; setIncludes registers layout_tab_host under the view in slot 1,
        // emptyLayout, and gives the included binding slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(1,
                new String[]{"layout_tab_host"},
                new int[]{2},
                new int[]{R.layout.layout_tab_host});
        sViewsWithIds = new SparseIntArray();
        // Only the frame container is resolved by id.
        sViewsWithIds.put(R.id.fl_container, 3);
    }

    public final FrameLayout container;
    public final RecyclerPagerBinding tabHost;
    private final LinearLayout contentLayout;
    private final RelativeLayout emptyLayout;
    private SpreadScheduleViewModel viewModel;

    /**
     * Starts with all bits set; the constructor's invalidateAll replaces it with 0x10.
     */
    private long dirtyFlags = -1L;

    public TabContainerBinding(final DataBindingComponent bindingComponent,
                               final View root) {
        // Three observable slots: 0 weekPagerViewModel, 1 hasWeeks, 2 tab host.
        super(bindingComponent, root, 3);
        // Slots: contentLayout 0, emptyLayout 1, tab host binding 2, container 3.
        final Object[] bindings = mapBindings(bindingComponent, root, 4,
                sIncludes, sViewsWithIds);
        this.container = (FrameLayout) bindings[3];
        this.tabHost = (RecyclerPagerBinding) bindings[2];
        setContainedBinding(this.tabHost);
        this.contentLayout = (LinearLayout) bindings[0];
        this.contentLayout.setTag(null);
        this.emptyLayout = (RelativeLayout) bindings[1];
        this.emptyLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x10L;
        }
        // The child is invalidated too, so a full refresh also rebinds every tab host view, not
        // only the view model set from here.
        tabHost.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the child counts as pending here, because the child only runs through
        // executeBindingsOn at the end of executeBindings.
        if (tabHost.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId,
                               Object variable) {
        boolean variableSet = true;
        // 30 is the only accepted id, the same one setViewModel announces.
        if (30 == variableId) {
            setViewModel((SpreadScheduleViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(final SpreadScheduleViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            // 0x8 is in both the 0x1a and 0x19 masks, so a new view model re-reads hasWeeks and
            // weekPagerViewModel.
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeWeekPagerViewModel((ObservableField<MatchEventKeys>) object, fieldId);
            case 1:
                return onChangeHasWeeks((ObservableBoolean) object, fieldId);
            case 2:
                return onChangeTabHost((RecyclerPagerBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeWeekPagerViewModel(ObservableField<MatchEventKeys> weekPagerViewModel, int fieldId) {
        // A new value in weekPagerViewModel sets 0x1, which only the 0x19 mask contains, so only
        // the child's view model is reset.
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeHasWeeks(ObservableBoolean hasWeeks, int fieldId) {
        // 0x2 is only in the 0x1a mask, so a hasWeeks change only updates emptyLayout's
        // visibility.
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeTabHost(RecyclerPagerBinding TabHost, int fieldId) {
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
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int hasWeeksViewVISIBLEViewGONE = 0;
        SpreadScheduleViewModel viewModel = this.viewModel;
        MatchEventKeys weekPagerViewModelGet = null;
        ObservableBoolean hasWeeks = null;
        ObservableField<MatchEventKeys> weekPagerViewModel = null;
        boolean hasWeeksGet = false;

        // 0x1b covers the bits that need reads from the view model; 0x4 alone skips them and only
        // runs the child bindings at the end.
        if ((dirtyFlags & 0x1bL) != 0) {

            if ((dirtyFlags & 0x1aL) != 0) {

                if (viewModel != null) {
                    // read viewModel.hasWeeks
                    hasWeeks = viewModel.hasWeeks;
                }
                // Slot 1 is re-registered on every re-read so the listener follows the current
                // hasWeeks object, or is dropped when it is null.
                updateRegistration(1, hasWeeks);
                // A null view model or hasWeeks leaves hasWeeksGet false, so emptyLayout becomes
                // GONE.
                if (hasWeeks != null) {
                    // read viewModel.hasWeeks.get()
                    hasWeeksGet = hasWeeks.get();
                }

                // 0x40 and 0x20 are written only to the local copy and record which branch was
                // taken.
                if ((dirtyFlags & 0x1aL) != 0) {
                    if (hasWeeksGet) {
                        dirtyFlags |= 0x40L;
                    } else {
                        dirtyFlags |= 0x20L;
                    }
                }

                // read viewModel.hasWeeks.get() ? View.VISIBLE : View.GONE
                hasWeeksViewVISIBLEViewGONE = hasWeeksGet ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x19L) != 0) {

                if (viewModel != null) {
                    // read viewModel.weekPagerViewModel
                    weekPagerViewModel = viewModel.weekPagerViewModel;
                }
                // Registering slot 0 on the field itself means a new value set into it calls
                // onChangeWeekPagerViewModel.
                updateRegistration(0, weekPagerViewModel);
                if (weekPagerViewModel != null) {
                    // read viewModel.weekPagerViewModel.get()
                    weekPagerViewModelGet = weekPagerViewModel.get();
                }

            }
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // Receives null when viewModel, weekPagerViewModel or its value is null.
            this.tabHost.setViewModel(weekPagerViewModelGet);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            this.emptyLayout.setVisibility(hasWeeksViewVISIBLEViewGONE);
        }
        // Runs on every pass, so child updates pending under the child's own flags are applied
        // even when none of this binding's bits were set.
        executeBindingsOn(this.tabHost);
    }
}

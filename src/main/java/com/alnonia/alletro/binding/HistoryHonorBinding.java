/*
 * Keeps an honor section in step with a ClubHonorListViewModel. The honor items fill a grid-like
 * linear layout, the empty flag shows or hides the whole section, and the hasMore flag with a
 * load-more command drives a second image view. The setter and the three change handlers only set
 * bits in mDirtyFlags and ask for a rebind. executeBindings later takes a snapshot of those bits,
 * re-reads only the parts whose bits are set, moves listeners to the current observables and
 * pushes values to the views. The constructor maps every view before invalidateAll schedules the
 * first full pass.
 */
package com.alnonia.alletro.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableList;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.alnonia.alletro.BR;
import com.alnonia.alletro.R;
import com.alnonia.alletro.viewmodel.matchclub.ClubHonorListViewModel;
import com.alnonia.alletro.viewmodel.matchclub.HonorViewModel;
import com.alnonia.alletro.viewmodel.common.adapter.LinearLayoutBinder;
import com.alnonia.alletro.widget.speciallinearlayout.LinearLayoutToGridView;

import me.tatarka.bindingcollectionadapter.ItemViewArg;

public class HistoryHonorBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the ll_honor id to slot 3 of the bindings array, which the constructor reads into
     * honorLayout; slots 0 to 2 are the bound views without ids.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private final LinearLayout mboundView0;
    private final LinearLayoutToGridView mboundView1;
    private final SimpleDraweeView mboundView2;
    public final LinearLayout honorLayout;
    private ClubHonorListViewModel mHonorViewModel;
    /**
     * Pending work as bits: 0x1 honor list changed, 0x2 empty flag changed, 0x4 hasMore changed,
     * 0x8 view model replaced, 0x10 full refresh; the -1 start is replaced by invalidateAll in the
     * constructor.
     */
    private long mDirtyFlags = -1;

    static {
        sViewsWithIds.put(R.id.ll_honor, 3);
    }

    public HistoryHonorBinding(DataBindingComponent bindingComponent, View root) {
        // The 3 is the number of observable slots tracked, matching local field ids 0, 1 and 2
        // handled in onFieldChange.
        super(bindingComponent, root, 3);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.honorLayout = (LinearLayout) bindings[3];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayoutToGridView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (SimpleDraweeView) bindings[2];
        this.mboundView2.setTag(null);
        
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of OR-ing, because 0x10 is part of every mask tested in
            // executeBindings, so one pass refreshes every view including the click command.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 30 is taken; any other id returns false and leaves the binding
        // untouched.
        if (30 == variableId) {
            setHonorViewModel((ClubHonorListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setHonorViewModel(ClubHonorListViewModel honorViewModel) {
        this.mHonorViewModel = honorViewModel;
        synchronized (this) {
            // Bit 0x8 is in every mask executeBindings tests, so a new view model refreshes the
            // list, both visibilities and the click command on the next pass.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes a change to its handler by the slot the observable was registered in through
        // updateRegistration; an unknown slot returns false and schedules nothing.
        switch (localFieldId) {
        case 0 :
            return onChangeHonorItems((ObservableList<HonorViewModel>) object, fieldId);
        case 1 :
            return onChangeHonorViewModelEmpty((ObservableBoolean) object, fieldId);
        case 2 :
            return onChangeHonorViewModelHasMore((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHonorItems(ObservableList<HonorViewModel> honorItems, int fieldId) {
        // Only a change reported as BR._all sets the bit and returns true; a change carrying any
        // other property id is ignored.
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHonorViewModelEmpty(ObservableBoolean honorViewModelEmpty, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHonorViewModelHasMore(ObservableBoolean honorViewModelHasMore, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and clearing the bits inside the lock means a change arriving while views
            // are updated sets fresh bits for another pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        ClubHonorListViewModel honorViewModel = mHonorViewModel;
        ObservableList<HonorViewModel> honorViewModelHonorItems = null;
        me.tatarka.bindingcollectionadapter.BaseItemViewSelector<HonorViewModel> honorViewModelHonorItemsItemB = null;
        ObservableBoolean honorViewModelEmpty = null;
        boolean honorViewModelEmptyGet = false;
        int honorViewModelEmptyGetVi = 0;
        ObservableBoolean honorViewModelHasMore = null;
        boolean honorViewModelHasMoreGet = false;
        int honorViewModelHasMoreGetVi = 0;
        com.mvvm.binding.command.Command honorViewModelLoadMoreCommand = null;

        // Mask 0x19 is list bit, view model bit and full refresh; for example after
        // setHonorViewModel alone the flags are 0x8, and 0x8 & 0x19 is nonzero, so list and item
        // selector are read again.
        if ((dirtyFlags & 0x19L) != 0) {

                if (honorViewModel != null) {
                    // read honorViewModel.honors
                    honorViewModelHonorItems = honorViewModel.honors;
                    // read honorViewModel.honorItemBinding
                    honorViewModelHonorItemsItemB = honorViewModel.honorItemBinding;
                }
                // Moves slot 0's listener to the list the view model now holds, so a list it no
                // longer holds stops causing rebinds; with a null view model the slot observes
                // nothing.
                updateRegistration(0, honorViewModelHonorItems);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

                if (honorViewModel != null) {
                    // read honorViewModel.empty
                    honorViewModelEmpty = honorViewModel.empty;
                }
                updateRegistration(1, honorViewModelEmpty);


                // With a null view model or null flag the value stays false, so the negation below
                // yields VISIBLE.
                if (honorViewModelEmpty != null) {
                    // read honorViewModel.empty.get()
                    honorViewModelEmptyGet = honorViewModelEmpty.get();
                }
            if((dirtyFlags & 0x1aL) != 0) {
                if(honorViewModelEmptyGet) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
            // read !honorViewModel.empty.get()
            honorViewModelEmptyGet = !honorViewModelEmptyGet;
                if(honorViewModelEmptyGet) {
                    honorViewModelEmptyGetVi = View.VISIBLE;
                }
                else {
                    honorViewModelEmptyGetVi = View.GONE;
                }
        }
        // Mask 0x1c; when only hasMore changes the flags are 0x4, so this block and the final
        // visibility update run while the list and command blocks are skipped.
        if ((dirtyFlags & 0x1cL) != 0) {

                if (honorViewModel != null) {
                    // read honorViewModel.hasMore
                    honorViewModelHasMore = honorViewModel.hasMore;
                }
                updateRegistration(2, honorViewModelHasMore);


                if (honorViewModelHasMore != null) {
                    // read honorViewModel.hasMore.get()
                    honorViewModelHasMoreGet = honorViewModelHasMore.get();
                }
            if((dirtyFlags & 0x1cL) != 0) {
                if(honorViewModelHasMoreGet) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
                // The load-more view shows only when hasMore reads true; a missing view model or
                // flag hides it.
                if(honorViewModelHasMoreGet) {
                    honorViewModelHasMoreGetVi = View.VISIBLE;
                }
                else {
                    honorViewModelHasMoreGetVi = View.GONE;
                }
        }
        // loadMoreCommand has no listener, so it is re-read only when the view model is replaced
        // or a full refresh runs.
        if ((dirtyFlags & 0x18L) != 0) {

                if (honorViewModel != null) {
                    // read honorViewModel.loadMoreCommand
                    honorViewModelLoadMoreCommand = honorViewModel.loadMoreCommand;
                }
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            this.mboundView0.setVisibility(honorViewModelEmptyGetVi);
        }
        if ((dirtyFlags & 0x19L) != 0) {

                // Rebinds the grid with the current item selector and list; both are null when the
                // view model is null.
                LinearLayoutBinder.bindItems(this.mboundView1, me.tatarka.bindingcollectionadapter.ItemViewArg.of(honorViewModelHonorItemsItemB), honorViewModelHonorItems);
        }
        if ((dirtyFlags & 0x18L) != 0) {

                // The load-more command becomes the click action of the same view whose visibility
                // follows hasMore.
                com.mvvm.binding.adapter.view.ViewBindingAdapters.setClickCommand(this.mboundView2, honorViewModelLoadMoreCommand);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            this.mboundView2.setVisibility(honorViewModelHasMoreGetVi);
        }
    }
}

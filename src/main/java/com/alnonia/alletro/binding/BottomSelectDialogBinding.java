/*
 * Binds a bottom-dialog layout to a BottomDialogViewModel. The layout has a horizontal
 * RecyclerView fed from the view model's item list, a first row shown only while hasShare is true,
 * three rows that run share commands on click, and an included item layout that displays
 * selectedItem. Setting the view model, or a change in one of its three observed fields, sets bits
 * in dirtyFlags and requests a rebind. executeBindings later takes and clears those bits under the
 * object lock and refreshes only the views whose masks they hit. The included binding is
 * invalidated, polled and executed together with this one, so both update in the same pass.
 */
package com.alnonia.alletro.binding;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.alnonia.alletro.BR;

public class BottomSelectDialogBinding extends android.databinding.ViewDataBinding  {

    private static final android.util.SparseIntArray sViewsWithIds;
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    static {
        // Seven binding slots: indices 0 to 5 hold this layout's own views and index 6 holds the
        // included item layout, as the constructor's casts show.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(7);
        // The root, slot 0, contains one include of layout item_bottom_select_dialog, which is
        // stored at slot 6 and read by the constructor as a TopicItemBinding.
        sIncludes.setIncludes(0, new String[] {"item_bottom_select_dialog"}, new int[] {6}, new int[] {com.alnonia.alletro.R.layout.item_bottom_select_dialog});
        // No extra views are mapped by id, so the slots are filled only by tagged views and the
        // include.
        sViewsWithIds = null;
    }
    // views
    private final android.widget.LinearLayout mRootLayout;
    /**
     * Binding of the included layout; it receives selectedItem.get() and has its own pending
     * bindings run at the end of each pass here.
     */
    private final com.alnonia.alletro.binding.TopicItemBinding mIncludedItem;
    private final android.widget.LinearLayout mRowOne;
    private final android.widget.LinearLayout mRowTwo;
    private final android.widget.LinearLayout mRowThree;
    private final android.widget.LinearLayout mRowFour;
    private final android.support.v7.widget.RecyclerView mRecyclerView;
    // variables
    private com.alnonia.alletro.viewmodel.BottomDialogViewModel mViewModel;

    public BottomSelectDialogBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 3 is the number of observable slots: 0 items, 1 hasShare and 2 selectedItem, the
        // same numbers used by updateRegistration and onFieldChange.
        super(bindingComponent, root, 3);
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.mRootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that mapBindings used to locate this view; the same is done for each
        // bound view below.
        this.mRootLayout.setTag(null);
        this.mIncludedItem = (com.alnonia.alletro.binding.TopicItemBinding) bindings[6];
        setContainedBinding(this.mIncludedItem);
        this.mRowOne = (android.widget.LinearLayout) bindings[1];
        this.mRowOne.setTag(null);
        this.mRowTwo = (android.widget.LinearLayout) bindings[2];
        this.mRowTwo.setTag(null);
        this.mRowThree = (android.widget.LinearLayout) bindings[3];
        this.mRowThree.setTag(null);
        this.mRowFour = (android.widget.LinearLayout) bindings[4];
        this.mRowFour.setTag(null);
        this.mRecyclerView = (android.support.v7.widget.RecyclerView) bindings[5];
        this.mRecyclerView.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first pass also sets the layout manager, which no other
        // bit triggers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment, not OR: any pending bits are replaced by the invalidate-all bit 0x10,
            // which every mask checked in executeBindings includes.
            dirtyFlags = 0x10L;
        }
        // The include keeps its own flags, so it must be invalidated separately to refresh in the
        // same pass.
        mIncludedItem.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including the all-ones starting value, counts as pending, and so does
            // pending work in the include.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (mIncludedItem.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 30 is the view model's variable id, the same one passed to notifyPropertyChanged; any
        // other id is rejected with false and nothing is stored.
        if (30 == variableId) {
            setViewModel((com.alnonia.alletro.viewmodel.BottomDialogViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(com.alnonia.alletro.viewmodel.BottomDialogViewModel ViewModel) {
        // The view model is stored before the bit is set, so the pass started by requestRebind
        // reads the new value. Bit 0x8 hits every mask except the layout-manager one, so a new
        // view model refreshes all other views.
        this.mViewModel = ViewModel;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the updateRegistration calls in executeBindings; an unknown slot
        // returns false and requests nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelItems((android.databinding.ObservableArrayList<com.alnonia.alletro.viewmodel.base.BaseViewModel>) object, fieldId);
            case 1 :
                return onChangeViewModelHasShare((android.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeViewModelSelectedItem((android.databinding.ObservableField<com.alnonia.alletro.viewmodel.BottomDialogItemViewModel>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelItems(android.databinding.ObservableArrayList<com.alnonia.alletro.viewmodel.base.BaseViewModel> ViewModelItems, int fieldId) {
        // Only a whole-value notification (BR._all) marks the list dirty and returns true to
        // request a rebind; any other field id is ignored.
        if (fieldId == BR._all) {
            synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                    return true;
                }
        return false;
    }
    private boolean onChangeViewModelHasShare(android.databinding.ObservableBoolean ViewModelHasShare, int fieldId) {
        // Same rule as for the list: only BR._all sets bit 0x2.
        if (fieldId == BR._all) {
            synchronized (this) {
                    dirtyFlags |= 0x2L;
                }
                    return true;
                }
        return false;
    }
    private boolean onChangeViewModelSelectedItem(android.databinding.ObservableField<com.alnonia.alletro.viewmodel.BottomDialogItemViewModel> ViewModelSelectedItem, int fieldId) {
        // Same rule again: only BR._all sets bit 0x4.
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
        // The flags are copied and cleared under the lock, so a change arriving during this pass
        // sets fresh bits for another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int viewModelHasShareGetRowOneAndroidVisibilityGone = 0;
        com.alnonia.alletro.viewmodel.BottomDialogViewModel viewModel = mViewModel;
        boolean viewModelHasShareGet = false;
        android.databinding.ObservableArrayList<com.alnonia.alletro.viewmodel.base.BaseViewModel> viewModelItems = null;
        com.alnonia.alletro.viewmodel.BottomDialogItemViewModel viewModelSelectedItemGet = null;
        android.databinding.ObservableField<com.alnonia.alletro.viewmodel.BottomDialogItemViewModel> viewModelSelectedItem = null;
        com.mvvm.binding.command.Command viewModelShareWeChatMomentsCommand = null;
        com.mvvm.binding.command.Command viewModelShareWeChatCommand = null;
        com.mvvm.binding.command.Command viewModelShareQqCommand = null;
        android.databinding.ObservableBoolean viewModelHasShare = null;
        me.tatarka.bindingcollectionadapter.BaseItemViewSelector<com.alnonia.alletro.viewmodel.base.BaseViewModel> viewModelItemBinding = null;

        // 0x1f is bits 0 to 4; the reads below run only if at least one input changed.
        if ((dirtyFlags & 0x1fL) != 0) {
            // 0x19 covers items, the view model and invalidate-all. The list and its item binding
            // are read together because setAdapter needs both.
            if ((dirtyFlags & 0x19L) != 0) {
                if (viewModel != null) {
                    // read viewModel.items
                    viewModelItems = viewModel.items;
                    // read viewModel.itemBinding
                    viewModelItemBinding = viewModel.itemBinding;
                }
                // Moves slot 0's listener onto the current list; with no view model, null is
                // registered, so a previously watched list stops triggering rebinds.
                updateRegistration(0, viewModelItems);


            }
            // 0x1a covers hasShare, the view model and invalidate-all.
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.hasShare
                        viewModelHasShare = viewModel.hasShare;
                    }
                    updateRegistration(1, viewModelHasShare);


                    if ((dirtyFlags & 0x1aL) != 0) {

                        if (viewModelHasShare != null) {
                            // read viewModel.hasShare.get()
                            viewModelHasShareGet = viewModelHasShare.get();
                        }
                        if ((dirtyFlags & 0x1aL) != 0) {
                            if (viewModelHasShareGet) {
                                    dirtyFlags |= 0x40L;
                            }
                            else {
                                    dirtyFlags |= 0x20L;
                            }
                        }


                        // read viewModel.hasShare.get() ? View.VISIBLE : View.GONE
                        viewModelHasShareGetRowOneAndroidVisibilityGone = ((viewModelHasShareGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    }
            }
            // 0x18 means the view model itself changed or everything was invalidated; the three
            // commands are plain fields, not observables, so only these causes re-read them.
            if ((dirtyFlags & 0x18L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.shareWeChatMomentsCommand
                        viewModelShareWeChatMomentsCommand = viewModel.shareWeChatMomentsCommand;
                        // read viewModel.shareWeChatCommand
                        viewModelShareWeChatCommand = viewModel.shareWeChatCommand;
                        // read viewModel.shareQqCommand
                        viewModelShareQqCommand = viewModel.shareQqCommand;
                    }
            }
            // 0x1c covers selectedItem, the view model and invalidate-all; the field is
            // re-registered and its current value read for the include.
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.selectedItem
                        viewModelSelectedItem = viewModel.selectedItem;
                    }
                    updateRegistration(2, viewModelSelectedItem);


                    if (viewModelSelectedItem != null) {
                        // read viewModel.selectedItem.get()
                        viewModelSelectedItemGet = viewModelSelectedItem.get();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x1cL) != 0) {

            // A null selection, or a missing view model, passes null to the include.
            this.mIncludedItem.setViewModel(viewModelSelectedItemGet);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // Example: hasShare.set(false) raises only bit 0x2, so only this mask matches and row
            // one becomes GONE while the other rows, the list and the include are left untouched.
            // With no view model, hasShare reads as false, so the row is GONE as well.
            this.mRowOne.setVisibility(viewModelHasShareGetRowOneAndroidVisibilityGone);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            // Rows two, three and four run shareWeChatCommand, shareWeChatMomentsCommand and
            // shareQqCommand respectively; null commands are passed when no view model is set.
            com.mvvm.binding.adapter.view.ViewBindingAdapters.setClickCommand(this.mRowTwo, viewModelShareWeChatCommand);
            com.mvvm.binding.adapter.view.ViewBindingAdapters.setClickCommand(this.mRowThree, viewModelShareWeChatMomentsCommand);
            com.mvvm.binding.adapter.view.ViewBindingAdapters.setClickCommand(this.mRowFour, viewModelShareQqCommand);
        }
        if ((dirtyFlags & 0x10L) != 0) {

            // The horizontal, non-reversed linear layout manager depends on no input, so it is set
            // only under invalidate-all, for example in the first pass after construction.
            me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapters.setLayoutManager(this.mRecyclerView, me.tatarka.bindingcollectionadapter.LayoutManagers.linear(android.support.v7.widget.LinearLayoutManager.HORIZONTAL, ViewDataBinding.safeUnbox(java.lang.Boolean.FALSE)));
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // setAdapter receives the item list and the item view selector wrapped by
            // ItemViewArg.of, with no adapter factory, item ids or view-holder factory given;
            // nulls are passed for list and selector when no view model is set.
            me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapters.setAdapter(this.mRecyclerView, me.tatarka.bindingcollectionadapter.ItemViewArg.of(viewModelItemBinding), viewModelItems, (me.tatarka.bindingcollectionadapter.factories.BindingRecyclerViewAdapterFactory)null, (me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapter.ItemIds)null, (me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapter.ViewHolderFactory)null, false);
        }
        // Runs the include's pending bindings in this same pass, after its view model was set
        // above.
        executeBindingsOn(this.mIncludedItem);
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.items
        flag 1 (0x2L): viewModel.hasShare
        flag 2 (0x4L): viewModel.selectedItem
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): invalidate all
        flag 5 (0x20L): viewModel.hasShare.get() is false
        flag 6 (0x40L): viewModel.hasShare.get() is true
    flag mapping end*/
}

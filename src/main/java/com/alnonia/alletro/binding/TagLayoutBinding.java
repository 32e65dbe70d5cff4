/*
 * Binds a ColumnListViewModel to one CcTagLayout, which is also the root view. executeBindings
 * registers the model's items list and isEmpty flag, so changes to either reach onFieldChange,
 * which marks a bit and asks for a rebind. The tags are pushed through TagLayoutBindings.bindTags
 * together with the model's itemBinding, and isEmpty sets the layout's visibility. The bits are
 * 0x1 items, 0x2 isEmpty, 0x4 model and 0x8 full refresh.
 */
package com.alnonia.alletro.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableList;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.alnonia.alletro.BR;
import com.alnonia.alletro.viewmodel.art.ColumnItemViewModel;
import com.alnonia.alletro.viewmodel.art.ColumnListViewModel;
import com.alnonia.alletro.viewmodel.binding.tag.TagLayoutBindings;
import com.alnonia.alletro.widget.taglayout.CcTagLayout;

public class TagLayoutBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final CcTagLayout tagLayout;
    // variables
    private ColumnListViewModel viewModel;

    /**
     * There is a single view at index 0, the root. Two fields are tracked, matching local ids 0
     * (items) and 1 (isEmpty).
     */
    public TagLayoutBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 2);
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.tagLayout = (CcTagLayout) bindings[0];
        this.tagLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x8 lies in both masks, 0xd and 0xe, so a full refresh resets both the tags and
            // the visibility.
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
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (30 == variableId) {
            setViewModel((ColumnListViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(ColumnListViewModel viewModel) {
        // Bit 0x4 is in both masks, so a new or null model rebinds the tags and the visibility.
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local id 0 is the tag list and 1 is the isEmpty flag. Only BR._all notifications mark a
        // bit.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTags((ObservableList<ColumnItemViewModel>) object, fieldId);
            case 1 :
                return onChangeViewModelIsEmpty((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelTags(ObservableList<ColumnItemViewModel> ViewModelTags, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelIsEmpty(ObservableBoolean viewModelIsEmpty, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Bits are copied and zeroed under the lock, so a change made mid-pass schedules
            // another pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        final ColumnListViewModel viewModel = this.viewModel;
        ObservableBoolean viewModelIsEmpty = null;
        boolean viewModelIsEmptyGet = false;
        me.tatarka.bindingcollectionadapter.ItemView ofViewModelTagsOfViewModelTagsBindings = null;
        int viewModelIsEmptyViewVISIBLEViewGONE = 0;
        ObservableList<ColumnItemViewModel> ofViewModelTagsViewModelTags = null;
        if ((dirtyFlags & 0xfL) != 0) {
            // The list and its itemBinding are read together, and itemBinding is not observed. A
            // changed binding is only picked up with a list change, a new model or a full refresh.
            if ((dirtyFlags & 0xdL) != 0) {
                if (viewModel != null) {
                    ofViewModelTagsViewModelTags = viewModel.items;
                    ofViewModelTagsOfViewModelTagsBindings = viewModel.itemBinding;
                }
                // Registration follows the current list, or clears slot 0 when there is no model.
                updateRegistration(0, ofViewModelTagsViewModelTags);
            }
            if ((dirtyFlags & 0xeL) != 0) {
                if (viewModel != null) {
                    viewModelIsEmpty = viewModel.isEmpty;
                }
                updateRegistration(1, viewModelIsEmpty);
                // A null isEmpty field or viewModel leaves the flag false, so the layout becomes
                // GONE and takes no space.
                if (viewModelIsEmpty != null) {
                    viewModelIsEmptyGet = viewModelIsEmpty.get();
                }
                if ((dirtyFlags & 0xeL) != 0) {
                    if (viewModelIsEmptyGet) {
                        dirtyFlags |= 0x20L;
                    } else {
                        dirtyFlags |= 0x10L;
                    }
                }
                // false gives VISIBLE and true gives GONE. Example: with no model, or a null
                // isEmpty field, the value stays false and the tag layout is shown.
                viewModelIsEmptyViewVISIBLEViewGONE = !viewModelIsEmptyGet ? android.view.View.VISIBLE : android.view.View.GONE;
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {
            this.tagLayout.setVisibility(viewModelIsEmptyViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // With no model, bindTags receives null for both the item binding and the list.
            TagLayoutBindings.bindTags(this.tagLayout, ofViewModelTagsOfViewModelTagsBindings, ofViewModelTagsViewModelTags);
        }
    }
    // dirty flag
    private long dirtyFlags = 0xffffffffffffffffL;
}

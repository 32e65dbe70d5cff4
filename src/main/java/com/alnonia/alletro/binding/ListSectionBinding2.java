/*
 * Binds a FigureGroupViewModel to a section made of a title text and a LinearLayoutToListView. The
 * title follows the observable index field. The list is filled from the observable members list,
 * using the memberBinding item selector. Dirty bits are 0x1 for a members change, 0x2 for an index
 * change, 0x4 for a new view model and 0x8 for a full rebind. setViewModel and the field callbacks
 * set these bits, and executeBindings consumes them.
 */
package com.alnonia.alletro.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ObservableList;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alnonia.alletro.BR;
import com.alnonia.alletro.viewmodel.common.adapter.LinearLayoutBinder;
import com.alnonia.alletro.viewmodel.figure.FigureGroupViewModel;
import com.alnonia.alletro.viewmodel.figure.FigureMemberViewModel;
import com.alnonia.alletro.widget.speciallinearlayout.LinearLayoutToListView;

import me.tatarka.bindingcollectionadapter.ItemViewArg;

public class ListSectionBinding2 extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    // views
    private final LinearLayout container;
    private final TextView titleText;
    private final LinearLayoutToListView listView;
    // variables
    private FigureGroupViewModel viewModel;
    private long mDirtyFlags = -1L;

    public ListSectionBinding2(DataBindingComponent bindingComponent, View root) {
        // Two observable slots: 0 is members and 1 is index. mapBindings returns three views, at
        // indexes 0 to 2.
        super(bindingComponent, root, 2);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.titleText = (TextView) bindings[1];
        this.titleText.setTag(null);
        this.listView = (LinearLayoutToListView) bindings[2];
        this.listView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 passes both the list mask 0xd and the title mask 0xe, so a full rebind refreshes
            // everything.
            mDirtyFlags = 0x8L;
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
        if (30 == variableId) {
            setViewModel((FigureGroupViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(FigureGroupViewModel viewModel) {
        // No null check. A null group clears the title and passes null items and a null selector
        // to bindItems.
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeItems((ObservableList<FigureMemberViewModel>) object, fieldId);
            case 1:
                return onChangeViewModelIndex((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    /**
     * Only BR._all marks 0x1. Other ids return false and leave the flags unchanged.
     */
    private boolean onChangeItems(ObservableList<FigureMemberViewModel> Items, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelIndex(ObservableField<String> viewModelIndex, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        FigureGroupViewModel viewModel = this.viewModel;
        ObservableList<FigureMemberViewModel> viewModelItems = null;
        me.tatarka.bindingcollectionadapter.BaseItemViewSelector<FigureMemberViewModel> viewModelMemberBinding = null;
        String viewModelTitleGet = null;

        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd combines the list change, a new view model and a full rebind. memberBinding has
            // no slot of its own, so it is re-read only alongside members.
            if (((dirtyFlags & 0xdL) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.members
                        viewModelItems = viewModel.members;
                        // read viewModel.memberBinding
                        viewModelMemberBinding = viewModel.memberBinding;
                    }
                    updateRegistration(0, viewModelItems);


            }
            // 0xe combines the index change, a new view model and a full rebind. A members change
            // alone skips this block.
            if (((dirtyFlags & 0xeL) != 0)) {
                    ObservableField<String> viewModelIndex = null;

                    if (viewModel != null) {
                        // read viewModel.index
                        viewModelIndex = viewModel.index;
                    }
                    updateRegistration(1, viewModelIndex);

                if (viewModelIndex != null) {
                    viewModelTitleGet = viewModelIndex.get();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0xeL) != 0) {

            TextViewBindingAdapter.setText(this.titleText, viewModelTitleGet);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // The selector is wrapped by ItemViewArg.of before being passed on. For example, a
            // change to members sets only 0x1, so only this call runs and the title text is left
            // as it was.
            LinearLayoutBinder.bindItems(this.listView, me.tatarka.bindingcollectionadapter.ItemViewArg.of(viewModelMemberBinding), viewModelItems);
        }
    }
}

/*
 * Binds a single tag row to a GroupTagViewModel: tagText fills the TextView, and clicks anywhere
 * on the row run clickCommand. tagText is the only observed field and sets bit 0, a new view model
 * sets bit 1 and a full rebind sets bit 2. executeBindings updates only what those bits cover.
 */
package com.alnonia.alletro.binding;

import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alnonia.alletro.BR;
import com.alnonia.alletro.viewmodel.group.GroupTagViewModel;

public class ItemGroupTagBinding extends ViewDataBinding   {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = null;

    // bit 0: viewModel.tagText, bit 1: viewModel, bit 2: full rebind
    private long mDirtyFlags = -1;

    private final RelativeLayout mboundView0;

    private final TextView mboundView1;
    private GroupTagViewModel mViewModel;

    public ItemGroupTagBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // One observable slot, used for tagText.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
                // Bit 2 alone is enough because both masks in executeBindings, 0x7 and 0x6,
                // contain it.
                mDirtyFlags = 0x4L;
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
        // Accepts only variable id 30, the id setViewModel reports; any other id returns false.
        if (30 == variableId) {
            setViewModel((GroupTagViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(GroupTagViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
                mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTagText((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelTagText(ObservableField<String> ViewModelTagText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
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
        java.lang.String ViewModelTagText = null;
        com.mvvm.binding.command.Command ViewModelClickCommand = null;
        android.databinding.ObservableField<String> ViewModelTagText1 = null;
        GroupTagViewModel ViewModel = mViewModel;

        // 0x7 refreshes the text on a tagText change, a new view model or a full rebind. A null
        // view model or a null field leaves the text null.
        if ((dirtyFlags & 0x7L) != 0) {



                if (ViewModel != null) {
                    // read ViewModel.tagText
                    ViewModelTagText1 = ViewModel.tagText;
                }
                // Keeps listener slot 0 on the current tagText observable, so replacing the view
                // model stops updates from the old one.
                updateRegistration(0, ViewModelTagText1);


                if (ViewModelTagText1 != null) {
                    // read ViewModel.tagText.get()
                    ViewModelTagText = ViewModelTagText1.get();
                }
        }
        // 0x6 leaves out bit 0, so a text change alone does not rebind the click command.
        if ((dirtyFlags & 0x6L) != 0) {

                if (ViewModel != null) {
                    // read ViewModel.clickCommand
                    ViewModelClickCommand = ViewModel.clickCommand;
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            com.mvvm.binding.adapter.view.ViewBindingAdapters.setClickCommand(this.mboundView0, ViewModelClickCommand);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, ViewModelTagText);
        }
    }
}

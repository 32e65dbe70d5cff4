/*
 * Binds an editable tag row to a GroupTagViewModel and switches between a read-only view and an
 * editing view by the selected flag. tagText fills both the TextView and the EditText. Edits in
 * the EditText flow back into tagText through an inverse-binding listener attached on a full pass.
 * Clicks on the two image views run deleteTagCommand and addTagCommand. Observed changes set bits
 * 0 (tagText) and 1 (selected), a new view model sets bit 2 and a full rebind sets bit 3.
 */
package com.alnonia.alletro.binding;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.alnonia.alletro.BR;
import com.alnonia.alletro.viewmodel.group.GroupTagViewModel;

public class ItemGroupTagsBinding extends ViewDataBinding   {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = null;

    // bit 0: viewModel.tagText, bit 1: viewModel.selected, bit 2: viewModel, bit 3: full rebind
    private long mDirtyFlags = -1;

    private final RelativeLayout mboundView0;

    private final TextView mboundView1;

    private final EditText mboundView2;

    private final SimpleDraweeView mboundView3;

    private final SimpleDraweeView mboundView4;
    private GroupTagViewModel mViewModel;

    public ItemGroupTagsBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Two observable slots: tagText is 0 and selected is 1.
        super(bindingComponent, root, 2);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (EditText) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (SimpleDraweeView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (SimpleDraweeView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
                // Bit 3 is in every mask used in executeBindings (0xf, 0xc, 0xd, 0xe) and is the
                // whole of mask 0x8. Only this path attaches the text watcher.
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
                // Bit 2 is part of masks 0xc, 0xd and 0xe, so a new view model refreshes the
                // commands, the text and the visibility.
                mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 maps to bit 0x1 (tagText) and slot 1 to bit 0x2 (selected).
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTagText((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeViewModelSelected((ObservableBoolean) object, fieldId);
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

    private boolean onChangeViewModelSelected(ObservableBoolean ViewModelSelected, int fieldId) {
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
        boolean ViewModelSelected = false;
        java.lang.String ViewModelTagText = null;
        com.mvvm.binding.command.Command ViewModelAddTagCommand = null;
        android.databinding.ObservableBoolean ViewModelSelected1 = null;
        int viewModelSelectedViewGONEViewVISIBLE = 0;
        com.mvvm.binding.command.Command ViewModelDeleteTagCommand = null;
        GroupTagViewModel ViewModel = mViewModel;
        int viewModelSelectedViewVISIBLEViewGONE = 0;
        android.databinding.ObservableField<String> ViewModelTagText1 = null;

        if ((dirtyFlags & 0xfL) != 0) {


                // 0xc is bits 2 and 3: the commands are read only for a new view model or a full
                // rebind.
                if ((dirtyFlags & 0xcL) != 0) {

                        if (ViewModel != null) {
                            // read ViewModel.addTagCommand
                            ViewModelAddTagCommand = ViewModel.addTagCommand;
                            // read ViewModel.deleteTagCommand
                            ViewModelDeleteTagCommand = ViewModel.deleteTagCommand;
                        }
                }
                // 0xd is the tagText bit plus bits 2 and 3. For example, a selected-only change
                // (0x2) skips this block and leaves both texts untouched.
                if ((dirtyFlags & 0xdL) != 0) {

                        if (ViewModel != null) {
                            // read ViewModel.tagText
                            ViewModelTagText1 = ViewModel.tagText;
                        }
                        updateRegistration(0, ViewModelTagText1);


                        if (ViewModelTagText1 != null) {
                            // read ViewModel.tagText.get()
                            ViewModelTagText = ViewModelTagText1.get();
                        }
                }
            // 0xe is the selected bit plus bits 2 and 3. A null view model or field leaves
            // selected false.
            if ((dirtyFlags & 0xeL) != 0) {

                    if (ViewModel != null) {
                        // read ViewModel.selected
                        ViewModelSelected1 = ViewModel.selected;
                    }
                    updateRegistration(1, ViewModelSelected1);


                    if (ViewModelSelected1 != null) {
                        // read ViewModel.selected.get()
                        ViewModelSelected = ViewModelSelected1.get();
                    }
                if((dirtyFlags & 0xeL) != 0) {
                    if(ViewModelSelected) {
                            dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                            dirtyFlags |= 0x40L;
                    }
                }
                    // read ViewModel.selected ? View.GONE : View.VISIBLE
                    viewModelSelectedViewGONEViewVISIBLE = (ViewModelSelected) ? View.GONE : View.VISIBLE;
                    // read ViewModel.selected ? View.VISIBLE : View.GONE
                    viewModelSelectedViewVISIBLEViewGONE = (ViewModelSelected) ? View.VISIBLE : View.GONE;
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // The same text goes into both the TextView and the EditText, so either mode shows the
            // current tag.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, ViewModelTagText);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, ViewModelTagText);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // Views 1 and 3 share one visibility and views 2 and 4 the other, so only one pair is
            // visible. For example, selected=true hides the TextView and mboundView3 and shows the
            // EditText and mboundView4, and selected=false does the reverse.
            this.mboundView1.setVisibility(viewModelSelectedViewGONEViewVISIBLE);
            this.mboundView2.setVisibility(viewModelSelectedViewVISIBLEViewGONE);
            this.mboundView3.setVisibility(viewModelSelectedViewGONEViewVISIBLE);
            this.mboundView4.setVisibility(viewModelSelectedViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // The inverse listener is passed as the text-attribute-changed callback. The before,
            // on and after callbacks are null.
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView2,
                    (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged) null,
                    (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged) null,
                    (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged) null,
                    mboundView2androidTextAttrChanged);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // Delete is on mboundView3, which shows when not selected, and add is on mboundView4,
            // which shows when selected.
            com.mvvm.binding.adapter.view.ViewBindingAdapters.setClickCommand(this.mboundView3, ViewModelDeleteTagCommand);
            com.mvvm.binding.adapter.view.ViewBindingAdapters.setClickCommand(this.mboundView4, ViewModelAddTagCommand);
        }
    }
    // writes the edited text back to viewModel.tagText
    private android.databinding.InverseBindingListener mboundView2androidTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Reads the EditText's current text as a String on each change.
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView2);
            // viewModel.tagText != null
            boolean viewModelTagTextJavaLangObjectNull = false;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            GroupTagViewModel viewModel = mViewModel;
            // viewModel.tagText
            android.databinding.ObservableField<java.lang.String> viewModelTagText = null;



            // With no view model, or no tagText observable, the edit is dropped and nothing is
            // written.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {



                viewModelTagText = viewModel.tagText;

                viewModelTagTextJavaLangObjectNull = (viewModelTagText) != (null);
                if (viewModelTagTextJavaLangObjectNull) {




                    // Setting the observable fires onChangeViewModelTagText, which marks bit 0 so
                    // the next pass writes this text into both views.
                    viewModelTagText.set(callbackArg_0);
                }
            }
        }
    };
}

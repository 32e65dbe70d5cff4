/*
 * Binds a FigureIndex to a single TextView. The text follows the observable title, and a click
 * runs touchCommand. Bits are 0x1 for title, 0x2 for a new view model and 0x4 for a full rebind.
 * setViewModel and the title callback set them, and executeBindings consumes them.
 */
package com.alnonia.alletro.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.mvvm.binding.adapter.view.ViewBindingAdapters;
import com.mvvm.binding.command.Command;
import com.alnonia.alletro.BR;
import com.alnonia.alletro.viewmodel.figure.FigureIndex;

public class TitleBinding2 extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    // views
    private final TextView textView;
    // variables
    private FigureIndex viewModel;
    private long mDirtyFlags = -1L;

    public TitleBinding2(DataBindingComponent bindingComponent, View root) {
        // One observable slot (title) and one mapped view, at index 0.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.textView = (TextView) bindings[0];
        this.textView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 passes both 0x7 and 0x6, so the first pass sets both the text and the click
            // command.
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
        if (30 == variableId) {
            setViewModel((FigureIndex) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(FigureIndex viewModel) {
        // A null FigureIndex is accepted. The text then becomes null and the click command becomes
        // null.
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeTitle((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    /**
     * Only BR._all marks 0x1. Other ids return false.
     */
    private boolean onChangeTitle(ObservableField<String> Title, int fieldId) {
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
        FigureIndex viewModel = this.viewModel;
        Command viewModelTouchCommand = null;
        String viewModelTitleGet = null;

        if ((dirtyFlags & 0x7L) != 0) {


            // 0x6 combines a new view model and a full rebind. touchCommand has no slot, so a
            // title change alone does not re-read it.
            if (((dirtyFlags & 0x6L) != 0)) {

                if (viewModel != null) {
                    // read viewModel.touchCommand
                    viewModelTouchCommand = viewModel.touchCommand;
                }
            }
            // title has no inner mask. Any pending bit re-registers slot 0 and reads the current
            // text.
            ObservableField<String> viewModelTitle = null;

                    if (viewModel != null) {
                        // read viewModel.title
                        viewModelTitle = viewModel.title;
                    }
                    updateRegistration(0, viewModelTitle);

            if (viewModelTitle != null) {
                viewModelTitleGet = viewModelTitle.get();
            }
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {

            // The text is reset on every pass, because 0x7 matches any of the three bits.
            TextViewBindingAdapter.setText(this.textView, viewModelTitleGet);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // The click command is set only on 0x6. A title change therefore leaves the existing
            // handler in place.
            ViewBindingAdapters.setClickCommand(this.textView, viewModelTouchCommand);
        }
    }
}

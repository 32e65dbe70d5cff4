/*
 * Binds a layout with only a root RelativeLayout and observes nothing. setViewModel just stores
 * the model, onFieldChange ignores every change and executeBindings only clears the dirty flags,
 * so no view is ever written.
 */
package com.alnonia.alletro.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.alnonia.alletro.viewmodel.membercenter.ChatDetailItemViewModel;

public class ChatDetailMinimalBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    private ChatDetailItemViewModel viewModel;
    private long dirtyFlags = -1L;

    private final RelativeLayout rootLayout;

    public ChatDetailMinimalBinding(DataBindingComponent bindingComponent, View view) {
        // Zero local observable slots, since nothing in the layout is bound to the model.
        super(bindingComponent, view, 0);
        // Only the root view is mapped.
        Object[] objects = mapBindings(bindingComponent, view, 1, sIncludes, sViewsWithIds);
        rootLayout = (RelativeLayout) objects[0];
        rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 marks a full rebind. It is the only flag this class ever sets, and it keeps
            // hasPendingBindings true until executeBindings clears it.
            dirtyFlags = 0x2L;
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
        // Variable id 30 is stored; any other id returns false.
        if (30 == variableId) {
            setViewModel((ChatDetailItemViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    // the layout binds nothing from the view model, so no rebind is requested
    public void setViewModel(ChatDetailItemViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No slot is ever registered, so every change is reported as unhandled.
        return false;
    }


    @Override
    protected void executeBindings() {
        // The snapshot is taken and dropped; clearing the flags is the only effect.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
}

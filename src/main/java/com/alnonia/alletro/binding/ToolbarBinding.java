/*
 * Binds a layout holding a Toolbar and an included multi-state layout, with no variables or
 * observed fields of its own. Invalidation, the pending check and each rebind pass are forwarded
 * to the included MultiStateBinding, so the include is refreshed whenever this binding runs.
 */
package com.alnonia.alletro.binding;

import android.view.View;

import com.alnonia.alletro.R;

public class ToolbarBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(3);
        // The root, slot 0, contains one include of layout muiltstateview, stored at slot 1 and
        // read by the constructor as a MultiStateBinding.
        sIncludes.setIncludes(0, new String[] {"muiltstateview"}, new int[] {1}, new int[] {com.alnonia.alletro.R.layout.muiltstateview});
        sViewsWithIds = new android.util.SparseIntArray();
        // The toolbar is found by id and placed in slot 2.
        sViewsWithIds.put(R.id.toolbar, 2);
    }
    // views
    public final android.support.v7.widget.Toolbar toolbar;
    private final android.widget.LinearLayout mRootLayout;
    // included layout
    private final com.alnonia.alletro.binding.MultiStateBinding mIncludedState;

    public ToolbarBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mIncludedState = (com.alnonia.alletro.binding.MultiStateBinding) bindings[1];
        setContainedBinding(this.mIncludedState);
        this.mRootLayout = (android.widget.LinearLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.toolbar = (android.support.v7.widget.Toolbar) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        // The include keeps its own flags, so it is invalidated alongside to refresh in the same
        // pass.
        mIncludedState.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the include counts as pending here.
        if (mIncludedState.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every variable id is reported as accepted, though nothing is stored or handed to the
        // include.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Only the bits are cleared here; the pass then runs the include's pending bindings, since
        // this binding has nothing of its own to set.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // batch finished
        executeBindingsOn(mIncludedState);

    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): invalidate all
    flag mapping end*/
}

/*
 * Binds a layout whose only view is a FrameLayout and which has no variables or observed fields,
 * so each binding pass just clears one dirty bit.
 */
package com.alnonia.alletro.binding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Data binding for a layout with a single FrameLayout and no variables.
 */

public class FrameBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    private long dirtyFlags = -1L;

    public final FrameLayout frameLayout;

    public FrameBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // 0 observed fields and 1 mapped view, the single FrameLayout.
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);

        this.frameLayout = (FrameLayout) bindings[0];
        this.frameLayout.setTag(null);

        setRootTag(root);
        this.invalidateAll();

    }

    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;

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
        // Returns true for every id, including ids this layout does not use, and stores nothing.
        return true;

    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object,
            int fieldId) {
        return false;

    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;

        synchronized (this) {
            // Clearing the flags is the whole pass; with nothing bound it only makes
            // hasPendingBindings return false.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;

        }

    }

}

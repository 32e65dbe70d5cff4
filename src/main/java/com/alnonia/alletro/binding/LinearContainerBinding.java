package com.alnonia.alletro.binding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Binding for a layout made of a single root {@link LinearLayout}, without variables.
 */
public class LinearContainerBinding extends ViewDataBinding {
    /**
     * The only view this binding keeps is the root, held in slot 0 of the bindings array.
     */
    private final LinearLayout container;
    
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Starts at -1, with every bit set, so d() reports pending work. The constructor then narrows
     * it to 0x1 through j().
     */
    private long mDirtyFlags = -1;
    
    public LinearContainerBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The count 1 matches the single slot, bindings[0], read below.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.container = ((LinearLayout) bindings[0]);
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    
    // Applies the pending bindings; this layout has nothing to bind.
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    
    // Marks every binding dirty and schedules a rebind.
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    
    // Whether any binding is still pending.
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    
    // Sets a layout variable by its id.
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for any id, so every variable reports as set even though nothing is stored.
        return true;
    }
    
    // Called when an observed field changes.
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}

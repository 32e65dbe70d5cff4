package com.alnonia.alletro.binding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Binding for a layout made of a single root {@link LinearLayout}, without variables.
 */
public class PlaceholderLinearBinding extends ViewDataBinding {
    private final LinearLayout container;
    
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Starts with every bit set; the constructor's j() narrows it to 0x1.
     */
    private long mDirtyFlags = -1;
    
    public PlaceholderLinearBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 1 slot, read below as the root LinearLayout.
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
            // Assigns 0x1 and discards any other bits. This layout has no variables, so no other
            // bits are ever used.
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
        // Every id is accepted and nothing is stored, so callers always see true.
        return true;
    }
    
    // Called when an observed field changes.
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}

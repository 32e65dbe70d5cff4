/*
 * Holds a typed reference to a layout whose only bound view is its root, a LinearLayoutToGridView,
 * and binds no variables or observed fields. The constructor maps the view tree, keeps the root
 * and marks the binding dirty. invalidateAll sets one dirty bit and asks for a rebind,
 * executeBindings clears the bits, and hasPendingBindings reports whether any bit is still set.
 */
package com.alnonia.alletro.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.alnonia.alletro.widget.speciallinearlayout.LinearLayoutToGridView;

public class GridViewBinding extends ViewDataBinding
{
    /**
     * Both tables are null, so the mapped array of size one holds only the root at index 0.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces this with 1, and
     * executeBindings resets it to 0.
     */
    private long dirtyFlags = -1L;
    public final LinearLayoutToGridView gridView;
    
    public GridViewBinding(DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0);
        gridView = (LinearLayoutToGridView) mapBindings(bindingComponent, view, 1, sIncludes, sViewsWithIds)[0];
        gridView.setTag(null);
        setRootTag(view);
        invalidateAll();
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
            if (dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }
    
    @Override
    protected void executeBindings() {
        synchronized (this) {
            long flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
    }
    
    @Override
    public boolean setVariable(int variableId, Object value) {
        return true;
    }
    
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}

/*
 * Binds a layout whose root is a LoadMoreListViewContainer holding a ListView, with no variables
 * and no observed fields. Both views are public fields for callers to use. The constructor maps
 * them, clears the root's binding tag, links the binding to the root and marks it dirty;
 * executeBindings only clears that flag.
 */
package com.alnonia.alletro.binding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.alnonia.alletro.R;

public class LoadMoreListBinding4 extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Puts the view with this id at index 1 of the array built by mapBindings, so listView is
        // read from bindings[1].
        sViewsWithIds.put(R.id.listView, 1);
    }

    // views
    public final android.widget.ListView listView;
    public final com.alnonia.alletro.loadmore.LoadMoreListViewContainer loadMoreContainer;

    private long mDirtyFlags = -1L;

    public LoadMoreListBinding4(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Two entries: the root container at 0 and the id-mapped list at 1.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        // The list is found by its id rather than by a binding tag, so only the container's tag is
        // cleared.
        this.listView = (android.widget.ListView) bindings[1];
        this.loadMoreContainer = (com.alnonia.alletro.loadmore.LoadMoreListViewContainer) bindings[0];
        this.loadMoreContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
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
        // Accepts any variable id and reports it as set, though nothing is stored.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // No expressions are bound, so the flags are just taken and cleared under the lock.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}

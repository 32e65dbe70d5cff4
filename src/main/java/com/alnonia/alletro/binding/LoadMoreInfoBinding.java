/*
 * Binds a layout that holds a RelativeLayout root and one text view, with no variables and no
 * observed fields. The two views are public so callers can reach them directly. The constructor
 * maps the views, links the binding to the root and marks it dirty; executeBindings only clears
 * that flag.
 */
package com.alnonia.alletro.binding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.alnonia.alletro.R;

public class LoadMoreInfoBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Puts the view with this id at index 1 of the array built by mapBindings, alongside the
        // root at index 0.
        sViewsWithIds.put(R.id.tv_load_more_info, 1);
    }

    // views
    public final android.widget.RelativeLayout loadMoreInfoLayout;
    public final android.widget.TextView loadMoreInfoText;

    private long mDirtyFlags = -1L;

    public LoadMoreInfoBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Two entries: the root at 0 and the id-mapped text view at 1.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.loadMoreInfoLayout = (android.widget.RelativeLayout) bindings[0];
        this.loadMoreInfoLayout.setTag(null);
        // The view is found by its id rather than by a binding tag, so no tag is cleared here.
        this.loadMoreInfoText = (android.widget.TextView) bindings[1];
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
        // With no bound expressions, the pass only takes and clears the flags under the lock.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}

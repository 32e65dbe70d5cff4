/*
 * Wraps a LinearLayout root that includes one nested layout, whose binding is held here as a
 * LoadMoreListBinding4, and passes rebinding on to it. invalidateAll marks this binding dirty and
 * invalidates the child as well. hasPendingBindings reports true if either this binding or the
 * child has work due. executeBindings clears the local flag and then runs the child's pending
 * bindings. No variable or observable is bound at this level, so the dirty flag only records that
 * a pass is due.
 */
package com.alnonia.alletro.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.alnonia.alletro.R;

public class LoadMoreListBinding5
        extends ViewDataBinding {
    /**
     * Two binding slots: slot 0 is the root and slot 1 is the included layout, as set up in the
     * static block below.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(
            2);
    private static final SparseIntArray sViewsWithIds = null;

    static {
        // The root (index 0) includes layout_loadmore_listview, and its binding goes into slot 1.
        sIncludes.setIncludes(0, new String[]{"layout_loadmore_listview"},
                new int[]{1}, new int[]{R.layout.layout_loadmore_listview});
    }

    // views
    private final LoadMoreListBinding4 loadMoreBinding;
    private final LinearLayout rootLayout;

    public LoadMoreListBinding5(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The cast below relies on slot 1 holding the binding built for the included layout.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.loadMoreBinding = (LoadMoreListBinding4) bindings[1];
        // Links the include to this binding as its container, so it takes part in this binding's
        // passes.
        setContainedBinding(this.loadMoreBinding);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value marks a pass as due; the single bit replaces whatever was there
            // because there is nothing finer to track.
            dirtyFlags = 0x1;
        }
        // Invalidating the child here keeps hasPendingBindings true until both levels have
        // rebound.
        loadMoreBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // The child counts as pending even when this level has no dirty bits, so callers waiting
        // on the whole tree see its work too.
        if (loadMoreBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Runs the child's pending bindings inside this pass; clearing the field above is what
        // lets hasPendingBindings report false afterwards.
        executeBindingsOn(loadMoreBinding);
    }
    // dirty flag
    private long dirtyFlags = 0xffffffffffffffffL;
}

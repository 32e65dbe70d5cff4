/*
 * Exposes a load-more footer's text view as a public field with nothing bound to it; the
 * constructor maps the two views and marks the binding invalid, and executeBindings only takes and
 * clears that mark.
 */
package com.alnonia.alletro.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alnonia.alletro.R;

public class LoadMoreFooterBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The footer text view takes slot 1; the root holds slot 0, which is why mapBindings is
        // sized for 2.
        sViewsWithIds.put(R.id.cube_views_load_more_default_footer_text_view, 1);
    }
    // views
    private final RelativeLayout rootLayout;
    public final TextView footerText;

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces the all-ones starting value with the one invalidate bit; requestRebind then
            // schedules a pass that clears it.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // unhandled
        return true;
    }

    public LoadMoreFooterBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.footerText = (TextView) bindings[1];
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the tag that the mapping step read from the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Zeroing under the lock makes hasPendingBindings return false until the next
            // invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): invalidateAll
    flag mapping end*/
}

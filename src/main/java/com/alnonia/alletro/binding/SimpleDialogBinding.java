/*
 * Exposes a simple dialog's title, content and two buttons as public fields with no data bound to
 * them. The four views are found by id, the constructor marks the binding invalid once, and
 * executeBindings only takes and clears that single bit.
 */
package com.alnonia.alletro.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class SimpleDialogBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Ids map to slots 1 to 4: title, content, cancel button, confirm button; slot 0 is the
        // root, so mapBindings is sized for 5.
        sViewsWithIds.put(com.alnonia.alletro.R.id.tv_simple_dialog_title, 1);
        sViewsWithIds.put(com.alnonia.alletro.R.id.tv_simple_dialog_content, 2);
        sViewsWithIds.put(com.alnonia.alletro.R.id.b_simple_dialog_cancel, 3);
        sViewsWithIds.put(com.alnonia.alletro.R.id.b_simple_dialog_confirm, 4);
    }
    // views
    public final Button negativeButton;
    public final Button positiveButton;
    public final RelativeLayout rootLayout;
    public final TextView contentText;
    public final TextView titleText;

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces the all-ones starting value with the single invalidate bit before
            // scheduling a rebind.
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

    public SimpleDialogBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        // The cancel id in slot 3 becomes negativeButton and the confirm id in slot 4 becomes
        // positiveButton.
        this.negativeButton = (Button) bindings[3];
        this.positiveButton = (Button) bindings[4];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.contentText = (TextView) bindings[2];
        this.titleText = (TextView) bindings[1];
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
            // Taking and zeroing under the lock leaves hasPendingBindings false until
            // invalidateAll is called again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): invalidateAll
    flag mapping end*/
}

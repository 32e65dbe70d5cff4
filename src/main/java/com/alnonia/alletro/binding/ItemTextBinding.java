/*
 * Sets a single TextView from the text variable. setText, or setVariable with id 11, stores the
 * string, marks bit 0x1 and requests a rebind; invalidateAll marks 0x2. executeBindings writes the
 * stored string whenever either bit is set.
 */
package com.alnonia.alletro.binding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class ItemTextBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // Bit flags of the bindings that still have to be executed
    private long mDirtyFlags = -1;
    private final RelativeLayout root;
    private final TextView textView;
    public ItemTextBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Zero observable slots: the text is a plain String, so only setText can trigger a rebind.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.root = (RelativeLayout) bindings[0];
        this.root.setTag(null);
        this.textView = (TextView) bindings[1];
        this.textView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 alone is enough because the only mask in executeBindings is 0x3.
            mDirtyFlags = 0x2L;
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
        boolean variableSet = true;
            // 11 is the id of the text variable
            if (11 == variableId) {
                // A value that is not a String fails this cast with a ClassCastException; null is
                // stored and then written to the view.
                setText((String) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    public void setText(String text) {
        // Stored before the flag is set, so the pass that clears 0x1 always sees this value.
        this.text = text;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once after the flags are taken; a later setText marks 0x1 again and causes another
        // pass.
        java.lang.String text = this.text;

        // Example: setText sets 0x1, 0x1 & 0x3 is nonzero, and the stored string is written; a
        // pass with no bits set leaves the view alone.
        if ((dirtyFlags & 0x3L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.textView, text);
        }
    }
    /**
     * Written only by setText and null until then.
     */
    private java.lang.String text;
}

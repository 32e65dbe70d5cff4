/*
 * Inflates a layout whose root RelativeLayout holds one ListView and exposes that list for code to
 * fill directly. No view-model variable or observable is bound, so a rebind only clears the
 * pending flag.
 */
package com.alnonia.alletro.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.alnonia.alletro.R;

public class ListViewBinding extends ViewDataBinding {
    private static final IncludedLayouts includes = null;
    private static final SparseIntArray viewIndexMap = new SparseIntArray();
    public final ListView listView;
    private final RelativeLayout rootLayout;
    private long dirtyFlags = -1L;

    // Views that are looked up by id but carry no binding expression
    static {
        viewIndexMap.put(R.id.listView, 1);
    }

    public ListViewBinding(DataBindingComponent bindingComponent, View root) {
        // Passes zero observable slots, so no field change is ever routed to this binding.
        super(bindingComponent, root, 0);
        // Makes two positions: index 0 is the root layout and index 1 is the ListView that
        // viewIndexMap registers by id.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, includes, viewIndexMap);
        this.listView = (ListView) bindings[1];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only dirty bit this binding uses. Assigning it, rather than OR-ing it,
            // replaces the initial -1.
            dirtyFlags = 0x1L;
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
        // Reports every variable id as set, although nothing is stored.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;

        // Nothing is bound here; the pending flags are only cleared
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
}

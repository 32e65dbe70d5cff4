/*
 * Binds a custom action bar layout that has no variables or observed fields. It locates the root,
 * two background images, the title and the right-hand menu, and exposes them as public fields for
 * callers to set directly. Its rebind pass only clears the dirty bits, so it changes no view
 * itself.
 */
package com.alnonia.alletro.binding;

import com.alnonia.alletro.R;

public class CustomActionBarBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // These four views are found by id rather than by binding tag and placed in slots 1 to 4;
        // the root is slot 0.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_custom_actionbar_bg2, 1);
        sViewsWithIds.put(R.id.iv_custom_actionbar_bg, 2);
        sViewsWithIds.put(R.id.tv_custom_actionbar_title, 3);
        sViewsWithIds.put(R.id.ll_custom_actionbar_right_menu, 4);
    }

    // views
    public final android.widget.ImageView background;
    public final android.widget.ImageView backgroundOverlay;
    public final android.widget.LinearLayout rightMenu;
    public final android.widget.RelativeLayout rootLayout;
    public final android.widget.TextView title;

    public CustomActionBarBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        // No observable slots are used, since nothing is observed.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.background = (android.widget.ImageView) bindings[2];
        this.backgroundOverlay = (android.widget.ImageView) bindings[1];
        this.rightMenu = (android.widget.LinearLayout) bindings[4];
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.title = (android.widget.TextView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
        // Declares no variables, so no variable id is accepted.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Clearing the bits is the whole pass; afterwards hasPendingBindings returns false
            // until invalidateAll is called again.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    // dirty flag
    private long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): invalidate all
    flag mapping end*/
}

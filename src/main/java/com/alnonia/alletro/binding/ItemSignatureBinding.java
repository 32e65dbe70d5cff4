/*
 * Gives typed access to the views of a row layout: four public views found by id plus the root.
 * There are no variables and no observables, so executeBindings only clears the dirty flags and
 * callers fill the public views themselves.
 */
package com.alnonia.alletro.binding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.alnonia.alletro.R;

public class ItemSignatureBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view's layout id to its slot (1 to 4) so mapBindings can find the views that carry
     * no binding tag.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.etv_signatures_original, 1);
        sViewsWithIds.put(R.id.etv_signatures_translate, 2);
        sViewsWithIds.put(R.id.iv_signature_img, 3);
        sViewsWithIds.put(R.id.tv_signatures_author, 4);
    }
    /**
     * Starts at -1 so hasPendingBindings is true until the constructor's invalidateAll sets 0x1.
     */
    private long mDirtyFlags = -1;
    public final android.widget.TextView originalText;
    public final android.widget.TextView translateText;
    public final com.facebook.drawee.view.SimpleDraweeView signatureImage;
    private final android.widget.LinearLayout root;
    public final android.widget.TextView authorView;
    public ItemSignatureBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Zero observable slots: nothing in this layout is watched for changes.
        super(bindingComponent, root, 0);
        // Five slots: root at 0 through its binding tag, the four id-mapped views at 1 to 4; only
        // the root's tag needs clearing.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.originalText = (android.widget.TextView) bindings[1];
        this.translateText = (android.widget.TextView) bindings[2];
        this.signatureImage = (com.facebook.drawee.view.SimpleDraweeView) bindings[3];
        this.root = (android.widget.LinearLayout) bindings[0];
        this.root.setTag(null);
        this.authorView = (android.widget.TextView) bindings[4];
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
        // Accepts any id and keeps nothing, since this layout declares no variables.
        return true;
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Never called with a real slot, because nothing is registered; always returns false.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // The only work of a pass: clearing the flags so hasPendingBindings turns false.
            mDirtyFlags = 0;
        }
    }
}

/*
 * Holds direct references to a linear-layout root, a SimpleDraweeView and a TextView in an
 * inflated layout, so callers can set the image and text themselves. The constructor maps the two
 * views by id through sViewsWithIds, clears the root's tag, attaches this binding to the root and
 * marks it dirty. executeBindings only clears that dirty bit, so a rebind changes no view, and no
 * variable or observable is tracked.
 */
package com.alnonia.alletro.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.alnonia.alletro.R;

public class ItemMatchDetailBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    public final SimpleDraweeView mIcon;
    private final LinearLayout mRoot;
    public final TextView mName;
    private long mDirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        // The values are slots in the array that mapBindings returns; slot 0 is the root, so the
        // icon lands in slot 1 and the name in slot 2.
        sViewsWithIds.put(R.id.sdv_item_match_detail_icon, 1);
        sViewsWithIds.put(R.id.tv_item_match_detail_name, 2);
    }

    public ItemMatchDetailBinding(DataBindingComponent bindingComponent,
                                 View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        // The count 3 covers slot 0 for the root plus the two mapped ids.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mRoot = (LinearLayout) bindings[0];
        this.mRoot.setTag(null);
        this.mIcon = (SimpleDraweeView) bindings[1];
        this.mName = (TextView) bindings[2];
        setRootTag(root);
        // Replaces the -1 set above with bit 0x1, so hasPendingBindings reports true until the
        // scheduled pass clears it.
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
        return true;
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
            mDirtyFlags = 0;
        }
    }

}

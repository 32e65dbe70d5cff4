/*
 * Exposes a reply/copy/cancel panel's views as public fields, with two included divider layouts
 * inside its content container and no data bound to any view. The divider bindings follow this
 * one: invalidateAll, hasPendingBindings and executeBindings each pass through to both of them
 * after handling this binding's single invalidate bit.
 */
package com.alnonia.alletro.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class ReplyCommentBinding extends ViewDataBinding {
    /**
     * Seven slots: root 0, content container 1, the two dividers 2 and 3, and the three id-mapped
     * views 4 to 6.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(7);
    private static final SparseIntArray sViewsWithIds;
    static {
        // Both includes use layout_line_1dp inside the container at slot 1, giving two separate
        // bindings in slots 2 and 3.
        sIncludes.setIncludes(1, new String[] {"layout_line_1dp", "layout_line_1dp"}, new int[] {2, 3}, new int[] { com.alnonia.alletro.R.layout.layout_line_1dp, com.alnonia.alletro.R.layout.layout_line_1dp});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.alnonia.alletro.R.id.tv_reply_comment_reply, 4);
        sViewsWithIds.put(com.alnonia.alletro.R.id.tv_reply_comment_copy, 5);
        sViewsWithIds.put(com.alnonia.alletro.R.id.bt_reply_comment_cancel, 6);
    }
    // views
    public final Button cancelButton;
    private final LinearLayout contentLayout;
    private final DividerBinding topDivider;
    private final DividerBinding bottomDivider;
    public final RelativeLayout rootLayout;
    public final TextView copyText;
    public final TextView replyText;

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        // The dividers keep their own dirty state, so each must be invalidated on its own for a
        // full refresh.
        topDivider.invalidateAll();
        bottomDivider.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either divider makes this binding report pending too.
        if (topDivider.hasPendingBindings()) {
            return true;
        }
        if (bottomDivider.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // unhandled
        return true;
    }

    public ReplyCommentBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.cancelButton = (Button) bindings[6];
        this.contentLayout = (LinearLayout) bindings[1];
        this.contentLayout.setTag(null);
        this.topDivider = (DividerBinding) bindings[2];
        // Links each divider to this binding as its container, so their rebind requests run
        // through this one.
        setContainedBinding(this.topDivider);
        this.bottomDivider = (DividerBinding) bindings[3];
        setContainedBinding(this.bottomDivider);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.copyText = (TextView) bindings[5];
        this.replyText = (TextView) bindings[4];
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
            mDirtyFlags = 0;
        }
        // Runs both dividers' bindings in this pass; without this their own state would stay
        // pending.
        executeBindingsOn(this.topDivider);
        executeBindingsOn(this.bottomDivider);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): invalidateAll
    flag mapping end*/
}

/*
 * Binds a layout holding a title bar and a comment text field, and exposes both views as public
 * fields. It has no variables and observes no fields, so the binding pass only clears its flags.
 * The constructor maps three views, clears the root's binding tag and schedules that pass through
 * invalidateAll.
 */
package com.alnonia.alletro.binding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.alnonia.alletro.R;
import com.alnonia.alletro.widget.MyTitleBar;

public class ArticleCommentInputBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps view ids to slots in the bindings array. The title bar goes into slot 1 and the input
     * field into slot 2, and slot 0 is the root.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        viewsWithIds.put(R.id.ll_articleDetail_titleBar, 1);
        viewsWithIds.put(R.id.et_articleDetail_commentsContent, 2);
    }

    // views
    public final EditText commentInput;
    public final MyTitleBar titleBar;
    private final LinearLayout rootLayout;

    /**
     * Starts with every bit set, so hasPendingBindings is true until the constructor's
     * invalidateAll replaces the value with 0x1.
     */
    private long dirtyFlags = -1L;

    public ArticleCommentInputBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, includes, viewsWithIds);
        this.commentInput = (EditText) bindings[2];
        this.titleBar = (MyTitleBar) bindings[1];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1;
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
        // Reports every variable id as handled, but no field receives the value, so nothing is
        // bound from it.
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
            // Taking and clearing the flags under the lock is the whole pass, and no view is
            // changed.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
}

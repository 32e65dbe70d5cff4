/*
 * Binds a layout whose root RelativeLayout holds one LinearLayoutToListView, exposed as
 * eliminateList, with no variables or observed fields. The constructor maps the two views,
 * attaches the binding to the root and calls invalidateAll, which sets a single dirty bit and
 * requests a rebind. executeBindings only clears that bit, so hasPendingBindings turns false after
 * the first pass.
 */
package com.alnonia.alletro.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.alnonia.alletro.widget.speciallinearlayout.LinearLayoutToListView;

public class EliminateListBinding extends ViewDataBinding {
    
    // views
    private final RelativeLayout rootLayout;
    
    public final LinearLayoutToListView eliminateList;

    private long dirtyFlags = -1;

    public EliminateListBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // mapBindings fills a two-slot array: slot 0 is the root, and slot 1 is the view whose id
        // viewsWithIds maps to 1.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, includes, viewsWithIds);
        this.eliminateList = (LinearLayoutToListView) bindings[1];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Overwrites the all-ones value the field starts with; any nonzero value counts as
            // pending.
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override public boolean hasPendingBindings() {
        synchronized (this) {
            // 在数据绑定布局中，数据绑定规则和视图相关的更新被设置为脏的，表明他们的值
            // 在下一个绑定执行期间需要去计算。脏值保留在脏标记字段的位中。当进行绑定规则
            // 计算时（比如计算变量或改变UI），脏标记就会被检查，然后标记会被清除。
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // The flags are read and cleared under the lock, so a flag set by another thread after
            // this point survives for the next pass.
            this.dirtyFlags = 0;
        }
    }

    @Override public boolean setVariable(int variableId, Object variable) {
        // Returns true for any id and stores nothing; the class has no variable fields.
        return true;
    }
    
    @Override protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }
    private static final IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(com.alnonia.alletro.R.id.ll_match_outs_detail_eliminate_item_content, 1);
    }
}

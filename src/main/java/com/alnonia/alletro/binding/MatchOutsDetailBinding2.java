/*
 * Binds a layout whose root LinearLayout contains a second LinearLayout that includes a title
 * layout, plus a LinearLayout found by id and exposed as itemContent. With no variables, the
 * binding's job is to keep the included title binding in step. invalidateAll, hasPendingBindings
 * and executeBindings each forward to titleBinding after handling a single dirty bit of their own.
 */
package com.alnonia.alletro.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

public class MatchOutsDetailBinding2 extends ViewDataBinding {
    
    // views
    private final LinearLayout contentLeft;
    private final LinearLayout contentRight;
    private final MatchOutsDetailTitleBinding titleBinding;
    
    public final LinearLayout itemContent;

    private long dirtyFlags = -1;

    public MatchOutsDetailBinding2(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Slots: 0 is the root (held as contentLeft), 1 is the inner LinearLayout, 2 is the
        // included title binding, and 3 is the view registered by id.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, includes, viewsWithIds);
        this.itemContent = (LinearLayout) bindings[3];
        this.contentLeft = (LinearLayout) bindings[0];
        this.contentLeft.setTag(null);
        this.contentRight = (LinearLayout) bindings[1];
        this.contentRight.setTag(null);
        this.titleBinding = (MatchOutsDetailTitleBinding) bindings[2];
        setContainedBinding(this.titleBinding);

        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        // Cascades to the title binding so both are rebuilt on the next pass.
        this.titleBinding.invalidateAll();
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
        // Pending work in the title alone is enough to report true.
        if (titleBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override public boolean setVariable(int variableId, Object variable) {
        return true;
    }
    
    @Override protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Runs the title's bindings on every pass, whatever the copied flags hold.
        executeBindingsOn(titleBinding);
    }
    private static final IncludedLayouts includes;
    static {
        includes = new IncludedLayouts(4);
        // The title layout is included under slot 1, and its binding is stored in slot 2.
        includes.setIncludes(1, 
            new String[] {"layout_match_outs_detail_title"},
            new int[] {2},
            new int[] {com.alnonia.alletro.R.layout.layout_match_outs_detail_title});

    }
    private static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        // Maps the item content id to slot 3, so mapBindings places that view at bindings[3].
        viewsWithIds.put(com.alnonia.alletro.R.id.ll_match_outs_detail_item_content, 3);
    }
}

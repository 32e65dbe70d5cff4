/*
 * Binds a LinearLayout root holding a RelativeLayout into which two child layouts are included,
 * exposing their bindings as matchListItemLeft and matchListItemRight. It has no variables of its
 * own; its work is forwarding calls to both children. invalidateAll invalidates each child,
 * hasPendingBindings is true if this binding or either child is dirty, and executeBindings runs
 * the children's bindings after clearing its own flags. The superclass gets two local field slots,
 * and onFieldChange routes slot 0 to the left child and slot 1 to the right, each setting its own
 * dirty bit.
 */
package com.alnonia.alletro.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

public class MatchListItemsBinding extends ViewDataBinding {
    
    // views
    private final LinearLayout rootLayout;
    private final RelativeLayout contentLayout;
    
    public final MatchListBinding matchListItemLeft;
    public final MatchOutsDetailBinding4 matchListItemRight;

    private long dirtyFlags = -1;

    public MatchListItemsBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 2);
        // Four slots: 0 is the root, 1 is the RelativeLayout, and 2 and 3 are the included child
        // bindings, as set up in includes.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, includes, viewsWithIds);
        this.matchListItemLeft = (MatchListBinding) bindings[2];
        // Marks this binding as the child's container.
        setContainedBinding(this.matchListItemLeft);
        this.matchListItemRight = (MatchOutsDetailBinding4) bindings[3];
        setContainedBinding(this.matchListItemRight);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.contentLayout = (RelativeLayout) bindings[1];
        this.contentLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x4 stands for a full invalidation; bits 0x1 and 0x2 are set by the child change
            // handlers.
            this.dirtyFlags = 4;
        }
        // Children keep their own flags, so they are invalidated explicitly here.
        this.matchListItemLeft.invalidateAll();
        this.matchListItemRight.invalidateAll();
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
        // A clean parent still reports pending work while either child is dirty.
        if (matchListItemLeft.hasPendingBindings()) {
            return true;
        }
        if (matchListItemRight.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override public boolean setVariable(int variableId, Object variable) {
        return true;
    }
    
    @Override protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        switch (localFieldId) {
            case 0: {
                return onChangeLeftItem((MatchListBinding) object, fieldId);
            }
            case 1: {
                return onChangeRightItem((MatchOutsDetailBinding4) object, fieldId);
            }
        }
        return false;
    }
    private boolean onChangeLeftItem(MatchListBinding LeftItem, int fieldId) {
        // Only a change reported for BR._all sets the left bit; any other field id is ignored and
        // returns false.
        if (fieldId == com.alnonia.alletro.BR._all) {
            synchronized (this) {
                    this.dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRightItem(MatchOutsDetailBinding4 RightItem, int fieldId) {
        if (fieldId == com.alnonia.alletro.BR._all) {
            synchronized (this) {
                    this.dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // The copied flags are not consulted; both children are executed on every pass.
        executeBindingsOn(matchListItemLeft);
        executeBindingsOn(matchListItemRight);
    }
    private static final IncludedLayouts includes;
    static {
        includes = new IncludedLayouts(4);
        // Both layouts are included inside slot 1, the RelativeLayout, and their bindings land in
        // slots 2 and 3 in that order.
        includes.setIncludes(1, 
            new String[] {"layout_match_list_item_left", "layout_match_list_item_right"},
            new int[] {2, 3},
            new int[] {com.alnonia.alletro.R.layout.layout_match_list_item_left,
                com.alnonia.alletro.R.layout.layout_match_list_item_right});

    }
    private static final SparseIntArray viewsWithIds = null;
}

/*
 * Binds a member avatar row: a root layout found by tag and one image view found by id. The image
 * is exposed so callers can set the avatar themselves. Binding state is a single dirty bit that
 * invalidateAll sets and executeBindings clears.
 */
package com.alnonia.alletro.binding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.alnonia.alletro.R;

public class ItemMatchScheduleDetailMemberBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    public final SimpleDraweeView memberAvatar;
    private final LinearLayout rootLayout;
    private long mDirtyFlags = -1l;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.sdv_item_match_schedule_detail_item_team_member, 1);
    }

    public ItemMatchScheduleDetailMemberBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Two slots: 0 is the root layout, and 1 is the avatar view taken from the id table's
        // single entry.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.memberAvatar = (SimpleDraweeView) bindings[1];
        setRootTag(root);
        // Called last, so every field is assigned before a rebind is scheduled.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1l;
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
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}

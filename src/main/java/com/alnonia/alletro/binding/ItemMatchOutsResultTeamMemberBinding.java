/*
 * Holds the views of a team-member row: a root container found by tag, plus an MVP icon and a
 * member image found by id. No variable or observable is bound here, so the rebind cycle only
 * clears a dirty bit, and callers set images on the public fields directly.
 */
package com.alnonia.alletro.binding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.alnonia.alletro.R;

public class ItemMatchOutsResultTeamMemberBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    public final SimpleDraweeView teamMember;
    private final LinearLayout itemContainer;
    public final SimpleDraweeView mvpIcon;
    private long mDirtyFlags = -1l;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.sdv_item_match_outs_result_team_member_mvp, 1);
        sViewsWithIds.put(R.id.sdv_item_match_outs_result_team_member, 2);
    }

    public ItemMatchOutsResultTeamMemberBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // mapBindings fills a 3-slot array. Slot 0 is the root container, reached by tag; slots 1
        // and 2 come from the id table in the static block, so mvpIcon is slot 1 and teamMember is
        // slot 2.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.itemContainer = (LinearLayout) bindings[0];
        // Only the root is reached by tag, so only its tag is cleared after mapping.
        this.itemContainer.setTag(null);
        this.teamMember = (SimpleDraweeView) bindings[2];
        this.mvpIcon = (SimpleDraweeView) bindings[1];
        setRootTag(root);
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

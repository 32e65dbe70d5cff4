/*
 * Keeps public references to a team icon and a team name inside a linear-layout root so callers
 * can set them directly; no data is bound. The constructor maps the two ids into slots 1 and 2,
 * clears the root's tag, registers this binding on the root and schedules a rebind, which only
 * clears mDirtyFlags.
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

public class MatchDetailOutsResult2TeamBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    public final TextView mTeamName;
    private final LinearLayout mRoot;
    public final SimpleDraweeView mTeamIcon;
    private long mDirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.sdv_match_detail_outs_result_2_team_icon, 1);
        sViewsWithIds.put(R.id.tv_match_detail_outs_result_2_team_name, 2);
    }

    public MatchDetailOutsResult2TeamBinding(DataBindingComponent bindingComponent,
                                 View root) {
        // 0 observable slots, which is why onFieldChange has nothing to react to.
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mRoot = (LinearLayout) bindings[0];
        this.mRoot.setTag(null);
        this.mTeamIcon = (SimpleDraweeView) bindings[1];
        this.mTeamName = (TextView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // invalidateAll overwrites the -1 set in the constructor with 0x1, so
            // hasPendingBindings stays true only until the next executeBindings.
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
        // Any variable id is accepted and ignored.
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

/*
 * Exposes a ranking text, team icon, team name and prize text inside a relative-layout root, for
 * callers to fill in directly. The id table puts the ranking in slot 1, the icon in 2, the name in
 * 3 and the prize in 4, with the root in slot 0, and the constructor casts each slot to its view
 * type. No model is bound, so a rebind only resets mDirtyFlags.
 */
package com.alnonia.alletro.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.alnonia.alletro.R;

public class MatchDetailOutsResultTeamBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    public final TextView mTeamName;
    public final TextView mTeamPrize;
    public final TextView mTeamRanking;
    private final RelativeLayout mRoot;
    public final SimpleDraweeView mTeamIcon;
    private long mDirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        // The icon, name and prize ids also appear in MatchDetailOutsMatchResultBinding;
        // mapBindings searches only the view tree under the root it is given.
        sViewsWithIds.put(R.id.tv_match_detail_outs_match_result_team_ranking, 1);
        sViewsWithIds.put(R.id.sdv_match_detail_outs_match_result_team_icon, 2);
        sViewsWithIds.put(R.id.tv_match_detail_outs_match_result_team_name, 3);
        sViewsWithIds.put(R.id.tv_match_detail_outs_match_result_team_prize, 4);
    }

    public MatchDetailOutsResultTeamBinding(DataBindingComponent bindingComponent,
                                 View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        // 5 slots: the root plus the four mapped ids.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.mRoot = (RelativeLayout) bindings[0];
        this.mRoot.setTag(null);
        this.mTeamIcon = (SimpleDraweeView) bindings[2];
        this.mTeamName = (TextView) bindings[3];
        this.mTeamPrize = (TextView) bindings[4];
        this.mTeamRanking = (TextView) bindings[1];
        setRootTag(root);
        // Leaves bit 0x1 pending until the scheduled pass clears it.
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
        // Returns false for every field, since no observable is registered.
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

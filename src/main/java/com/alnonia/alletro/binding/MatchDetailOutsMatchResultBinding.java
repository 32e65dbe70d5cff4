/*
 * Holds references to the views of a team result row inside a relative-layout root: team icon,
 * team name, prize text, ranking image and a LinearLayoutToListView for members. All of them are
 * public so callers can fill them in directly. The constructor maps them by id into slots 1 to 5,
 * attaches this binding to the root and marks it dirty. No variable or observable is bound:
 * setVariable accepts any id and reports success, onFieldChange never requests a rebind, and
 * executeBindings only clears the dirty flag.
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
import com.alnonia.alletro.widget.speciallinearlayout.LinearLayoutToListView;

public class MatchDetailOutsMatchResultBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    public final LinearLayoutToListView mTeamMemberList;
    public final SimpleDraweeView mTeamRankingIcon;
    public final TextView mTeamName;
    public final TextView mTeamPrize;
    private final RelativeLayout mRoot;
    public final SimpleDraweeView mTeamIcon;
    private long mDirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.sdv_match_detail_outs_match_result_team_icon, 1);
        sViewsWithIds.put(R.id.tv_match_detail_outs_match_result_team_name, 2);
        sViewsWithIds.put(R.id.tv_match_detail_outs_match_result_team_prize, 3);
        sViewsWithIds.put(R.id.sdv_match_detail_outs_match_result_team_ranking, 4);
        // The member list sits in slot 5; the constructor reads the slots out of order, which is
        // harmless because each slot number is fixed here.
        sViewsWithIds.put(R.id.ll_match_detail_outs_match_result_team_member, 5);
    }

    public MatchDetailOutsMatchResultBinding(DataBindingComponent bindingComponent,
                                 View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        // 6 slots: the root at 0 plus the five mapped ids.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.mTeamMemberList = (LinearLayoutToListView) bindings[5];
        this.mRoot = (RelativeLayout) bindings[0];
        this.mRoot.setTag(null);
        this.mTeamIcon = (SimpleDraweeView) bindings[1];
        this.mTeamRankingIcon = (SimpleDraweeView) bindings[4];
        this.mTeamName = (TextView) bindings[2];
        this.mTeamPrize = (TextView) bindings[3];
        setRootTag(root);
        // Leaves bit 0x1 set, so hasPendingBindings reports true until a rebind runs.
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

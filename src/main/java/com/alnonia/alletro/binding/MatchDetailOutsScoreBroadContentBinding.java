/*
 * Exposes the cells of one score-board row: a background layout, ranking, team icon, team name,
 * win-defeat, win-chance, net-negative and net-score texts, and a plain separator view. All of
 * them sit under a linear-layout root which, unlike in the sibling bindings, is public. The
 * constructor maps nine ids into slots 1 to 9 and casts each slot to its type. Callers write the
 * values themselves, since nothing is bound and executeBindings only resets mDirtyFlags.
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

public class MatchDetailOutsScoreBroadContentBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    public final TextView mNetNegative;
    public final TextView mNetScore;
    public final TextView mRanking;
    public final TextView mWinDefeat;
    public final TextView mWinChance;
    public final TextView mTeamName;
    /**
     * Typed as a plain View, so only View methods such as setVisibility are available through it.
     */
    public final View mPartInLine;
    /**
     * Public, so callers can reach the row's root directly as well as through getRoot.
     */
    public final LinearLayout mRoot;
    public final LinearLayout mBgContent;
    public final SimpleDraweeView mTeamIcon;
    private long mDirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_match_detail_outs_score_broad_content_bg, 1);
        sViewsWithIds.put(R.id.tv_match_detail_outs_score_broad_content_ranking, 2);
        sViewsWithIds.put(R.id.sdv_match_detail_outs_score_broad_content_team, 3);
        sViewsWithIds.put(R.id.tv_match_detail_outs_score_broad_content_team, 4);
        sViewsWithIds.put(R.id.tv_match_detail_outs_score_broad_content_win_defeat, 5);
        sViewsWithIds.put(R.id.tv_match_detail_outs_score_broad_content_win_chance, 6);
        sViewsWithIds.put(R.id.tv_match_detail_outs_score_broad_content_net_negative, 7);
        sViewsWithIds.put(R.id.tv_match_detail_outs_score_broad_content_net_score, 8);
        sViewsWithIds.put(R.id.v_match_detail_outs_item_part_in_line, 9);
    }

    public MatchDetailOutsScoreBroadContentBinding(DataBindingComponent bindingComponent,
                                 View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        // 10 slots: the root at 0 and the nine ids at 1 to 9. The casts below follow the slot
        // numbers in the table above, not the order of the fields.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.mRoot = (LinearLayout) bindings[0];
        this.mRoot.setTag(null);
        this.mBgContent = (LinearLayout) bindings[1];
        this.mTeamIcon = (SimpleDraweeView) bindings[3];
        this.mNetNegative = (TextView) bindings[7];
        this.mNetScore = (TextView) bindings[8];
        this.mRanking = (TextView) bindings[2];
        this.mWinDefeat = (TextView) bindings[5];
        this.mWinChance = (TextView) bindings[6];
        this.mTeamName = (TextView) bindings[4];
        this.mPartInLine = (View) bindings[9];
        setRootTag(root);
        // Leaves bit 0x1 pending, so the first pass after construction runs executeBindings, which
        // changes no view.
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

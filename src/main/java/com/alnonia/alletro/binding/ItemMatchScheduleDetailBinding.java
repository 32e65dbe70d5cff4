/*
 * Exposes the views of one schedule entry so calling code can fill them. These are a time text, a
 * state text and a changci text; two team columns, each with a member list, win text, icon and
 * name; a description text; and report, data and video image buttons. Fifteen views are located
 * through the id table and the root layout by tag. Nothing is bound through variables, so
 * invalidating and rebinding only set and clear a single dirty bit.
 */
package com.alnonia.alletro.binding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.alnonia.alletro.R;
import com.alnonia.alletro.widget.speciallinearlayout.LinearLayoutToListView;

public class ItemMatchScheduleDetailBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    public final LinearLayoutToListView listTeamA;
    public final LinearLayoutToListView listTeamB;
    public final SimpleDraweeView dataButton;
    public final SimpleDraweeView reportButton;
    public final SimpleDraweeView teamAIcon;
    public final SimpleDraweeView teamBIcon;
    public final TextView changciText;
    public final TextView descText;
    public final SimpleDraweeView videoButton;
    public final LinearLayout rootLayout;
    public final TextView stateText;
    public final TextView teamANameText;
    public final TextView teamAWinText;
    public final TextView teamBNameText;
    public final TextView teamBWinText;
    public final TextView timeText;
    /**
     * Starts with every bit set, so hasPendingBindings reports true even before the constructor's
     * invalidateAll narrows the flags to 0x1.
     */
    private long mDirtyFlags = -1l;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_match_schedule_detail_item_time, 1);
        sViewsWithIds.put(R.id.tv_match_schedule_detail_item_state, 2);
        sViewsWithIds.put(R.id.tv_match_schedule_detail_item_changci, 3);
        sViewsWithIds.put(R.id.lv_match_schedule_detail_item_team_a, 4);
        sViewsWithIds.put(R.id.tv_match_schedule_detail_item_team_a_win, 5);
        sViewsWithIds.put(R.id.sdv_match_schedule_detail_item_team_a_icon, 6);
        sViewsWithIds.put(R.id.tv_match_schedule_detail_item_team_a_name, 7);
        sViewsWithIds.put(R.id.sdv_match_schedule_detail_item_team_b_icon, 8);
        sViewsWithIds.put(R.id.tv_match_schedule_detail_item_team_b_name, 9);
        sViewsWithIds.put(R.id.tv_match_schedule_detail_item_team_b_win, 10);
        sViewsWithIds.put(R.id.lv_match_schedule_detail_item_team_b, 11);
        sViewsWithIds.put(R.id.tv_match_schedule_detail_item_desc, 12);
        sViewsWithIds.put(R.id.sdv_match_schedule_detail_item_report, 13);
        sViewsWithIds.put(R.id.sdv_match_schedule_detail_item_data, 14);
        sViewsWithIds.put(R.id.sdv_match_schedule_detail_item_video, 15);
    }

    public ItemMatchScheduleDetailBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The array has 16 slots: one per id-table entry, plus slot 0 for the root. An id-table
        // index and the slot it fills are the same number, so the team A list is bindings[4] and
        // the team B list is bindings[11].
        final Object[] bindings = mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.listTeamA = (LinearLayoutToListView) bindings[4];
        this.listTeamB = (LinearLayoutToListView) bindings[11];
        this.dataButton = (SimpleDraweeView) bindings[14];
        this.reportButton = (SimpleDraweeView) bindings[13];
        this.teamAIcon = (SimpleDraweeView) bindings[6];
        this.teamBIcon = (SimpleDraweeView) bindings[8];
        this.videoButton = (SimpleDraweeView) bindings[15];
        this.changciText = (TextView) bindings[3];
        this.descText = (TextView) bindings[12];
        this.stateText = (TextView) bindings[2];
        this.teamANameText = (TextView) bindings[7];
        this.teamAWinText = (TextView) bindings[5];
        this.teamBNameText = (TextView) bindings[9];
        this.teamBWinText = (TextView) bindings[10];
        this.timeText = (TextView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Marks the only dirty bit and schedules a rebind; because nothing is bound, that rebind just
     * clears the bit again.
     */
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

/*
 * Holds typed references to the views of a match schedule detail layout: a root scroll view, a
 * list, an info panel, match and team icons, and text views for title, time, scores and team
 * names. The constructor resolves all twelve views in one mapBindings pass and then requests a
 * rebind. The binding has no variables and no observed fields, so executeBindings only clears the
 * dirty mask and pushes nothing into the views.
 */
package com.alnonia.alletro.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.alnonia.alletro.R;
import com.alnonia.alletro.widget.speciallinearlayout.LinearLayoutToListView;

public class MatchScheduleDetailBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array; slot 0, the root scroll view, has no
     * entry here.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.lv_match_schedule_detail_content, 1);
        sViewsWithIds.put(R.id.rl_match_schedule_detail_info, 2);
        sViewsWithIds.put(R.id.sdv_match_schedule_detail_info_match_icon, 3);
        sViewsWithIds.put(R.id.tv_match_schedule_detail_info_match_title, 4);
        sViewsWithIds.put(R.id.tv_match_schedule_detail_info_match_time, 5);
        sViewsWithIds.put(R.id.tv_match_schedule_detail_info_score_a, 6);
        sViewsWithIds.put(R.id.tv_match_schedule_detail_info_team_name_a, 7);
        sViewsWithIds.put(R.id.sdv_match_schedule_detail_info_team_icon_a, 8);
        sViewsWithIds.put(R.id.tv_match_schedule_detail_info_score_b, 9);
        sViewsWithIds.put(R.id.tv_match_schedule_detail_info_team_name_b, 10);
        sViewsWithIds.put(R.id.sdv_match_schedule_detail_info_team_icon_b, 11);
    }

    public final LinearLayoutToListView listContent;
    public final RelativeLayout matchInfo;
    public final SimpleDraweeView matchIcon;
    public final SimpleDraweeView teamIconA;
    public final SimpleDraweeView teamIconB;
    public final TextView matchTime;
    public final TextView matchTitle;
    public final TextView scoreA;
    public final TextView scoreB;
    public final TextView teamNameA;
    public final TextView teamNameB;

    private final ScrollView scrollView;

    /**
     * Starts with every bit set once the field initializer runs; the constructor's invalidateAll
     * then narrows it to the single bit 0x1.
     */
    private long dirtyFlags = -1L;

    public MatchScheduleDetailBinding(final DataBindingComponent bindingComponent,
                                      final View root) {
        // Passes 0 as the number of observed local fields, which matches onFieldChange never
        // reporting a change.
        super(bindingComponent, root, 0);
        // 12 is the total number of views to resolve: the root plus the eleven ids listed in
        // sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 12,
                sIncludes, sViewsWithIds);
        this.listContent = (LinearLayoutToListView) bindings[1];
        this.scrollView = (ScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.matchInfo = (RelativeLayout) bindings[2];
        this.matchIcon = (SimpleDraweeView) bindings[3];
        this.teamIconA = (SimpleDraweeView) bindings[8];
        this.teamIconB = (SimpleDraweeView) bindings[11];
        this.matchTime = (TextView) bindings[5];
        this.matchTitle = (TextView) bindings[4];
        this.scoreA = (TextView) bindings[6];
        this.scoreB = (TextView) bindings[9];
        this.teamNameA = (TextView) bindings[7];
        this.teamNameB = (TextView) bindings[10];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        // The bit is set under the lock before the rebind is requested, so the pending pass sees
        // it.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId,
                               Object variable) {
        // Ignores the value and reports success for any id.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Reads and clears the mask in one locked step so a flag set meanwhile is not lost;
        // nothing follows, so each pass only clears pending state.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
}

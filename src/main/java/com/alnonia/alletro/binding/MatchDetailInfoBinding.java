/*
 * Gives typed access to the views of the match info card: a title background, three face images, a
 * match icon, texts for end time, week and description, a week row, a content layout and four
 * plain views. The static table maps fourteen view ids to slots 1 to 14 of the array that
 * mapBindings returns, and the root sits at slot 0. Nothing is bound from data, since there are no
 * variables and no observed fields. The binding therefore only holds view references, and its
 * dirty bit goes from 1 on invalidateAll to 0 on executeBindings.
 */
package com.alnonia.alletro.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.alnonia.alletro.R;

public class MatchDetailInfoBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Each put links a view id to a slot in the mapped array; the size passed to mapBindings, 15,
     * must stay one above the highest slot, 14.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long dirtyFlags = -1L;
    public final LinearLayout contentLayout;
    private final RelativeLayout rootLayout;
    public final RelativeLayout weekRowLayout;
    public final SimpleDraweeView face;
    public final SimpleDraweeView face2;
    public final SimpleDraweeView face3;
    public final SimpleDraweeView matchIcon;
    public final SimpleDraweeView titleBgImage;
    public final TextView endTimeText;
    public final TextView matchDescText;
    public final TextView weekText;
    public final View endView;
    public final View grayView;
    public final View orangeView;
    public final View startView;

    static {
        sViewsWithIds.put(R.id.sdv_match_detail_info_title_bg, 1);
        sViewsWithIds.put(R.id.sdv_match_detail_info_face, 2);
        sViewsWithIds.put(R.id.sdv_match_detail_info_face2, 3);
        sViewsWithIds.put(R.id.sdv_match_detail_info_face3, 4);
        sViewsWithIds.put(R.id.ll_match_detail_info, 5);
        sViewsWithIds.put(R.id.v_match_detail_info_orange, 6);
        sViewsWithIds.put(R.id.v_match_detail_info_gray, 7);
        sViewsWithIds.put(R.id.v_match_detail_info_start, 8);
        sViewsWithIds.put(R.id.v_match_detail_info_end, 9);
        sViewsWithIds.put(R.id.tv_match_detail_info_end, 10);
        sViewsWithIds.put(R.id.rl_match_detail_info_week, 11);
        sViewsWithIds.put(R.id.tv_match_detail_info_week, 12);
        sViewsWithIds.put(R.id.sdv_match_detail_info_match_icon, 13);
        sViewsWithIds.put(R.id.tv_match_detail_info_match_desc, 14);
    }

    public MatchDetailInfoBinding(DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0);
        // Casts follow the id table, e.g. R.id.tv_match_detail_info_week is put at slot 12 and
        // becomes weekText, and R.id.sdv_match_detail_info_title_bg at slot 1 becomes
        // titleBgImage.
        Object[] bindings = mapBindings(bindingComponent, view, 15, sIncludes, sViewsWithIds);
        contentLayout = (LinearLayout) bindings[5];
        rootLayout = (RelativeLayout) bindings[0];
        // Only the root's tag is cleared; every other view is reached through the id table.
        rootLayout.setTag(null);
        weekRowLayout = (RelativeLayout) bindings[11];
        face = (SimpleDraweeView) bindings[2];
        face2 = (SimpleDraweeView) bindings[3];
        face3 = (SimpleDraweeView) bindings[4];
        matchIcon = (SimpleDraweeView) bindings[13];
        titleBgImage = (SimpleDraweeView) bindings[1];
        endTimeText = (TextView) bindings[10];
        matchDescText = (TextView) bindings[14];
        weekText = (TextView) bindings[12];
        endView = (View) bindings[9];
        grayView = (View) bindings[7];
        orangeView = (View) bindings[6];
        startView = (View) bindings[8];
        setRootTag(view);
        invalidateAll();
    }

    /**
     * Sets the single dirty bit and asks for a rebind; because executeBindings sets no views, a
     * rebind only clears the bit.
     */
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True from construction until the first executeBindings, and again after each
        // invalidateAll.
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Returns true for any variable id without storing the value.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}

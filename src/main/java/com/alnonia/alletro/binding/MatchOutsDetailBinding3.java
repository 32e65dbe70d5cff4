/*
 * Exposes the views of a layout split into top and bottom halves plus a right-hand connector area.
 * Each half has a background layout, two background strips, result and info texts, an icon and a
 * win marker; the connector area is made of horizontal and vertical line views. Twenty-six views
 * are found through the id table and the root by tag. All except the root are public so calling
 * code can set them up directly. There are no variables or observables, so a rebind only clears
 * the one dirty bit.
 */
package com.alnonia.alletro.binding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.alnonia.alletro.R;

public class MatchOutsDetailBinding3 extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    public final LinearLayout containerBg;
    public final View bottomDetailBgBottom;
    public final View bottomDetailBgTop;
    public final SimpleDraweeView bottomIcon;
    public final TextView bottomInfo;
    public final View bottomWin;
    public final SimpleDraweeView topIcon;
    public final TextView topInfo;
    public final View topDetailBgBottom;
    public final View topDetailBgTop;
    public final View topWin;
    public final LinearLayout rightLineContainer;
    public final View bottomHorizontalLine;
    public final View middleHorizontalLine;
    public final View topHorizontalLine;
    public final View bottomVerticalLine;
    public final View topVerticalLine;
    public final TextView bottomResult;
    public final TextView topResult;
    public final RelativeLayout bottomBg;
    private final LinearLayout rootLayout;
    public final RelativeLayout rightLineLayout;
    public final View rightBottomTopLine;
    public final View rightTopTopLine;
    /**
     * Begins at -1 so a rebind counts as pending from construction; invalidateAll then reduces it
     * to the single bit 0x1.
     */
    private long mDirtyFlags = -1l;
    public final View leftBottomMiddleLine;
    public final View leftTopMiddleLine;
    public final RelativeLayout topBg;

    static {
        // Maps each view id to its slot in the array that mapBindings returns. These indices must
        // match the casts in the constructor: for example, rl_top_bg → 2 is read back as topBg =
        // (RelativeLayout) bindings[2]. A mismatch would give a field the wrong view or throw
        // ClassCastException.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_container_bg, 1);
        sViewsWithIds.put(R.id.rl_top_bg, 2);
        sViewsWithIds.put(R.id.v_match_outs_detail_bg_top_top, 3);
        sViewsWithIds.put(R.id.v_match_outs_detail_bg_top_bottom, 4);
        sViewsWithIds.put(R.id.tv_match_outs_detail_result_top, 5);
        sViewsWithIds.put(R.id.sdv_match_outs_detail_icon_top, 6);
        sViewsWithIds.put(R.id.tv_match_outs_detail_info_top, 7);
        sViewsWithIds.put(R.id.v_match_outs_win_top, 8);
        sViewsWithIds.put(R.id.v_match_outs_win_bottom, 9);
        sViewsWithIds.put(R.id.rl_bottom_bg, 10);
        sViewsWithIds.put(R.id.v_match_outs_detail_bg_bottom_top, 11);
        sViewsWithIds.put(R.id.v_match_outs_detail_bg_bottom_bottom, 12);
        sViewsWithIds.put(R.id.tv_match_outs_detail_result_bottom, 13);
        sViewsWithIds.put(R.id.sdv_match_outs_detail_icon_bottom, 14);
        sViewsWithIds.put(R.id.tv_match_outs_detail_info_bottom, 15);
        sViewsWithIds.put(R.id.rl_container_right_line, 16);
        sViewsWithIds.put(R.id.v_top_h, 17);
        sViewsWithIds.put(R.id.v_top_v, 18);
        sViewsWithIds.put(R.id.v_bottom_h, 19);
        sViewsWithIds.put(R.id.v_bottom_v, 20);
        sViewsWithIds.put(R.id.v_middle_h, 21);
        sViewsWithIds.put(R.id.v_right_top_top_v, 22);
        sViewsWithIds.put(R.id.v_right_bottom_top_v, 23);
        sViewsWithIds.put(R.id.ll_container_right_line, 24);
        sViewsWithIds.put(R.id.v_left_top_middle_h, 25);
        sViewsWithIds.put(R.id.v_left_bottom_middle_h, 26);
    }
    public MatchOutsDetailBinding3(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 27 slots are the 26 id-table entries plus slot 0 for the root; the count must cover the
        // largest index, 26.
        final Object[] bindings = mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds);
        this.containerBg = (LinearLayout) bindings[1];
        this.rightLineContainer = (LinearLayout) bindings[24];
        this.rootLayout = (LinearLayout) bindings[0];
        // Only the root is reached by tag, so only its tag is cleared after mapping.
        this.rootLayout.setTag(null);
        this.bottomBg = (RelativeLayout) bindings[10];
        this.rightLineLayout = (RelativeLayout) bindings[16];
        this.topBg = (RelativeLayout) bindings[2];
        this.bottomIcon = (SimpleDraweeView) bindings[14];
        this.topIcon = (SimpleDraweeView) bindings[6];
        this.bottomInfo = (TextView) bindings[15];
        this.topInfo = (TextView) bindings[7];
        this.bottomResult = (TextView) bindings[13];
        this.topResult = (TextView) bindings[5];
        // The top line fields take slots 17 and 18 (v_top_h, v_top_v), and the bottom line
        // fields below take slots 19 and 20 (v_bottom_h, v_bottom_v).
        this.topHorizontalLine = (View) bindings[17];
        this.topVerticalLine = (View) bindings[18];
        // The left middle lines take slots 26 and 25 (v_left_bottom_middle_h,
        // v_left_top_middle_h).
        this.leftBottomMiddleLine = (View) bindings[26];
        this.leftTopMiddleLine = (View) bindings[25];
        this.bottomDetailBgBottom = (View) bindings[12];
        this.bottomDetailBgTop = (View) bindings[11];
        this.topDetailBgBottom = (View) bindings[4];
        this.topDetailBgTop = (View) bindings[3];
        this.bottomWin = (View) bindings[9];
        this.topWin = (View) bindings[8];
        // The middle line is slot 21, and the right-hand short verticals are slots 23 and 22
        // (v_right_bottom_top_v, v_right_top_top_v).
        this.middleHorizontalLine = (View) bindings[21];
        this.rightBottomTopLine = (View) bindings[23];
        this.rightTopTopLine = (View) bindings[22];
        this.bottomHorizontalLine = (View) bindings[19];
        this.bottomVerticalLine = (View) bindings[20];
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

/*
 * Exposes the views of a titled section under a linear-layout root: an outer container, a title
 * row with a left divider, title text and right divider, and a content layout. The ids are mapped
 * to slots 1 to 6 and cast in the constructor; only the root is kept private, and its tag is
 * cleared. Nothing is bound, so callers set the title and fill mContent themselves, and
 * executeBindings does no more than reset mDirtyFlags.
 */
package com.alnonia.alletro.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alnonia.alletro.R;

public class MatchDetailOutsResult2Binding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    public final LinearLayout mContainer;
    public final LinearLayout mContent;
    public final LinearLayout mTitleLayout;
    private final LinearLayout mRoot;
    public final TextView mTitleText;
    /**
     * Typed as a plain View, so any kind of view at these ids can be cast.
     */
    public final View mLeftDivider;
    public final View mRightDivider;
    private long mDirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_match_detail_outs_result_2_container, 1);
        sViewsWithIds.put(R.id.ll_match_detail_outs_result_2_title, 2);
        sViewsWithIds.put(R.id.v_match_detail_outs_result_2_left, 3);
        sViewsWithIds.put(R.id.tv_match_detail_outs_result_2_title, 4);
        sViewsWithIds.put(R.id.v_match_detail_outs_result_2_right, 5);
        sViewsWithIds.put(R.id.ll_match_detail_outs_result_2_content, 6);
    }

    public MatchDetailOutsResult2Binding(DataBindingComponent bindingComponent,
                                 View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        // 7 slots: slot 0 for the root and 1 to 6 for the ids above; each cast below must match
        // the view type found at that id in the layout.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.mContainer = (LinearLayout) bindings[1];
        this.mContent = (LinearLayout) bindings[6];
        this.mTitleLayout = (LinearLayout) bindings[2];
        this.mRoot = (LinearLayout) bindings[0];
        this.mRoot.setTag(null);
        this.mTitleText = (TextView) bindings[4];
        this.mLeftDivider = (View) bindings[3];
        this.mRightDivider = (View) bindings[5];
        setRootTag(root);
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
        // Returns true for every id even though no variable exists, so a caller setting a variable
        // sees success and nothing changes.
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

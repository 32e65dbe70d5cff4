/*
 * Binds a match-detail column: a root RelativeLayout, a header RelativeLayout that includes the
 * show-more layout, and views found by id for the icon, the title and the content area. Dirty
 * state is one bit here plus whatever the included RelativeContainerBinding holds. invalidateAll,
 * hasPendingBindings and executeBindings each also act on that child, so rebinding the column
 * rebinds the show-more part, and a pending change in the child counts as pending here. No data is
 * bound: setVariable returns true for any id and onFieldChange reports no change.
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

public class MatchDetailColumnBinding extends ViewDataBinding {
    /**
     * Six slots: 0 is the root, 1 the header, 2 the included binding, and 3 to 5 the views found
     * by id.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(6);
    private static final SparseIntArray sViewsWithIds;
    private long dirtyFlags = -1L;
    public final LinearLayout columnContent;
    private final RelativeLayout rootLayout;
    private final RelativeLayout headerLayout;
    private final RelativeContainerBinding showMore;
    public final SimpleDraweeView columnIcon;
    public final TextView columnTitle;

    static {
        // the "show more" layout is included into the header at binding index 2
        sIncludes.setIncludes(1, new String[]{"layout_match_detail_show_more"}, new int[]{2},
                new int[]{R.layout.layout_match_detail_show_more});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.sdv_match_detail_column_icon, 3);
        sViewsWithIds.put(R.id.tv_match_detail_column_title, 4);
        sViewsWithIds.put(R.id.ll_match_detail_column_content, 5);
    }

    public MatchDetailColumnBinding(DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0);
        // The array follows the slot numbers set in the static block, so these casts hold only
        // while the layout, sIncludes and sViewsWithIds agree on them.
        Object[] bindings = mapBindings(bindingComponent, view, 6, sIncludes, sViewsWithIds);
        columnContent = (LinearLayout) bindings[5];
        rootLayout = (RelativeLayout) bindings[0];
        rootLayout.setTag(null);
        headerLayout = (RelativeLayout) bindings[1];
        headerLayout.setTag(null);
        showMore = (RelativeContainerBinding) bindings[2];
        // Links the included binding to this one as its child, so the child's rebinds go through
        // this parent.
        setContainedBinding(showMore);
        columnIcon = (SimpleDraweeView) bindings[3];
        columnTitle = (TextView) bindings[4];
        setRootTag(view);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        // Invalidates the child as well, so the show-more views are rebound together with this
        // layout.
        showMore.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        // The child is checked after the lock on this object is released, because the child guards
        // its own flags.
        if (showMore.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Rebinds the included layout after this binding's own bits are cleared.
        executeBindingsOn(showMore);
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}

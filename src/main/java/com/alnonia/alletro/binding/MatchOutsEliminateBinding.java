/*
 * Caches a LinearLayout root and two LinearLayoutToListView children, exposed as
 * eliminateTitleList and eliminateContentList, which callers fill in directly. Nothing is
 * data-bound: there are no observable slots, onFieldChange never reports a change, and
 * executeBindings only takes and clears the dirty flag. invalidateAll still schedules a pass, so
 * hasPendingBindings reports true until that pass runs.
 */
package com.alnonia.alletro.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.alnonia.alletro.R;
import com.alnonia.alletro.widget.speciallinearlayout.LinearLayoutToListView;

public class MatchOutsEliminateBinding
        extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Both lists are found by id: the title list goes into slot 1 and the content list into
        // slot 2, with the root in slot 0.
        sViewsWithIds.put(R.id.ll_match_outs_detail_eliminate_title, 1);
        sViewsWithIds.put(R.id.ll_match_outs_detail_eliminate_content, 2);
    }

    // views
    private final LinearLayout rootLayout;
    public final LinearLayoutToListView eliminateContentList;
    public final LinearLayoutToListView eliminateTitleList;

    public MatchOutsEliminateBinding(DataBindingComponent bindingComponent, View root) {
        // Zero observable slots, which matches onFieldChange always returning false.
        super(bindingComponent, root, 0);
        // Three slots: the root plus the two lists mapped by id. The casts depend on those ids
        // resolving to LinearLayoutToListView views.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.eliminateContentList = (LinearLayoutToListView) bindings[2];
        this.eliminateTitleList = (LinearLayoutToListView) bindings[1];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value marks a pass as due; the single bit replaces the old value because
            // there is nothing finer to track.
            dirtyFlags = 0x1;
        }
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
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Clearing the field under the lock is what lets hasPendingBindings return false after
            // the pass.
            this.dirtyFlags = 0;
        }
    }
    // dirty flag
    private long dirtyFlags = 0xffffffffffffffffL;
}

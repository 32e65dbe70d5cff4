/*
 * Holds the views of a scrollable content screen, a ScrollView root and a LinearLayout found by
 * id, and has nothing to bind: it has no variables and no observed fields, and executeBindings
 * only clears the pending flags.
 */
package com.alnonia.alletro.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.alnonia.alletro.R;

public class MatchOutsDetailBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

    private static final SparseIntArray VIEWS_WITH_IDS;

    static {
        VIEWS_WITH_IDS = new SparseIntArray();
        // The content layout has no binding expression, so it is found by id and placed in slot 1,
        // after the root.
        VIEWS_WITH_IDS.put(R.id.ll_match_outs_detail_content, 1);
    }

    private long pendingFlags = -1L;
    public final LinearLayout contentLayout;
    private final ScrollView scrollView;

    public MatchOutsDetailBinding(DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0);
        final Object[] mapped = mapBindings(bindingComponent, view, 2, INCLUDES, VIEWS_WITH_IDS);
        this.contentLayout = (LinearLayout) mapped[1]
                ;
        this.scrollView = (ScrollView) mapped[0]
                ;
        this.scrollView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 0 is set; no code here reads it, so it just marks the binding as pending
            // until the next pass clears it.
            pendingFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (pendingFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any id is accepted, and nothing is stored.
        return true;
    }

    @Override
    protected void executeBindings() {
        long pendingFlags = 0;
        synchronized (this) {
            pendingFlags = this.pendingFlags;
            this.pendingFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}

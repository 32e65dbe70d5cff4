/*
 * Holds a match detail screen that has no variables: a RelativeLayout root, a ListView found by id
 * and an included custom action bar binding. invalidateAll, hasPendingBindings and executeBindings
 * each pass through to the action bar binding, so it is invalidated, checked and executed together
 * with this one.
 */
package com.alnonia.alletro.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.alnonia.alletro.R;

public class MatchDetailBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts INCLUDES = new ViewDataBinding.IncludedLayouts(3);

    static {
        // The include is declared under root slot 0 and places the action bar binding at slot 1 of
        // the three slots.
        INCLUDES.setIncludes(0,
                new String[]{"layout_custom_actionbar"},
                new int[]{1},
                new int[]{R.layout.layout_custom_actionbar});
    }

    private static final SparseIntArray VIEWS_WITH_IDS;

    static {
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.lv_match_detail, 2);
    }

    private long pendingFlags = -1L;
    public final ListView matchList;
    private final CustomActionBarBinding actionBar;
    private final RelativeLayout rootLayout;

    public MatchDetailBinding(DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0);
        final Object[] mapped = mapBindings(bindingComponent, view, 3, INCLUDES, VIEWS_WITH_IDS);
        this.matchList = (ListView) mapped[2]
                ;
        this.actionBar = (CustomActionBarBinding) mapped[1]
                ;
        // This links the action bar binding to this one as its containing binding.
        setContainedBinding(this.actionBar);
        this.rootLayout = (RelativeLayout) mapped[0]
                ;
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            pendingFlags = 0x1L;
        }
        // The included binding is invalidated as well, so a full refresh here also refreshes the
        // action bar.
        actionBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (pendingFlags != 0) {
                return true;
            }
        }
        if (actionBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable is stored, and every id and value is reported as accepted.
        return true;
    }

    @Override
    protected void executeBindings() {
        long pendingFlags = 0;
        synchronized (this) {
            pendingFlags = this.pendingFlags;
            this.pendingFlags = 0;
        }
        // The only work done in a pass is running the action bar's pending bindings; this
        // binding's own flags are cleared but not read.
        executeBindingsOn(actionBar);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}

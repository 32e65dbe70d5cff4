/*
 * Gives typed access to a linear root holding a load-more container and an expandable list. Both
 * are found by id through the static table and placed into slots 1 and 2 of the mapped array. No
 * data is bound: variables are not stored, field changes are ignored, and executeBindings only
 * clears the pending flag that invalidateAll sets.
 */
package com.alnonia.alletro.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import com.alnonia.alletro.R;
import com.alnonia.alletro.loadmore.LoadMoreListViewContainer;

public class FragmentSpeechBinding extends ViewDataBinding {

    private long dirtyFlags = -1L;
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;

        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.loadmore_container, 1);
        sViewsWithIds.put(R.id.listview, 2);
    }
    public final ExpandableListView listView;
    public final LoadMoreListViewContainer loadMoreContainer;
    private final LinearLayout rootLayout;

    public FragmentSpeechBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Three slots: the root at 0, the container at 1 and the list at 2, matching the table
        // above.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.listView = (ExpandableListView) bindings[2];
        this.loadMoreContainer = (LoadMoreListViewContainer) bindings[1];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Called from the constructor, so hasPendingBindings is true until the first pass
            // runs.
            dirtyFlags = 1L;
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
        // Accepts any id without storing it.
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
            this.dirtyFlags = 0;
        }
    }
}

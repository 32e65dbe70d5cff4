/*
 * Forwards a TopicViewModel to a binding included at the root of this layout. It registers no
 * observable fields, so it rebinds only when setViewModel is called or everything is invalidated.
 * Each pass hands the view model down, then runs the included binding's pending work.
 */
package com.alnonia.alletro.binding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.alnonia.alletro.R;
import com.alnonia.alletro.viewmodel.group.TopicViewModel;

public class ItemGroupTopicsBinding extends ViewDataBinding {

    /**
     * Two slots: the root view at index 0 and the included binding at index 1.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(2);

    private static final SparseIntArray sViewsWithIds = null;

    static {
        // The layout is included inside the root (index 0), and its binding goes to slot 1, which
        // the constructor casts to ItemPostBinding.
        sIncludes.setIncludes(0, new String[]{"item_community_recommend_topics"}, new int[]{1},
                new int[]{R.layout.item_community_recommend_topics});
    }

    // bit 0: viewModel, bit 1: full rebind
    private long mDirtyFlags = -1;

    private final ItemPostBinding mboundView0;

    private final RelativeLayout mboundView01;
    private TopicViewModel mViewModel;

    public ItemGroupTopicsBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // No observable fields are tracked, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.mboundView0 = (ItemPostBinding) bindings[1];
        setContainedBinding(this.mboundView0);
        this.mboundView01 = (RelativeLayout) bindings[0];
        this.mboundView01.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Sets bit 1, which together with the view-model bit makes up mask 0x3 in
            // executeBindings.
            mDirtyFlags = 0x2L;
        }
        // Invalidates the included binding too, so a full rebind reaches it.
        mboundView0.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView0.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (30 == variableId) {
            setViewModel((TopicViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(TopicViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TopicViewModel ViewModel = mViewModel;

        if ((dirtyFlags & 0x3L) != 0) {

            // On either bit of 0x3, passes the view model, possibly null, straight to the included
            // binding.
            this.mboundView0.setViewModel(ViewModel);
        }
        // Runs the included binding after its view model is set, so it binds in the same pass.
        executeBindingsOn(mboundView0);
    }
}

package com.alnonia.alletro.binding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.alnonia.alletro.R;

import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * Binding for a layout holding a header container, a {@link PtrFrameLayout} and a content container.
 */
public class PullRefreshBinding2 extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to binding slots 1 to 3. Slot 0 is not listed and is read below as the root
     * LinearLayout.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    
    static {
        sViewsWithIds.put(R.id.rl_header_container, 1);
        sViewsWithIds.put(R.id.ptrFrameLayout, 2);
        sViewsWithIds.put(R.id.fl_container, 3);
    }
    
    public final FrameLayout flContainer;
    public final PtrFrameLayout ptrFrameLayout;
    public final FrameLayout rootFrame;
    private final LinearLayout rlHeaderContainer;
    /**
     * -1 sets every bit until the constructor's j() replaces it with 0x1, so d() is true from the
     * start.
     */
    private long mDirtyFlags = -1;
    
    public PullRefreshBinding2(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The count 4 covers slots 0 to 3, one more than the highest slot named in sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.flContainer = ((FrameLayout) bindings[3]);
        this.rlHeaderContainer = ((LinearLayout) bindings[0]);
        // Only the slot-0 view has its tag cleared here; the views found by id are left as they
        // are.
        this.rlHeaderContainer.setTag(null);
        this.ptrFrameLayout = ((PtrFrameLayout) bindings[2]);
        this.rootFrame = ((FrameLayout) bindings[1]);
        setRootTag(root);
        invalidateAll();
    }
    
    // Applies the pending bindings; this layout has nothing to bind.
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    
    // Marks every binding dirty and schedules a rebind.
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    
    // Whether any binding is still pending.
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    
    // Sets a layout variable by its id.
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts every id and stores nothing.
        return true;
    }
    
    // Called when an observed field changes.
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}

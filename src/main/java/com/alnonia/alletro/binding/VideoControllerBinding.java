/*
 * Exposes the controls of a video controller layout as public fields for callers to wire up. They
 * are the previous, rewind, pause, fast-forward, next and fullscreen buttons, the seek bar, and
 * the current and total time texts. None of them is bound to data: there are no variables or
 * observed fields, and the binding pass only clears the dirty flags.
 */
package com.alnonia.alletro.binding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.alnonia.alletro.R;

public class VideoControllerBinding extends ViewDataBinding {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    // views
    public final android.widget.ImageButton fastForwardButton;
    public final android.widget.ImageButton fullscreenButton;
    private final android.widget.LinearLayout mboundView0;
    public final android.widget.SeekBar progressBar;
    public final android.widget.ImageButton nextButton;
    public final android.widget.ImageButton pauseButton;
    public final android.widget.ImageButton previousButton;
    public final android.widget.ImageButton rewindButton;
    public final android.widget.TextView timeTextView;
    public final android.widget.TextView currentTimeTextView;

    public VideoControllerBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Ten slots: the root at 0, found by tag, and nine views at indices 1 to 9, found through
        // sViewsWithIds; only the root has its tag cleared.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        // Each cast index must equal the value sViewsWithIds stores for that view's id; for
        // example, R.id.ffwd maps to 4, which is read into fastForwardButton.
        this.fastForwardButton = (android.widget.ImageButton) bindings[4];
        this.fullscreenButton = (android.widget.ImageButton) bindings[9];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.progressBar = (android.widget.SeekBar) bindings[8];
        this.nextButton = (android.widget.ImageButton) bindings[5];
        this.pauseButton = (android.widget.ImageButton) bindings[3];
        this.previousButton = (android.widget.ImageButton) bindings[1];
        this.rewindButton = (android.widget.ImageButton) bindings[2];
        this.timeTextView = (android.widget.TextView) bindings[7];
        this.currentTimeTextView = (android.widget.TextView) bindings[6];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag; setting it marks the binding as pending even though there
                // is no view to update.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
            // Returns true for any id without storing anything.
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
            // hasPendingBindings then reports false until invalidateAll sets 0x1 again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    static {
        // Built once when the class loads, before any constructor passes it to mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.prev, 1);
        sViewsWithIds.put(R.id.rew, 2);
        sViewsWithIds.put(R.id.pause, 3);
        sViewsWithIds.put(R.id.ffwd, 4);
        sViewsWithIds.put(R.id.next, 5);
        sViewsWithIds.put(R.id.time_current, 6);
        sViewsWithIds.put(R.id.time, 7);
        sViewsWithIds.put(R.id.mediacontroller_progress, 8);
        sViewsWithIds.put(R.id.fullscreen, 9);
    }
}

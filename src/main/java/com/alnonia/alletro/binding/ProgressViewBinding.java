/*
 * Binds a RelativeLayout root holding a ProgressBar, and exposes the bar as a public field. It
 * declares no variables and no observed fields, so invalidateAll only schedules a pass that clears
 * the flags.
 */
package com.alnonia.alletro.binding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.alnonia.alletro.R;

public class ProgressViewBinding extends ViewDataBinding {
  private static final ViewDataBinding.IncludedLayouts includes = null;

  private static final SparseIntArray viewsWithIds;
  static {
    viewsWithIds = new SparseIntArray();
    // The progress bar is found by id into slot 1, and slot 0 is the root.
    viewsWithIds.put(R.id.progressBarCircularIndeterminate, 1);
  }
  // views
  private final RelativeLayout progressRoot;
  public final ProgressBar progressBar;

  /**
   * All ones until the constructor's invalidateAll stores 1, so hasPendingBindings is true from
   * construction until the first pass.
   */
  private long dirtyFlags = -1;
  public ProgressViewBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0);
    final Object[] bindings = mapBindings(bindingComponent, root, 2, includes, viewsWithIds);
    this.progressRoot = (RelativeLayout) bindings[0];
    this.progressRoot.setTag(null);
    this.progressBar = (ProgressBar) bindings[1];
    setRootTag(root);
    invalidateAll();
  }

  public void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 1;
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
    // Every variable id is reported as handled, and none is stored.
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
      // Clearing the flags is all this pass does.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
  }
}

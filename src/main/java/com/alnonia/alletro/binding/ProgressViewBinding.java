package com.alnonia.alletro.binding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.alnonia.alletro.R;

/**
 * Binding for a layout with an indeterminate ProgressBar inside a RelativeLayout. It has no
 * variables and no observed fields.
 */
public class ProgressViewBinding extends ViewDataBinding {
  private static final ViewDataBinding.b includes = null;

  /**
   * progressBarCircularIndeterminate maps to slot 1. Slot 0 is the RelativeLayout.
   */
  private static final SparseIntArray viewsWithIds;
  static {
    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(R.id.progressBarCircularIndeterminate, 1);
  }
  // views
  private final RelativeLayout progressRoot;
  public final ProgressBar progressBar;

  private long dirtyFlags = -1;
  public ProgressViewBinding(android.databinding.f bindingComponent, View root) {
    super(bindingComponent, root, 0);
    final Object[] bindings = a(bindingComponent, root, 2, includes, viewsWithIds);
    this.progressRoot = (RelativeLayout) bindings[0];
    this.progressRoot.setTag(null);
    this.progressBar = (ProgressBar) bindings[1];
    a(root);
    j();
  }

  /**
   * Marks the binding dirty and schedules a pass. Bit 1 is the only bit this class uses.
   */
  public void j() {
    synchronized (this) {
      dirtyFlags = 1;
    }
    f();
  }

  @Override
  public boolean d() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean a(int variableId, Object variable) {
    return true;
  }


  @Override
  protected boolean a(int localFieldId, Object object, int fieldId) {
    return false;
  }


  /**
   * Clears the pending bits. No view depends on them.
   */
  @Override
  protected void c() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
  }
}
